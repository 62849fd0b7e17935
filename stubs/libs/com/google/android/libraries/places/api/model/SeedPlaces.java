// Part of the Google Places stand-in (see api/Places.java): the places it knows, cities with their
// coordinates and country, which autocomplete and place details answer from.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SeedPlaces {
    private SeedPlaces() {}

    public static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            city("seed-tokyo", "Tokyo", "Tokyo", "Japan", "JP", 35.6762, 139.6503),
            city("seed-yokohama", "Yokohama", "Kanagawa", "Japan", "JP", 35.4437, 139.6380),
            city("seed-osaka", "Osaka", "Osaka", "Japan", "JP", 34.6937, 135.5023),
            city("seed-kyoto", "Kyoto", "Kyoto", "Japan", "JP", 35.0116, 135.7681),
            city("seed-nagoya", "Nagoya", "Aichi", "Japan", "JP", 35.1815, 136.9066),
            city("seed-sapporo", "Sapporo", "Hokkaido", "Japan", "JP", 43.0618, 141.3545),
            city("seed-fukuoka", "Fukuoka", "Fukuoka", "Japan", "JP", 33.5904, 130.4017),
            city("seed-naha", "Naha", "Okinawa", "Japan", "JP", 26.2124, 127.6809),
            city("seed-seoul", "Seoul", "Seoul", "South Korea", "KR", 37.5665, 126.9780),
            city("seed-taipei", "Taipei", "Taipei", "Taiwan", "TW", 25.0330, 121.5654),
            city("seed-singapore", "Singapore", "Singapore", "Singapore", "SG", 1.3521, 103.8198),
            city("seed-new-york", "New York", "New York", "United States", "US", 40.7128, -74.0060),
            city("seed-london", "London", "England", "United Kingdom", "GB", 51.5074, -0.1278),
            city("seed-paris", "Paris", "Ile-de-France", "France", "FR", 48.8566, 2.3522)));

    private static Place city(String id, String name, String region, String country, String countryCode,
                              double lat, double lng) {
        // The region is dropped when it equals the name. Tokyo gives "Tokyo, Japan" and Yokohama
        // gives "Yokohama, Kanagawa, Japan". SeedPlacesClient relies on every address starting
        // with the name.
        String address = name.equals(region) ? name + ", " + country : name + ", " + region + ", " + country;
        return new Place(id, name, address, new LatLng(lat, lng), new AddressComponents(
                new AddressComponent(name, name, "locality", "political"),
                new AddressComponent(region, region, "administrative_area_level_1", "political"),
                new AddressComponent(country, countryCode, "country", "political")));
    }
}
