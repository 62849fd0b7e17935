/*
 * Home item of type 1503 that holds the Events for one tag and country code. It extends the
 * HomeEvents layout by appending the tag and the country code after the event array, and
 * HomeSearchTagEventsCreator reads them in that order.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.Event;

public class HomeSearchTagEvents extends HomeEvents {
    private String tag;
    private String countryCode;

    public HomeSearchTagEvents(Event[] events, String tag, String countryCode) {
        super(events);

        this.tag = tag;
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public int getHomeItemType() {
        return 1503;
    }

    @Override
    public int getHomeItemViewType() {
        // Adds the event count, capped at 4, to 1503: two events give 1505, and five give 1507.
        int type;
        if (this.events != null && this.events.length > 0) {
            type = getHomeItemType() + ((this.events.length > 4) ? 4 : this.events.length);
        } else {
            type = getHomeItemType();
        }
        return type;
    }

    // Parcelable 

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // These strings come after the events written by super, so the reader must read the array
        // first.
        dest.writeString(this.tag);
        dest.writeString(this.countryCode);
    }

    public static final Parcelable.Creator CREATOR = new HomeSearchTagEventsCreator();
}
