/*
 * Apple user profile, sent as the nested user object with an email and a name.
 */
package com.caldaro.android.azuki.data.models.connectsns

import com.google.gson.annotations.SerializedName

data class AppleUser(
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: Name
)
