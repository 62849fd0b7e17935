/*
 * Callbacks that a list uses to report either selecting an event or triggering an action on it,
 * along with its adapter position.
 */
package com.caldaro.android.Azuki.View.Listeners;

import com.caldaro.android.Azuki.Model.Event;

public interface EventItemClickListener {
    void onEventSelected(Event event, int position);
    void onEventAction(Event event, int position);
}
