/*
 * Pairs the email, sent as keyId, with the code to verify.
 */
package com.caldaro.android.azuki.onboarding.data

import com.google.gson.annotations.SerializedName

data class VerifyCode(
    @SerializedName("keyId")
    val email: String,

    @SerializedName("code")
    val code: String
)
