/*
 * Account to link, sent as the nested connect_sns_account object in sign-in requests.
 */
package com.caldaro.android.azuki.data.models.connectsns

import com.google.gson.annotations.SerializedName

/**
 * client_id, redirect_url and user are optional, and with Gson's default settings null values are
 * left out of the JSON.
 */
data class ConnectSnsAccount(
    @SerializedName("service") val service: String,
    @SerializedName("secret") val secret: String,
    @SerializedName("token") val token: String,
    @SerializedName("user") val user: AppleUser? = null,
    @SerializedName("client_id") val client_id: String? = null,
    @SerializedName("redirect_url") val redirect_url: String? = null
)
