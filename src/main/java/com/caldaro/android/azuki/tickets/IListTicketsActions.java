package com.caldaro.android.azuki.tickets;

import com.caldaro.android.azuki.events.list.IListEventsActions;

/**
 * Event list actions plus a hook to reload the ticket list.
 */
public interface IListTicketsActions extends IListEventsActions {
    void refreshTickets();
}
