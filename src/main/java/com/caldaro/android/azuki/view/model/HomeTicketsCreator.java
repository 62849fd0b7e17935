/*
 * Rebuilds HomeTickets from a parcel. createFromParcel reads one int, then the event array through
 * HomeEvents.readEvents, and newArray supplies typed arrays.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

final class HomeTicketsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public HomeTickets readFromParcel(Parcel parcel) {
        // skip the home item type written by the base class
        parcel.readInt();
        // Event decoding is left to HomeEvents.readEvents, so this read order has to match what
        // the HomeEvents side writes.
        Event[] readEvents = HomeEvents.readEvents(parcel);
        return new HomeTickets(readEvents);
    }

    public HomeTickets[] createArray(int i) {
        return new HomeTickets[i];
    }
}
