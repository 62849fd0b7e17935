/*
 * Builds the intent that starts LoginActivity and later copies its "clearSession" extra back into
 * the activity's field, so both sides must use the same key.
 */
package com.caldaro.android.azuki.onboarding.view

import android.content.Context
import android.content.Intent

class LoginActivity_IntentBuilder(context: Context) {

    private val intent = Intent(context, LoginActivity::class.java)

    fun withClearSession(clearSession: Boolean): LoginActivity_IntentBuilder {
        intent.putExtra("clearSession", clearSession)
        return this
    }

    fun get(): Intent = intent

    companion object {

        fun inject(activity: LoginActivity) {
            val extras = activity.intent.extras ?: return
            // getBoolean gives false for a missing key. With no extras at all, the field keeps its
            // default.
            activity.clearSession = extras.getBoolean("clearSession")
        }
    }
}
