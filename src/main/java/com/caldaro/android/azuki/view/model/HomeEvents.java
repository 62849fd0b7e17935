/*
 * Base for home items that hold an array of Events. writeToParcel appends a count and then each
 * Event after the type code. readEvents is the matching reader, and subclass creators call it once
 * they have consumed the type code.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;

import com.caldaro.android.Azuki.Model.Event;

public abstract class HomeEvents extends HomeItem {
    public HomeEvents(Event[] events) {
        this.events = events;
    }

    public Event[] getEvents() {
        return this.events;
    }

    protected Event[] events;

    // Parcelable 

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // A null array and an empty array are both written as count 0, so both read back as null.
        if (this.events != null && this.events.length > 0) {
            dest.writeInt(this.events.length);
            for (Event event : this.events) {
                dest.writeParcelable(event, flags);
            }
        } else {
            dest.writeInt(0);
        }
    }

    protected static Event[] readEvents(Parcel in) {
        Event[] events;
        final int length = in.readInt();
        // A count of 0 or less gives null rather than an empty array.
        if (length > 0) {
            events = new Event[length];
            ClassLoader loader = Event.class.getClassLoader();
            for (int i = 0; i < length; ++i) {
                Event event = in.readParcelable(loader);
                events[i] = event;
            }
        } else {
            events = null;
        }
        return events;
    }
}
