package com.caldaro.android.azuki.tickets;

import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.events.list.IListEventsActions;
import com.caldaro.android.azuki.view.model.LiveDataModel;

/**
 * Event list actions plus a hook to reload the ticket list.
 */
public interface IListTicketsActions extends IListEventsActions {
    void refreshTickets();

    /** Opens the ticket of the event: the web ticket or the check-in ticket. */
    void openTicket(Event event);

    void transferTicket(Event event);

    void sellTicket(Event event);

    void openEvent(Event event, int eventId, String platformFeature, int listOrder, AppActionInfo appActionInfo);

    /** The empty list's button. */
    void handleActionButton();

    /** Handles a failed load (maintenance on a 503, else an error dialog); false when there is no error. */
    boolean handleLiveDataError(LiveDataModel<?> model);
}
