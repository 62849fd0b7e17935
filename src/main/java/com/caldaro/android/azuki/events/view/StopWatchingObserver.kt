/*
 * Collects the stop-watching result flow. On success, it clears the followed-event menu toggle's
 * selection and shows an alert dialog with the stopped-watching message, mirroring the
 * start-watching observer with the opposite state.
 */
package com.caldaro.android.azuki.events.view

import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.utils.AlertDialogUtil

internal class StopWatchingObserver(private val activity: EventActivity) {
    suspend fun observe() {
        activity.eventModel.stopWatchingEvent.collect { response ->
            handleStopWatching(response)
        }
    }

    private suspend fun handleStopWatching(response: Response<Any>?) {
        activity.handleResourceDefault(
            response,
            showSuccess = { showStopWatchingResult(it) }
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showStopWatchingResult(it: Any) {
        // Clearing the toggle only on success keeps it in step with a completed stop request. A
        // failed request leaves it as it was.
        activity.binding.menuToggleFollowedEvent.isSelected = false
        val message = activity.getString(R.string.event_stopped_watching)
        AlertDialogUtil.showAlertDialog(activity, "", message, null)
    }
}
