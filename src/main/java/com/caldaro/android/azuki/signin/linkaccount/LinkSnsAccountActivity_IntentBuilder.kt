/*
 * Each setter stores one value under a string key and returns the builder for chaining; get()
 * returns the Intent. inject reads the same keys back into the activity's fields, so the keys here
 * and in inject must stay identical; a mismatch silently leaves a field null.
 */
package com.caldaro.android.azuki.signin.linkaccount

import android.content.Context
import android.content.Intent

/** The social account to link (service, token, secret, Apple data) and the account it belongs to. */
class LinkSnsAccountActivity_IntentBuilder(context: Context) {

    private val intent = Intent(context, LinkSnsAccountActivity::class.java)

    fun availableSignIn(availableSignIn: ArrayList<String>): LinkSnsAccountActivity_IntentBuilder {
        intent.putStringArrayListExtra("availableSignIn", availableSignIn)
        return this
    }

    fun email(email: String): LinkSnsAccountActivity_IntentBuilder {
        intent.putExtra("email", email)
        return this
    }

    /**
     * Read back into connectSnsName, not into the activity's serviceName, which stays fixed.
     */
    fun serviceName(serviceName: String): LinkSnsAccountActivity_IntentBuilder {
        intent.putExtra("serviceName", serviceName)
        return this
    }

    fun token(token: String): LinkSnsAccountActivity_IntentBuilder {
        intent.putExtra("token", token)
        return this
    }

    fun secret(secret: String): LinkSnsAccountActivity_IntentBuilder {
        intent.putExtra("secret", secret)
        return this
    }

    fun appleUserData(appleUserData: String?): LinkSnsAccountActivity_IntentBuilder {
        // Skipped when null, so the extra is absent and inject's getString gives null again.
        appleUserData?.let { intent.putExtra("appleUserData", it) }
        return this
    }

    fun appleRedirectUrl(appleRedirectUrl: String?): LinkSnsAccountActivity_IntentBuilder {
        appleRedirectUrl?.let { intent.putExtra("appleRedirectUrl", it) }
        return this
    }

    fun get(): Intent = intent

    companion object {

        fun inject(activity: LinkSnsAccountActivity) {
            // An intent with no extras leaves every field at its null default.
            val extras = activity.intent.extras ?: return
            // Absent keys read as null; for example, a link without Apple data leaves
            // appleUserData and appleRedirectUrl null.
            activity.availableSignIn = extras.getStringArrayList("availableSignIn")
            activity.email = extras.getString("email")
            activity.connectSnsName = extras.getString("serviceName")
            activity.token = extras.getString("token")
            activity.secret = extras.getString("secret")
            activity.appleUserData = extras.getString("appleUserData")
            activity.appleRedirectUrl = extras.getString("appleRedirectUrl")
        }
    }
}
