/*
 * Home item of type 1501 that holds an optional GeoIPLocation and an array of Events. After the
 * type code, its Parcel form is an int flag for the location, the location when the flag is 1,
 * then an event count and each event. HomeSearchMapCreator reads the same sequence.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

public class HomeSearchMap extends HomeItem {
    public HomeSearchMap(GeoIPLocation location, Event[] events) {
        this.location = location;
        this.events = events;
    }

    public GeoIPLocation getLocation() {
        return this.location;
    }

    public Event[] getEvents() {
        return this.events;
    }

    /**
     * Only the location can be replaced after construction; the events are fixed by the
     * constructor.
     */
    public void setLocation(GeoIPLocation location) {
        this.location = location;
    }

    private GeoIPLocation location;
    private Event[] events;

    @Override
    public int getHomeItemType() {
        return 1501;
    }

    // Parcelable 

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        if (this.location == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeParcelable(this.location, flags);
        }

        // Null and empty event arrays are both written as count 0.
        if (this.events != null && this.events.length > 0) {
            dest.writeInt(this.events.length);
            for (Event event : this.events) {
                dest.writeParcelable(event, flags);
            }
        } else {
            dest.writeInt(0);
        }
    }

    public static final Parcelable.Creator CREATOR = new HomeSearchMapCreator();
}
