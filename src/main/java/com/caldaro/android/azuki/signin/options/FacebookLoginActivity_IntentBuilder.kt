/*
 * Builds the launch intent for FacebookLoginActivity and copies it back into the activity's
 * fields. Each with* call writes one extra under a key from Extra and returns the builder for
 * chaining, and get hands out the assembled intent. injectExtras reverses this by reading each key
 * back onto the activity, so both sides must agree on keys and types. For example,
 * withRequestCode(5).withSignUp(null).get() carries only requestCode = 5, and injectExtras then
 * sets requestCode to 5 and withSignUp to null.
 */
package com.caldaro.android.azuki.signin.options

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo

class FacebookLoginActivity_IntentBuilder(context: Context) {
    private val intent: Intent = Intent(context, FacebookLoginActivity::class.java)

    fun withAppleRedirectUrl(appleRedirectUrl: String?): FacebookLoginActivity_IntentBuilder {
        // A null argument writes nothing, so the key stays absent and injectExtras later reads it
        // as null; every nullable with* method here follows the same rule.
        if (appleRedirectUrl == null) {
            return this
        }
        intent.putExtra(Extra.apple_p_redirect_url, appleRedirectUrl)
        return this
    }

    fun withAppleUserInfo(appleUserInfo: String?): FacebookLoginActivity_IntentBuilder {
        if (appleUserInfo == null) {
            return this
        }
        intent.putExtra(Extra.apple_p_user_info, appleUserInfo)
        return this
    }

    fun withConnectSnsName(connectSnsName: String?): FacebookLoginActivity_IntentBuilder {
        if (connectSnsName == null) {
            return this
        }
        intent.putExtra(Extra.connect_sns_name, connectSnsName)
        return this
    }

    fun withConnectSnsSecret(connectSnsSecret: String?): FacebookLoginActivity_IntentBuilder {
        if (connectSnsSecret == null) {
            return this
        }
        intent.putExtra(Extra.connect_sns_secret, connectSnsSecret)
        return this
    }

    fun withConnectSnsToken(connectSnsToken: String?): FacebookLoginActivity_IntentBuilder {
        if (connectSnsToken == null) {
            return this
        }
        intent.putExtra(Extra.connect_sns_token, connectSnsToken)
        return this
    }

    fun withRequestCode(requestCode: Int): FacebookLoginActivity_IntentBuilder {
        // Always written, unlike the nullable setters, and injectExtras casts this value to a
        // non-null Int.
        intent.putExtra(Extra.request_code, requestCode)
        return this
    }

    fun withSignUp(withSignUp: Boolean?): FacebookLoginActivity_IntentBuilder {
        if (withSignUp == null) {
            return this
        }
        intent.putExtra(Extra.with_sign_up, withSignUp)
        return this
    }

    /**
     * Returns the same Intent the builder holds, so later with* calls still change it.
     */
    fun get(): Intent {
        return intent
    }

    companion object {
        /**
         * Copies the extras of the activity's intent into its fields.
         */
        fun injectExtras(activity: FacebookLoginActivity) {
            // Without any extras bundle, every field keeps its default, such as requestCode 0.
            val extras = activity.intent.extras ?: return
            // If extras exist but lack requestCode, get returns null and the non-null Int cast
            // throws, so any intent with extras must include the requestCode that withRequestCode
            // writes.
            activity.requestCode = extras.get(Extra.request_code) as Int
            // The remaining casts are nullable, so a missing key yields null; actionInfo is read
            // the same way under its own key, which it gets only if a caller adds that extra
            // directly.
            activity.connectSnsName = extras.get(Extra.connect_sns_name) as String?
            activity.withSignUp = extras.get(Extra.with_sign_up) as Boolean?
            activity.connectSnsToken = extras.get(Extra.connect_sns_token) as String?
            activity.connectSnsSecret = extras.get(Extra.connect_sns_secret) as String?
            activity.appleUserInfo = extras.get(Extra.apple_p_user_info) as String?
            activity.appleRedirectUrl = extras.get(Extra.apple_p_redirect_url) as String?
            activity.actionInfo = extras.get(Extra.action_info) as AppActionInfo?
        }
    }

    /**
     * Keys shared by the with* methods and injectExtras, so changing a key string here changes
     * both the writing and the reading side together.
     */
    private object Extra {
        const val request_code = "requestCode"

        const val connect_sns_name = "connectSnsName"

        const val with_sign_up = "withSignUp"

        const val connect_sns_token = "connectSnsToken"

        const val connect_sns_secret = "connectSnsSecret"

        const val apple_p_user_info = "appleUserInfo"

        const val apple_p_redirect_url = "appleRedirectUrl"

        const val action_info = "actionInfo"
    }
}
