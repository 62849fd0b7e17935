/*
 * Rebuilds a HomeSearchMap by reading, in order, the type code, the location flag with its
 * location, and then the event array.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

final class HomeSearchMapCreator implements Parcelable.Creator
{
    public Object[] newArray(int size)
    {
        return newHomeSearchMapArray(size);
    }

    public Object createFromParcel(Parcel parcel)
    {
        return readHomeSearchMap(parcel);
    }

    public HomeSearchMap readHomeSearchMap(Parcel in)
    {
        @SuppressWarnings("unused")
        int type = in.readInt();

        GeoIPLocation location = null;
        int n = in.readInt();
        // Any positive flag means a location follows, and HomeSearchMap.writeToParcel writes only
        // 0 or 1 here.
        if (n > 0) {
            location = (GeoIPLocation)in.readParcelable(GeoIPLocation.class.getClassLoader());
        }

        // The event array is read inline with the same count-then-items layout as
        // HomeEvents.readEvents, since HomeSearchMap does not extend HomeEvents; a count of 0
        // gives null.
        Event[] events;
        final int length = in.readInt();
        if (length > 0) {
            events = new Event[length];
            ClassLoader loader = Event.class.getClassLoader();
            for (int i = 0; i < length; ++i) {
                Event event = in.readParcelable(loader);
                events[i] = event;
            }
        } else {
            events = null;
        }

        HomeSearchMap instance = new HomeSearchMap(location, events);

        return instance;
    }

    public HomeSearchMap[] newHomeSearchMapArray(int size)
    {
        return new HomeSearchMap[size];
    }
}
