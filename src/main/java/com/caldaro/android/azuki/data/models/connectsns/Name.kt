package com.caldaro.android.azuki.data.models.connectsns

import com.google.gson.annotations.SerializedName

/**
 * The name part of the user object that Sign in with Apple hands over on the first sign-in.
 */
data class Name(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null
)
