/*
 * Collects the selected-session flow and gates each session on its status. Only sessions whose
 * status is in EventStatus.ENABLED_STATUSES reach onSessionSelected.
 */
package com.caldaro.android.azuki.events.view

import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Session

internal class SelectedSessionObserver(private val activity: EventActivity) {
    suspend fun observe() {
        activity.eventModel.selectedSession.collect { session ->
            handleSession(session)
        }
    }

    private fun handleSession(session: Session) {
        // Any other status requests a snackbar and returns early, so that session is never
        // forwarded.
        if (!EventStatus.ENABLED_STATUSES.contains(session.status)) {
            activity.onSnackbarRequested()
            return
        }
        activity.onSessionSelected(session)
    }
}
