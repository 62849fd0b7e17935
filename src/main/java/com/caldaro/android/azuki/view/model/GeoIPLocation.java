/*
 * Carries a latitude, longitude, description and time zone that Jackson can fill from JSON and
 * that can be passed through a Parcel. Unknown JSON properties are skipped, and the time zone is
 * bound to the JSON key time_zone on both its getter and its setter. writeToParcel writes two
 * doubles and then two strings, and GeoIPLocationCreator must read them in exactly that order.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GeoIPLocation implements Parcelable {
    private double latitude;
    private double longitude;
    private String description;
    private String timezone;

    public GeoIPLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("time_zone")
    public String getTimezone() {
        return timezone;
    }

    @JsonProperty("time_zone")
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Coordinates that were never set are written as 0.0, because primitive doubles have no
        // null state.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.description);
        dest.writeString(this.timezone);
    }

    public static final Parcelable.Creator CREATOR = new GeoIPLocationCreator();
}
