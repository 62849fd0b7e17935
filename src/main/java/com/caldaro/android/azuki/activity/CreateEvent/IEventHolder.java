/*
 * A single-method interface through which pages read the Event being drafted.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import com.caldaro.android.Azuki.Model.Event;

/**
 * The event-creation host (DraftEventActivity): the draft event its pages show.
 */
public interface IEventHolder {
    Event getEvent();
}
