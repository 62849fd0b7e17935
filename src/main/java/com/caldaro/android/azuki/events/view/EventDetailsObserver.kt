/*
 * Collects the event-details flow from the activity's event model. Each non-null response goes
 * through the activity's default resource handling: failures go to the activity's error hook, and
 * a success hands over the event and then signals a refresh.
 */
package com.caldaro.android.azuki.events.view

import app.request.Response
import com.caldaro.android.azuki.events.data.Event

internal class EventDetailsObserver(private val activity: EventActivity) {
    suspend fun observe() {
        activity.eventModel.eventDetails.collect { response ->
            handleEventDetails(response)
        }
    }

    private suspend fun handleEventDetails(response: Response<Event>?) {
        // Null emissions are skipped here, so nothing is shown until the flow carries a response.
        if (response == null) return
        activity.handleResourceDefault(
            response,
            showError = { showError(it) },
            showSuccess = { showEvent(it) }
        )
    }

    private fun showError(exception: Exception) {
        activity.onViewModelError(exception)
    }

    private fun showEvent(event: Event) {
        // setEvent runs before onEventRefreshed, so any refresh work happens after the new event
        // has been handed to the activity.
        activity.setEvent(event)
        activity.onEventRefreshed()
    }
}
