/*
 * Carries one Boolean flag into SettingsActivity: activityWasSlidedIn stores it under a fixed key,
 * and inject copies it back onto the activity.
 */
package com.caldaro.android.azuki.profile.settings.view

import android.content.Context
import android.content.Intent

/**
 * Starts the settings screen; ActivityInjector hands the extra back through inject.
 */
class SettingsActivity_IntentBuilder(context: Context) {
    private val intent = Intent(context, SettingsActivity::class.java)

    fun activityWasSlidedIn(activityWasSlidedIn: Boolean): SettingsActivity_IntentBuilder {
        intent.putExtra("activityWasSlidedInExtra", activityWasSlidedIn)
        return this
    }

    fun get(): Intent = intent

    companion object {
        fun inject(activity: SettingsActivity) {
            val extras = activity.intent.extras ?: return
            // containsKey guards the copy because getBoolean returns false for a missing key,
            // which would overwrite the activity's own default.
            if (extras.containsKey("activityWasSlidedInExtra")) {
                activity.activityWasSlidedIn = extras.getBoolean("activityWasSlidedInExtra")
            }
        }
    }
}
