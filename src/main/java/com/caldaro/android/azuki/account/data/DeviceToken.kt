package com.caldaro.android.azuki.account.data

import com.google.gson.annotations.SerializedName as c_2

@Deprecated("")
data class DeviceToken(
    @c_2("token") val deviceToken: String,
    @c_2("device") val deviceType: String = "Android-FCM"
)
