/*
 * Reads a HomeFeaturedEvents from a Parcel. It skips the type code and then reads the events
 * through HomeEvents.readEvents, in the layout HomeEvents.writeToParcel produced.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

final class HomeFeaturedEventsCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newHomeFeaturedEventsArray(size);
    }

    public Object createFromParcel(Parcel parcel) {
        return readHomeFeaturedEvents(parcel);
    }

    public HomeFeaturedEvents readHomeFeaturedEvents(Parcel in) {
        @SuppressWarnings("unused")
        int type = in.readInt();

        Event[] events = HomeEvents.readEvents(in);

        HomeFeaturedEvents instance = new HomeFeaturedEvents(events);

        return instance;
    }

    public HomeFeaturedEvents[] newHomeFeaturedEventsArray(int size) {
        return new HomeFeaturedEvents[size];
    }
}
