/*
 * Routes a completed third-party sign-in to one of three handlers, chosen by requestCode, which
 * the implementer sets before calling goSnsOption.
 */
package com.caldaro.android.azuki.signin.interfaces

interface SnsOption {
    var requestCode: Int

    fun goSnsOption(accessToken: String, secretId: String = "", appleUser: String = "") {
        // Codes 1 and 2 pass all three values, code 3 drops appleUser, and any other code throws
        // RuntimeException.
        when (requestCode) {
            1 -> {
                handleDefaultSignIn(accessToken, secretId, appleUser)
            }
            2 -> {
                handleAppleSignIn(accessToken, secretId, appleUser)
            }
            3 -> {
                handleTokenSignIn(accessToken, secretId)
            }
            else -> {
                throw RuntimeException("Can't handle account.")
            }
        }
    }

    fun handleDefaultSignIn(accessToken: String, secretId: String?, appleUser: String?)

    fun handleTokenSignIn(accessToken: String, secretId: String?)

    fun handleAppleSignIn(accessToken: String, secretId: String?, appleUser: String?)
}
