/*
 * Reads a HomeRecommendedEvents from a Parcel by skipping the type code and reading the event
 * array through HomeEvents.readEvents.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

final class HomeRecommendedEventsCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newHomeRecommendedEventsArray(size);
    }

    public Object createFromParcel(Parcel parcel) {
        return readHomeRecommendedEvents(parcel);
    }

    public HomeRecommendedEvents readHomeRecommendedEvents(Parcel in) {
        @SuppressWarnings("unused")
        int type = in.readInt();

        Event[] events = HomeEvents.readEvents(in);

        HomeRecommendedEvents instance = new HomeRecommendedEvents(events);

        return instance;
    }

    public HomeRecommendedEvents[] newHomeRecommendedEventsArray(int size) {
        return new HomeRecommendedEvents[size];
    }
}
