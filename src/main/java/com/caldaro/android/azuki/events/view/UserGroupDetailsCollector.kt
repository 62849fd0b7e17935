package com.caldaro.android.azuki.events.view

/**
 * Suspends while collecting; one UserGroupDetailsEmitter renders every emitted value.
 */
internal suspend fun EventActivity.collectUserGroupDetails() {
    // Collect the user's group details
    this.getGroupModel().userGroupDetails.collect(UserGroupDetailsEmitter(this))
}
