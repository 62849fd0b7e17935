/*
 * Base of the sign-in bodies shown here. It adds the optional connect_sns_account and create keys
 * to its subclasses.
 */
package com.caldaro.android.azuki.data.models.connectsns

import com.google.gson.annotations.SerializedName

open class SignInRequest(
    @SerializedName("connect_sns_account") private val connectSnsAccount: ConnectSnsAccount? = null,
    @SerializedName("create") private val create: Int? = null
)
