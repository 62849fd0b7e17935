/*
 * Home item of type 300 that holds featured Events.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

public class HomeFeaturedEvents extends HomeEvents {
    public HomeFeaturedEvents(Event[] events) {
        super(events);
    }

    @Override
    public int getHomeItemType() {
        return 300;
    }

    @Override
    public int getHomeItemViewType() {
        // The view type adds the event count, capped at 4, to 300: two events give 302, seven give
        // 304, and a null or empty array gives 300.
        int type;
        if (this.events != null && this.events.length > 0) {
            type = getHomeItemType() + ((this.events.length > 4) ? 4 : this.events.length);
        } else {
            type = getHomeItemType();
        }
        return type;
    }

    public static final Parcelable.Creator CREATOR = new HomeFeaturedEventsCreator();
}
