/*
 * Base for home items that carry one Event. After the type code from HomeItem, it writes a
 * presence byte and then the Event only when one is present. Subclass creators read the type code
 * and then call readEvent, which mirrors this layout.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;

import com.caldaro.android.Azuki.Model.Event;

public abstract class HomeEvent extends HomeItem {
    public HomeEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return this.event;
    }

    private Event event;

    // Parcelable 

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        if (this.event == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeParcelable(this.event, flags);
        }
    }

    protected static Event readEvent(Parcel in) {
        Event event;
        // Any byte other than 1 is read as absent, and in that case no Event data follows in the
        // Parcel.
        if (in.readByte() == 1) {
            event = in.readParcelable(Event.class.getClassLoader());
        } else {
            event = null;
        }
        return event;
    }
}
