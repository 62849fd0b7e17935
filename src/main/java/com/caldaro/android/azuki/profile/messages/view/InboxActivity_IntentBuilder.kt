/*
 * Builds an Intent for InboxActivity with no extras, and every get returns that same Intent.
 * inject reads the key actionInfo from the activity's extras and does nothing when there are none.
 */
package com.caldaro.android.azuki.profile.messages.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo

class InboxActivity_IntentBuilder(context: Context) {
    private val intent = Intent(context, InboxActivity::class.java)

    fun get(): Intent = intent

    companion object {
        /** Reads the app action the inbox was opened for, as the other screens' builders do. */
        fun inject(activity: InboxActivity) {
            val extras = activity.intent.extras ?: return
            activity.actionInfo = extras.get("actionInfo") as AppActionInfo?
        }
    }
}
