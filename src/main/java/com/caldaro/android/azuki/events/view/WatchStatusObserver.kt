/*
 * Collects the event-watch-status flow. On a successful response, it sets the followed-event menu
 * toggle to selected when the returned list of event cards is non-empty, and unselected otherwise.
 */
package com.caldaro.android.azuki.events.view

import app.request.Response
import com.caldaro.android.azuki.events.data.EventCard

internal class WatchStatusObserver(private val activity: EventActivity) {
    suspend fun observe() {
        activity.eventModel.eventWatchStatus.collect { response ->
            handleWatchStatus(response)
        }
    }

    private suspend fun handleWatchStatus(response: Response<List<EventCard>>?) {
        activity.handleResourceDefault(
            response,
            showSuccess = { updateWatchButton(response, activity, it) }
        )
    }

    private fun updateWatchButton(
        response: Response<List<EventCard>>?,
        activity: EventActivity,
        watchEvents: List<EventCard>
    ) {
        // Both checks must hold. For example, a Success response with one card selects the toggle,
        // while an empty list or a non-Success response clears it.
        if (response is Response.Success && watchEvents.isNotEmpty()) {
            activity.binding.menuToggleFollowedEvent.isSelected = true
        } else {
            activity.binding.menuToggleFollowedEvent.isSelected = false
        }
    }
}
