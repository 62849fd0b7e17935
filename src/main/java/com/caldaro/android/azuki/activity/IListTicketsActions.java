/*
 * Adds ticket selection, a tickets action, and sharing or editing an event to the event callbacks.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Model.Event;

public interface IListTicketsActions extends IListEventsActions {

    void onTicketSelected(Event event);
    void onTicketsAction();
    void onEventShare(Event event);
    void onEventEdit(Event event);
}
