/*
 * Builds the Intent that starts FollowingActivity, and inject copies its extras back onto the
 * activity's fields. Both sides must use the same keys.
 */
package com.caldaro.android.azuki.profile.following

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo

class FollowingActivity_IntentBuilder(context: Context) {
    private val intent = Intent(context, FollowingActivity::class.java)

    fun withAppActionInfo(appActionInfo: AppActionInfo?): FollowingActivity_IntentBuilder {
        if (appActionInfo == null) return this
        intent.putExtra("appActionInfo", appActionInfo)
        return this
    }

    fun get(): Intent {
        return intent
    }

    companion object {
        fun inject(activity: FollowingActivity) {
            val extras = activity.intent.extras
            if (extras == null) return
            // A missing key yields null, and a value of another type makes the cast throw
            // ClassCastException.
            activity.appActionInfo = extras.get("appActionInfo") as AppActionInfo?
            activity.actionInfo = extras.get("actionInfo") as AppActionInfo?
        }
    }
}
