/*
 * Renders each user group details response onto the registration fragment. Without data it shows
 * the agree checkbox labeled with the group name; with data it passes the response to
 * handleResource with a callback that hides that checkbox. The pay button is set up after either
 * branch.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.group.data.UserGroupDetails
import kotlinx.coroutines.flow.FlowCollector
import app.request.Response

internal class UserGroupDetailsRenderer(
    private val fragment: CheckoutRegistrationFragment,
    private val group: Group,
) : FlowCollector<Response<UserGroupDetails?>> {
    override suspend fun emit(value: Response<UserGroupDetails?>) {
        onUserGroupDetails(value)
    }

    private suspend fun onUserGroupDetails(response: Response<UserGroupDetails?>?) {
        // A null response and a response whose data is null take the same branch.
        if (response?.data == null) {
            fragment.binding.agreeCheckBox.isVisible = true
            fragment.binding.agreeCheckBox.text = fragment.getString(R.string.register_agree_join, group.name)
        } else {
            fragment.handleResource(response) { data ->
                hideLoading(data)
            }
        }
        fragment.setupPayButton()
    }

    private fun hideLoading(data: UserGroupDetails?) {
        // Invisible keeps the checkbox's space in the layout, unlike gone.
        fragment.binding.agreeCheckBox.isInvisible = true
    }
}
