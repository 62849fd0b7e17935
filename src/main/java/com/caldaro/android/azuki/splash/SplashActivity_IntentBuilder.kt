/*
 * Builds the Intent that opens SplashActivity, adding the AppActionInfo under "ACTION_INFO" only
 * when one is given. restoreFromIntent copies intent extras back onto a SplashActivity and does
 * nothing when the intent has no extras.
 */
package com.caldaro.android.azuki.splash

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo

class SplashActivity_IntentBuilder(
    context: Context,
) {
    private val intent: Intent = Intent(context, SplashActivity::class.java)

    fun withAppActionInfo(appActionInfo: AppActionInfo?): SplashActivity_IntentBuilder {
        // A null action leaves the intent without the extra, so the splash falls back to its other
        // action sources.
        if (appActionInfo == null) return this
        intent.putExtra("ACTION_INFO", appActionInfo)
        return this
    }

    fun get(): Intent = intent

    companion object {
        fun restoreFromIntent(activity: SplashActivity) {
            val extras = activity.intent.extras ?: return
            activity.appActionInfo = extras.get("ACTION_INFO") as AppActionInfo?
            activity.actionInfo = extras.get("actionInfo") as AppActionInfo?
        }
    }
}
