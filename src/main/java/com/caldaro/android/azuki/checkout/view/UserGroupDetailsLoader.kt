/*
 * Collects the group view model's user group details flow and renders each emission onto the
 * registration screen.
 */
package com.caldaro.android.azuki.checkout.view

import com.caldaro.android.azuki.events.data.Group

internal suspend fun loadUserGroupDetails(fragment: CheckoutRegistrationFragment, group: Group) {
    fragment.groupViewModel.userGroupDetails.collect(UserGroupDetailsRenderer(fragment, group))
}
