/*
 * Username and password sign-in body. The transient snsAccount and create are passed to
 * SignInRequest, which writes them as connect_sns_account and create.
 */
package com.caldaro.android.azuki.data.models.connectsns

import com.google.gson.annotations.SerializedName

data class EmailLogin(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @Transient private val snsAccount: ConnectSnsAccount? = null,
    @Transient private val create: Int? = null
) : SignInRequest(
    connectSnsAccount = snsAccount,
    create = create
)
