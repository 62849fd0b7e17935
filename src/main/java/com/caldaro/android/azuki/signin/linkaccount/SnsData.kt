package com.caldaro.android.azuki.signin.linkaccount

/** The social account waiting to be linked to an existing e-mail account (LinkSnsAccountActivity). */
data class SnsData(
    val name: String?,
    val secret: String?,
    val token: String?,
    val email: String?,
    val appleUserData: String?,
    val appleRedirectUrl: String?
)
