/*
 * Reports sign-in outcomes for an activity: it logs analytics and, on failure, finishes with
 * RESULT_CANCELED and an Intent carrying the error text. Implementers must be BaseActivity
 * subclasses, since failWithMessage and setResultFailed cast this and would throw otherwise.
 * failWithMessage chooses the message and passes the Intent to setResultFailed, which logs the
 * failure and finishes.
 */
package com.caldaro.android.azuki.signin.interfaces

import android.app.Activity
import android.content.Intent
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.framework.view.BaseActivity
import com.caldaro.android.azuki.onboarding.interfaces.LoginSuccess
import com.caldaro.android.azuki.utils.ConnectAccountUtil
import com.caldaro.android.azuki.utils.toConnectAccountStatus
import app.error.ErrorHolder

interface LoginResponse : LoginSuccess {
    fun failWithMessage(message: String?, isCanceled: Boolean) {
        val activity = this as BaseActivity
        // A canceled attempt always shows the common error message; for example ("Bad token",
        // true) yields the common text, as does (null, false).
        val msg = if (isCanceled || message.isNullOrEmpty()) {
            activity.resources.getString(R.string.common_error_message)
        } else {
            message
        }
        val intent = Intent()
        intent.putExtra("error_message", msg)
        intent.putExtra("is_canceled", isCanceled)
        setResultFailed(intent)
    }

    override fun notifyLoginSuccess(data: SignInResponse) {
        super.notifyLoginSuccess(data)
        // A newSignup value of 1 logs a sign-up and returns early, so neither the login event nor
        // the connect status below is recorded.
        data.metaData?.newSignup?.apply {
            if (this == 1) {
                AnalyticsService.logSignUp(serviceName)
                return
            }
        }
        AnalyticsService.logLoginBy(serviceName)
        data.metaData?.connectSnsResponse?.apply {
            // Stores the connect result in ConnectAccountUtil; connectSnsName must be non-null
            // here or this throws.
            ConnectAccountUtil.status = ErrorHolder(toConnectAccountStatus(status))
            ConnectAccountUtil.serviceName = ErrorHolder(this@LoginResponse.connectSnsName!!)
        }
    }

    val serviceName: String

    val connectSnsName: String?

    fun setResultFailed(data: Intent) {
        AnalyticsService.logLoginFailed(serviceName)
        (this as BaseActivity).apply {
            setResult(Activity.RESULT_CANCELED, data)
            finish()
        }
    }
}
