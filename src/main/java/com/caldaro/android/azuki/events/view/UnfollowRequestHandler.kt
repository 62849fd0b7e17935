/*
 * Acts as a flow collector for unfollow-request responses. Each emitted response goes through the
 * activity's default resource handling, and a success shows a short toast and logs an unfollow
 * analytics event with the activity's group bundle. It has no observe method of its own, so it
 * receives values only when passed to a flow's collect.
 */
package com.caldaro.android.azuki.events.view

import android.widget.Toast
import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import kotlinx.coroutines.flow.FlowCollector

internal class UnfollowRequestHandler(
    private val activity: EventActivity
) : FlowCollector<Response<Any>> {
    /**
     * Called once per emitted value and suspends until handling finishes. The type is non-null, so
     * no null check is needed.
     */
    override suspend fun emit(value: Response<Any>) {
        handleUnfollowRequest(value)
    }

    private suspend fun handleUnfollowRequest(response: Response<Any>) {
        activity.handleResourceDefault(
            response,
            showSuccess = {
                Toast.makeText(
                    activity,
                    R.string.group_unfollow_pod_successful,
                    Toast.LENGTH_SHORT
                ).show()
                trackUnfollow(activity, it)
            }
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun trackUnfollow(activity: EventActivity, it: Any) {
        AnalyticsService.logEvent(
            "app_unfollow_pod",
            activity.getGroupBundle()
        )
    }
}
