package com.caldaro.android.azuki.data.models.connectsns

import r7.c_2

/**
 * Credentials of the account to link. user, client_id and redirect_url may be null.
 */
data class ConnectSnsAccount(
    @c_2("service") val service: String,
    @c_2("secret") val secret: String,
    @c_2("token") val token: String,
    @c_2("user") val user: AppleUser? = null,
    @c_2("client_id") val client_id: String? = null,
    @c_2("redirect_url") val redirect_url: String? = null
)
