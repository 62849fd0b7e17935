/*
 * Stores sourceScreen and, when it is not null, withSignUp as extras. inject reads them back: it
 * keeps requestCode's current value when sourceScreen is absent and gives a null withSignUp when
 * that extra was never put. Without extras, inject changes nothing.
 */
package com.caldaro.android.azuki.signin.options

import android.content.Context
import android.content.Intent

/**
 * sourceScreen picks what the activity does with the Apple account (SnsOption.requestCode: 1 signs
 * in with it).
 */
class AppleLoginActivity_IntentBuilder(context: Context) {

    private val intent = Intent(context, AppleLoginActivity::class.java)

    fun sourceScreen(sourceScreen: Int): AppleLoginActivity_IntentBuilder {
        intent.putExtra("sourceScreen", sourceScreen)
        return this
    }

    fun withSignUp(withSignUp: Boolean?): AppleLoginActivity_IntentBuilder {
        withSignUp?.let { intent.putExtra("withSignUp", it) }
        return this
    }

    fun get(): Intent = intent

    companion object {

        fun inject(activity: AppleLoginActivity) {
            val extras = activity.intent.extras ?: return
            activity.requestCode = extras.getInt("sourceScreen", activity.requestCode)
            // A cast of the raw value, so an absent key yields null rather than false.
            activity.withSignUp = extras["withSignUp"] as Boolean?
        }
    }
}
