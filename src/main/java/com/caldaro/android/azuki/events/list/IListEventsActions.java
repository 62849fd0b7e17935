package com.caldaro.android.azuki.events.list;

import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.deeplink.AppActionInfo;

/**
 * Callbacks to the current Activity/Fragment for actions on a listed event.
 */
public interface IListEventsActions {
    /**
     * Action was requested on the given event.
     *
     * @param event The event being interacted upon
     * @param position Position of the view holder in the recycler view
     * @param actionId The identifier for the action to proceed with
     * @param requestCode Some ID assigned to this action
     * @param optionalArg Optional argument for the action
     */
    void onEventAction(Event event, int position, String actionId, int requestCode, AppActionInfo optionalArg);

    /**
     * User has confirmed whether they want to proceed with an action
     *
     * @param event The event being interacted upon
     * @param position Position of the view holder in the recycler view
     * @param confirmed True if the user confirm the action, false otherwise
     * @param actionId The id passed to {@link #onEventAction(Event, int, String, int, AppActionInfo)}
     * @param requestCode The {@code requestCode} passed to {@link #onEventAction(Event, int, String, int, AppActionInfo)}
     * @param optionalArg Optional argument for the action
     */
    void onEventActionConfirmed(Event event, int position, boolean confirmed, String actionId, int requestCode, AppActionInfo optionalArg);
}
