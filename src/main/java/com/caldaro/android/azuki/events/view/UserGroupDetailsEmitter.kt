/*
 * Updates the follow and contact buttons on each emission of the user's group details. Every
 * emission first resets the follow button to the follow label in the selected state. A null
 * response or null data stops there and may trigger one join. Otherwise the value goes through
 * activity.handleResource, whose onSuccess sets the label and visibility from the role.
 */
package com.caldaro.android.azuki.events.view

import android.view.View
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.group.data.Role
import com.caldaro.android.azuki.group.data.UserGroupDetails
import kotlinx.coroutines.flow.FlowCollector
import app.request.Response

internal class UserGroupDetailsEmitter(val activity: EventActivity): FlowCollector<Response<UserGroupDetails>?> {
    override suspend fun emit(value: Response<UserGroupDetails>?) {
        val followButton = activity.binding.followButton
        followButton.text = activity.getString(R.string.follow)
        followButton.setSelected(true)

        if (value?.data == null) {
            if (activity.needsRefresh) {
                // Cleared before triggerJoinGroup, so a later empty emission will not trigger the
                // join again.
                activity.needsRefresh = false
                activity.triggerJoinGroup()
            }
            return
        }

        activity.handleResource(
            value = value,
            onSuccess = { userDetails ->
                var roleString = R.string.follow
                when (userDetails.role) {
                    // Every other role keeps the follow label.
                    Role.FOLLOWER, Role.MEMBER -> { roleString = R.string.unfollow }
                    else -> {}
                }

                val isUserPendingInvitation = userDetails.hasPendingInvitation
                activity.openGroupInActivity = isUserPendingInvitation || userDetails.role == Role.MEMBER

                val isAdminOrOwner = userDetails.role == Role.ADMIN || userDetails.role == Role.OWNER

                activity.binding.contactButton.visibility = if(isAdminOrOwner) View.GONE else View.VISIBLE
                activity.binding.followButton.visibility = if(isAdminOrOwner) View.GONE else View.VISIBLE

                activity.binding.followButton.text = activity.getString(roleString)
            },
        )
    }
}
