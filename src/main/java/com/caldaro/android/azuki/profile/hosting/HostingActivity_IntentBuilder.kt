/*
 * Builds the Intent that starts HostingActivity with an optional user, and inject copies the
 * extras back onto the activity.
 */
package com.caldaro.android.azuki.profile.hosting

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.deeplink.AppActionInfo

class HostingActivity_IntentBuilder(context: Context) {
    private val intent = Intent(context, HostingActivity::class.java)

    fun withUser(user: User?): HostingActivity_IntentBuilder {
        // A null user adds no extra, so inject later reads null for it.
        if (user == null) return this
        intent.putExtra("user", user)
        return this
    }

    fun get(): Intent {
        return intent
    }

    companion object {
        fun inject(activity: HostingActivity) {
            val extras = activity.intent.extras
            // With no extras at all, inject leaves the activity's fields untouched.
            if (extras == null) return
            activity.user = extras.get("user") as User?
            activity.actionInfo = extras.get("actionInfo") as AppActionInfo?
        }
    }
}
