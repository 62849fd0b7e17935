/*
 * Each instance holds coordinates and a description fixed at construction, plus a country code and
 * type that can be set later. Two static fields hold the current choice and a most-recent-first
 * history of at most ten entries; the synchronized static methods share the class lock, so
 * setSelectedLocation updates both together and getSearchedLocations copies a consistent history.
 */
package com.caldaro.android.Azuki;

import android.location.Location;

import java.util.ArrayList;

/**
 * A place the other-version search screens search around: coordinates, a label, its country and
 * what kind of place it is. The selected location is the one last chosen (see
 * {@link #setSelectedLocation}); each choice also goes to the front of the recently searched ones.
 */
public class CaldaroLocation {

    public enum LocationType { PLACE, NEARBY, ONLINE, ANYWHERE }

    /**
     * Cap on the history; the oldest entries fall off the end.
     */
    private static final int MAX_SEARCHED = 10;
    private static CaldaroLocation selectedLocation;
    private static final ArrayList<CaldaroLocation> searchedLocations = new ArrayList<>();

    private double latitude;
    private double longitude;
    private String description;
    private String countryIso2Code;
    private LocationType locationType;

    /**
     * A location built from raw coordinates is a PLACE until setLocationType changes it, and its
     * country code starts null.
     */
    public CaldaroLocation(double latitude, double longitude, String description) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.locationType = LocationType.PLACE;
    }

    public CaldaroLocation(Location location, LocationType type, String description) {
        this(location.getLatitude(), location.getLongitude(), description);
        // Overrides the PLACE default that the coordinate constructor set.
        this.locationType = type;
    }

    public static synchronized CaldaroLocation getSelectedLocation() {
        return selectedLocation;
    }

    public static synchronized void setSelectedLocation(CaldaroLocation location) {
        // Null clears the current choice but leaves the history as it was.
        selectedLocation = location;
        if (location == null) {
            return;
        }
        // Walking backwards lets remove(i) run without skipping the element that shifts into slot
        // i. A duplicate has exactly equal latitude, longitude and type; the description is not
        // compared, so choosing a place again under a new label replaces the old entry.
        for (int i = searchedLocations.size() - 1; i >= 0; i--) {
            CaldaroLocation l = searchedLocations.get(i);
            if (l.latitude == location.latitude && l.longitude == location.longitude
                    && l.locationType == location.locationType) {
                searchedLocations.remove(i);
            }
        }
        // Example: history [A, B, C] with B chosen again drops B's old copy and gives [B, A, C].
        searchedLocations.add(0, location);
        // At most one entry is over the cap here, but the loop trims any excess.
        while (searchedLocations.size() > MAX_SEARCHED) {
            searchedLocations.remove(searchedLocations.size() - 1);
        }
    }

    public static synchronized CaldaroLocation[] getSearchedLocations() {
        // A new array, so changes to it never reach the history.
        return searchedLocations.toArray(new CaldaroLocation[0]);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDescription() {
        return description;
    }

    public String getCountryIso2Code() {
        return countryIso2Code;
    }

    public void setCountryIso2Code(String countryIso2Code) {
        this.countryIso2Code = countryIso2Code;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    @Override
    public String toString() {
        // Lets list adapters that call toString show the label.
        return description;
    }
}
