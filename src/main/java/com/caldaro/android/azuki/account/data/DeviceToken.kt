package com.caldaro.android.azuki.account.data

import l7.c_2

@Deprecated("")
data class DeviceToken(
    @c_2("token") val deviceToken: String,
    @c_2("device") val deviceType: String = "Android-FCM"
)
