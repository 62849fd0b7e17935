/*
 * A home item that wraps an array of Event objects, reports item type 100, and parcels through
 * HomeTicketsCreator.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

public class HomeTickets extends HomeEvents {
    public static final Parcelable.Creator CREATOR = new HomeTicketsCreator();

    public HomeTickets(Event[] events) {
        super(events);
    }

    @Override
    public int getHomeItemType() {
        return 100;
    }
}
