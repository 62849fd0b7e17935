/*
 * Home item of type 1 that holds a single Event; its Parcel layout is the presence byte and Event
 * written by HomeEvent.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

public class HomeTicket extends HomeEvent {
    public HomeTicket(Event event) {
        super(event);
    }

    @Override
    public int getHomeItemType() {
        return 1;
    }

    public static final Parcelable.Creator CREATOR = new HomeTicketCreator();
}
