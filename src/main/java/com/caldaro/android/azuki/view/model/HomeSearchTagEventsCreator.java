/*
 * Reads a HomeSearchTagEvents from a Parcel in the order its writeToParcel produced: type code,
 * event array, tag, country code.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

final class HomeSearchTagEventsCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newHomeSearchTagEventsArray(size);
    }

    public Object createFromParcel(Parcel parcel) {
        return readHomeSearchTagEvents(parcel);
    }

    public HomeSearchTagEvents readHomeSearchTagEvents(Parcel in) {
        @SuppressWarnings("unused")
        int type = in.readInt();

        Event[] events = HomeEvents.readEvents(in);

        // The strings can be read only after readEvents has consumed every event, since they
        // follow the array in the Parcel.
        String tag = in.readString();
        String countryCode = in.readString();

        HomeSearchTagEvents instance = new HomeSearchTagEvents(events, tag, countryCode);

        return instance;
    }

    public HomeSearchTagEvents[] newHomeSearchTagEventsArray(int size) {
        return new HomeSearchTagEvents[size];
    }
}
