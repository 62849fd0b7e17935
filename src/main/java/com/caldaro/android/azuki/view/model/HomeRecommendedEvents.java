/*
 * Home item of type 400 that holds recommended Events.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

public class HomeRecommendedEvents extends HomeEvents {
    public HomeRecommendedEvents(Event[] events) {
        super(events);
    }

    @Override
    public int getHomeItemType() {
        return 400;
    }

    @Override
    public int getHomeItemViewType() {
        // Adds the event count, capped at 4, to 400: one event gives 401, ten give 404, and none
        // gives 400.
        int type;
        if (this.events != null && this.events.length > 0) {
            type = getHomeItemType() + ((this.events.length > 4) ? 4 : this.events.length);
        } else {
            type = getHomeItemType();
        }
        return type;
    }

    public static final Parcelable.Creator CREATOR = new HomeRecommendedEventsCreator();
}
