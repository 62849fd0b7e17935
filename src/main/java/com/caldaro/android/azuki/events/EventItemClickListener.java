/*
 * Callback contract for taps on an event row and on an action within that row.
 */
package com.caldaro.android.azuki.events;

import com.caldaro.android.azuki.data.models.Event;

public interface EventItemClickListener {

    void onEventClicked(Event event, int position);

    void onEventActionClicked(Event event, int actionType);

}
