package com.caldaro.android.azuki.data.models.connectsns

import r7.c_2

data class EmailLogin(
    @c_2("username") val username: String,
    @c_2("password") val password: String,
    @Transient private val snsAccount: ConnectSnsAccount? = null,
    @Transient private val create: Int? = null
) : SignInRequest(
    connectSnsAccount = snsAccount,
    create = create
)
