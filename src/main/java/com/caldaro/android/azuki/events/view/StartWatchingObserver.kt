/*
 * Collects the start-watching result flow. On success, it marks the followed-event menu toggle as
 * selected and shows an alert dialog with the started-watching message.
 */
package com.caldaro.android.azuki.events.view

import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.utils.AlertDialogUtil

internal class StartWatchingObserver(private val activity: EventActivity) {
    suspend fun observe() {
        activity.eventModel.startWatchingEvent.collect { response ->
            handleStartWatching(response)
        }
    }

    private suspend fun handleStartWatching(response: Response<Any>?) {
        activity.handleResourceDefault(
            response,
            showSuccess = { showStartWatchingResult(it) }
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showStartWatchingResult(it: Any) {
        // The toggle is set only on success. A failed request leaves its selection unchanged and
        // goes to handleResourceDefault's default error path.
        activity.binding.menuToggleFollowedEvent.isSelected = true
        val message = activity.getString(R.string.event_started_watching)
        AlertDialogUtil.showAlertDialog(activity, "", message, null)
    }
}
