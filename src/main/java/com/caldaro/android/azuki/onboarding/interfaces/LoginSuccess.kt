/*
 * Hands sign-in credentials back to the screen that launched login: notifyLoginSuccess puts the
 * access token and user secret in an Intent, and finishWithResult finds the hosting Activity, sets
 * RESULT_OK with that Intent and finishes it.
 */
package com.caldaro.android.azuki.onboarding.interfaces

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse

interface LoginSuccess {

    /**
     * Login is successful, notify activity to finish & return to previous activity
     * with the auth token and user secret as the result
     */
    fun notifyLoginSuccess(data: SignInResponse) {
        val intent = Intent()
        intent.putExtra("authtoken", data.access_token)
        intent.putExtra("ACCOUNT_USER_SECRET", data.user_secret)

        finishWithResult(this, intent)
    }

    private fun finishWithResult(loginSuccess: LoginSuccess,
                                 intent: Intent) {

        var activity: Activity? = null

        if (loginSuccess is AppCompatActivity) {
            activity = loginSuccess
        } else if (loginSuccess is Fragment) {
            // requireActivity throws when the fragment is not attached to an activity.
            activity = loginSuccess.requireActivity()
        }

        // Any other implementer leaves activity null, so no result is set and nothing finishes.
        activity?.run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
