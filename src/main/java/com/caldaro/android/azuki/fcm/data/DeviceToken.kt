package com.caldaro.android.azuki.fcm.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Open so that RegisterTokenResponse can inherit both fields and their defaults.
 */
open class DeviceToken(
    @c_2("deviceToken") val deviceToken: String = "",
    @c_2("deviceType") val deviceType: String = "Android-FCM"
)
