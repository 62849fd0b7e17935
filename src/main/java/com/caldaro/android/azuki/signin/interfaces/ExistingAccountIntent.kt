/*
 * Turns a failed sign-in into one of two outcomes: the screen closes with an error result, or the
 * flow moves on to the account-linking screen. handleErrorResponse checks the throwable in order.
 * A ServiceUnavailableException on a BaseActivity shows maintenance. A ConnectSnsException with
 * sign-in options builds a LinkSnsAccountActivity intent from the implementer's context, token,
 * secret and serviceName. Every other error goes to failWithMessage. Implementers supply
 * startIntent, so they decide how the linking intent is launched.
 */
package com.caldaro.android.azuki.signin.interfaces

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.framework.view.BaseActivity
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.network.ApiError
import com.caldaro.android.azuki.signin.linkaccount.LinkSnsAccountActivity_IntentBuilder
import com.caldaro.android.azuki.signin.model.ConnectSnsException

interface ExistingAccountIntent : LoginResponse {
    var context: Context
    var token: String
    var secret: String

    fun startIntent(intent: Intent)

    fun handleErrorResponse(throwable: Throwable, appleUserData: String? = null, appleRedirectUrl: String? = null) {
        // Maintenance is checked first so an unavailable service never produces an error result;
        // the check is skipped when the implementer is not a BaseActivity.
        if (this is BaseActivity && throwable is ServiceUnavailableException) {
            finish()
            showMaintenance()
            return
        }

        if (throwable is ConnectSnsException) {
            // An unauthorized code shows the generic sign-in message instead of the exception's
            // own text.
            val errorMsg = if (ApiError.fromCode(throwable.errorCode) == ApiError.UNAUTHORIZED)
                context.getString(R.string.signin_error_message)
            else
                throwable.localizedMessage

            val availableSignIn = throwable.availableSignIn
            // With no sign-in options there is nothing to link, so the screen fails with the
            // message.
            if (availableSignIn.isNullOrEmpty()) {
                failWithMessage(errorMsg, false)
            } else {
                val intent = LinkSnsAccountActivity_IntentBuilder(context)
                    .availableSignIn(availableSignIn as ArrayList<String>)
                    .email(throwable.email!!)
                    .serviceName(serviceName)
                    .token(token)
                    .secret(secret)
                    .appleUserData(appleUserData)
                    .appleRedirectUrl(appleRedirectUrl)
                    .get()
                startIntent(intent)
            }
        } else {
            failWithMessage(throwable.localizedMessage, false)
        }
    }
}
