/*
 * Callbacks a host activity implements to handle an event being opened or acted on from a list.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.Azuki.Model.Event;

public interface IListEventsActions {
    void onEventClick(Event event, int index, String counterId, int order, AppActionInfo actionInfo);

    void onEventAction(Event event, int index, boolean isNew, String counterId, int order, AppActionInfo appActionInfo);
}
