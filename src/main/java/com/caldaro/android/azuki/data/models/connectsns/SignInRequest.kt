package com.caldaro.android.azuki.data.models.connectsns

import r7.c_2

/**
 * Holds connect_sns_account and create for all login requests. Subclasses pass these values in.
 */
open class SignInRequest(
    @c_2("connect_sns_account") private val connectSnsAccount: ConnectSnsAccount? = null,
    @c_2("create") private val create: Int? = null
)
