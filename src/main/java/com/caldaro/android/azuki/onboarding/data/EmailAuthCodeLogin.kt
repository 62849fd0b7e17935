/*
 * Holds a username and auth code, which Gson serializes under matching JSON keys.
 */
package com.caldaro.android.azuki.onboarding.data

import com.google.gson.annotations.SerializedName

data class EmailAuthCodeLogin(
    @SerializedName("username")
    val username: String,

    @SerializedName("authCode")
    val authCode: String
)
