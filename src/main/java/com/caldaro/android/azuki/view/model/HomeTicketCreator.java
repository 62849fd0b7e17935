/*
 * Reads a HomeTicket by skipping the type code and reading the optional Event through
 * HomeEvent.readEvent.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

final class HomeTicketCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newHomeTicketArray(size);
    }

    public Object createFromParcel(Parcel parcel) {
        return readHomeTicket(parcel);
    }

    public HomeTicket readHomeTicket(Parcel in) {
        @SuppressWarnings("unused")
        int type = in.readInt();

        // A presence byte other than 1 yields a ticket with a null Event.
        Event event = HomeEvent.readEvent(in);

        HomeTicket instance = new HomeTicket(event);

        return instance;
    }

    public HomeTicket[] newHomeTicketArray(int size) {
        return new HomeTicket[size];
    }
}
