/*
 * Collects the group model's group flow and, on a successful response, hands the loaded group to
 * the activity through onGroupLoaded. Null and error responses are left to handleResourceDefault's
 * default handling.
 */
package com.caldaro.android.azuki.events.view

import app.request.Response
import com.caldaro.android.azuki.group.data.Group

internal class GroupObserver(private val activity: EventActivity) {
    suspend fun observe() {
        activity.getGroupModel().group.collect { response ->
            handleGroup(response)
        }
    }

    private suspend fun handleGroup(response: Response<Group>?) {
        activity.handleResourceDefault(
            response,
            showSuccess = { bindGroup(activity, it) }
        )
    }

    private fun bindGroup(activity: EventActivity, group: Group) {
        activity.onGroupLoaded(group)
    }
}
