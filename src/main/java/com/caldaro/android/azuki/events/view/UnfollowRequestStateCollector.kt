/*
 * Suspends while collecting unfollowRequestState, passing each value to an UnfollowRequestHandler
 * for this activity.
 */
package com.caldaro.android.azuki.events.view

internal suspend fun EventActivity.collectUnfollowRequestState() {
    this.getGroupModel().unfollowRequestState.collect(UnfollowRequestHandler(this))
}
