/*
 * Builds the Intent that starts MainActivity, adding the launch tab and app action info as extras
 * only when they are non-null. bindExtras later reads the extras back into the activity's fields,
 * so the keys written here must match the keys read there. Each builder method returns the builder
 * so calls can be chained, and get returns the Intent built so far.
 */
package com.caldaro.android.azuki.main.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.main.data.MainTab

class MainActivity_IntentBuilder {

    private val intent: Intent

    constructor(context: Context) {
        intent = Intent(context, MainActivity::class.java)
    }


    fun activeTabOnLaunch(activeTabOnLaunch: MainTab?): MainActivity_IntentBuilder {
        if (activeTabOnLaunch == null) {
            return this
        }
        intent.putExtra("activeTabOnLaunch", activeTabOnLaunch)
        return this
    }

    fun appActionInfo(appActionInfo: AppActionInfo?): MainActivity_IntentBuilder {
        if (appActionInfo == null) {
            return this
        }
        intent.putExtra("appActionInfo", appActionInfo)
        return this
    }

    fun get(): Intent {
        return intent
    }


    companion object {

        fun bindExtras(activity: MainActivity) {
            // With no extras at all, the method returns early and the activity's fields keep their
            // current values.
            val extras = activity.intent.extras ?: return
            // A missing key gives null, and the nullable cast then leaves the field null.
            activity.activeTabOnLaunch = extras["activeTabOnLaunch"] as MainTab?
            activity.appActionInfo = extras["appActionInfo"] as AppActionInfo?
            activity.actionInfo = extras["actionInfo"] as AppActionInfo?
        }
    }

}
