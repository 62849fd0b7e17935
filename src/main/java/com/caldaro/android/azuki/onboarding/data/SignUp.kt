/*
 * Sign-up body carrying email, password and nickname, which Gson serializes under the same key
 * names.
 */
package com.caldaro.android.azuki.onboarding.data

import com.google.gson.annotations.SerializedName

data class SignUp(
    @SerializedName("email")
    val email: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("nickname")
    val nickname: String
)
