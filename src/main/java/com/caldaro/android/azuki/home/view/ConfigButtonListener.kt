/*
 * Shows the fragment's toolbar config button only when no user was loaded, and hides it when one
 * was; a load error leaves the button unchanged.
 */
package com.caldaro.android.azuki.home.view

import android.view.View
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.account.data.User

class ConfigButtonListener(
    private val fragment: HomeEventsFragment
) : UserService.OnUserLoadedListener {
    override fun onUserLoaded(user: User?) {
        fragment.binding.toolbar.configButton.visibility = if (user == null) View.VISIBLE else View.GONE
    }

    override fun onError(exception: Exception) {
    }
}
