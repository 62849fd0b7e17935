/*
 * Request body that sends the email as keyId, with delivery defaulting to email and codeType to
 * signin.
 */
package com.caldaro.android.azuki.onboarding.data

import com.google.gson.annotations.SerializedName

data class RequestCode(
    @SerializedName("keyId")
    val email: String,

    @SerializedName("delivery")
    val delivery: String = "email",

    @SerializedName("codeType")
    val codeType: String = "signin"
)
