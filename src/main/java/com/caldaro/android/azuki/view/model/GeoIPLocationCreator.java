/*
 * Reads a GeoIPLocation back from a Parcel in the order GeoIPLocation.writeToParcel wrote it:
 * latitude, longitude, description, time zone.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class GeoIPLocationCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newGeoIPLocationArray(size);
    }

    public Object createFromParcel(Parcel parcel) {
        return readGeoIPLocation(parcel);
    }

    public GeoIPLocation readGeoIPLocation(Parcel parcel) {
        GeoIPLocation instance = new GeoIPLocation();
        // Swapping these two reads would quietly exchange the values, since both are untagged
        // doubles in the Parcel.
        instance.setLatitude(parcel.readDouble());
        instance.setLongitude(parcel.readDouble());
        instance.setDescription(parcel.readString());
        instance.setTimezone(parcel.readString());

        return instance;
    }

    public GeoIPLocation[] newGeoIPLocationArray(int size) {
        return new GeoIPLocation[size];
    }
}
