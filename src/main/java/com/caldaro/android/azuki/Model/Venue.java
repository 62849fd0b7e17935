/*
 * Jackson-bound place with a name, address, coordinates, country code and timezone id, plus two
 * values kept out of JSON: an Android Location built from the coordinates and a Country object.
 * getLocation creates the Location lazily, and the lat and lng setters keep it in step afterwards.
 * writeToParcel appends the Country as a second JSON string after whatever Model writes, and
 * VenueCreator reads the two strings back in that order. The styled-text helpers build a two-line
 * span of name and address.
 */
package com.caldaro.android.Azuki.Model;

import com.caldaro.android.azuki.data.models.Country;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Venue extends Model {
    public static final Parcelable.Creator CREATOR = new VenueCreator();

    private String name;
    private String address;
    /**
     * Boxed Doubles, so a missing coordinate stays null rather than 0.
     */
    private Double lat;
    private Double lng;
    private String countryCode;
    private String timezoneId;
    private Location location;
    private Country country;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    /**
     * Updates the cached Location only if one already exists; otherwise getLocation reads the new
     * value when it first builds one.
     */
    public void setLat(Double lat) {
        this.lat = lat;
        if (location != null) {
            location.setLatitude(lat);
        }
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
        if (location != null) {
            location.setLongitude(lng);
        }
    }

    @JsonProperty("country_code")
    public String getCountryCode() {
        return countryCode;
    }

    @JsonProperty("country_code")
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @JsonProperty("timezone_id")
    public String getTimezoneId() {
        return timezoneId;
    }

    @JsonProperty("timezone_id")
    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    /**
     * Built once from lng and lat and then reused; setLat and setLng update this same object,
     * while setLocation replaces it without touching lat or lng.
     */
    @JsonIgnore
    public Location getLocation() {
        if (location != null) {
            return location;
        }

        // The string is the Location's provider name.
        location = new Location("CaldaroLocation");
        location.setLongitude(lng);
        location.setLatitude(lat);

        return location;
    }

    @JsonIgnore
    public void setLocation(Location location) {
        this.location = location;
    }

    @JsonIgnore
    public Country getCountry() {
        return country;
    }

    @JsonIgnore
    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Build the name/address of a venue, with the default styles
     * @param context App context (to get TextAppearance styles)
     * @return the styled name and address, or null if both are missing
     */
    @JsonIgnore
    public CharSequence getStyledNameAddress(Context context) {
        // Passes two fixed style ids through to buildStyledNameAddress.
        return buildStyledNameAddress(context, 2131362003, 2131362004);
    }

    @JsonIgnore
    public CharSequence buildStyledNameAddress(Context context, int nameStyleId, int addrStyleId) {
        // With only one part present, that part is returned without any style span; only the
        // two-part case gets styled.
        if (name == null && address == null) {
            return null;
        }

        if (name == null) {
            return new SpannableString(address);
        }

        if (address == null) {
            return new SpannableString(name);
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString nameAddrStr = new SpannableString(name);
        // Each span covers its whole string, so the name and address are styled separately.
        nameAddrStr.setSpan(new TextAppearanceSpan(context, nameStyleId), 0, nameAddrStr.length(), 0);
        stringBuilder.append(nameAddrStr);
        // The newline puts the address on its own line below the name.
        stringBuilder.append("\n");

        SpannableString venueAddrStr = new SpannableString(address);
        venueAddrStr.setSpan(new TextAppearanceSpan(context, addrStyleId), 0, venueAddrStr.length(), 0);
        stringBuilder.append(venueAddrStr);

        // subSequence over the full length returns the built text, spans included, as a
        // CharSequence.
        return stringBuilder.subSequence(0, stringBuilder.length());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Super writes first, and VenueCreator reads the venue string before the country string,
        // so this order must match.
        super.writeToParcel(dest, flags);
        try {
            // A null string is written in place of the country when country is null; VenueCreator
            // treats a null second string as no country.
            if (country != null) {
                // Country is excluded from the venue's own JSON by @JsonIgnore, so it is carried
                // as its own string.
                dest.writeString(getObjectMapper().writeValueAsString(country));
            } else {
                dest.writeString(null);
            }
        } catch (Exception ex) {
            Timber.e(ex, "Write to parcel failed ");
            throw new RuntimeException(ex);
        }
    }
}
