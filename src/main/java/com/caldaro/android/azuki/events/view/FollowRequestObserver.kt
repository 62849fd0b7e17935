/*
 * Collects the group model's follow-request state. When a response succeeds under the activity's
 * default handling, it logs a follow analytics event carrying the activity's group bundle. The
 * success payload itself is ignored.
 */
package com.caldaro.android.azuki.events.view

import app.request.Response
import com.caldaro.android.azuki.analytics.AnalyticsService

internal class FollowRequestObserver(private val activity: EventActivity) {
    suspend fun observe() {
        activity.getGroupModel().followRequestState.collect { response ->
            handleFollowRequest(response)
        }
    }

    /**
     * A null response is passed straight to handleResourceDefault rather than filtered here. No
     * showError is given, so failures take that method's default path.
     */
    private suspend fun handleFollowRequest(response: Response<Any>?) {
        activity.handleResourceDefault(
            response,
            showSuccess = {
                trackFollow(activity, it)
            }
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun trackFollow(activity: EventActivity, it: Any) {
        AnalyticsService.logEvent(
            "app_follow_pod",
            activity.getGroupBundle()
        )
    }
}
