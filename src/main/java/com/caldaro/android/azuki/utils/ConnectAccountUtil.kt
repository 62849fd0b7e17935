/*
 * Holds the last linking sign-in's outcome and service name in process-wide fields that stay null
 * until set, and maps the answer's status text to a boolean.
 */
package com.caldaro.android.azuki.utils

import app.error.ErrorHolder

/** The outcome of the last sign-in that linked a social account, handed once to whoever shows it. */
object ConnectAccountUtil {
    var status: ErrorHolder<Boolean>? = null
    var serviceName: ErrorHolder<String>? = null
}

/** The sign-in answer's connect_sns_account status: true when the account was linked. */
fun toConnectAccountStatus(status: String?): Boolean = status == "connected"
