/*
 * Request body for registering a push token; the Gson names set the JSON keys, and deviceType
 * defaults to "Android-FCM".
 */
package com.caldaro.android.azuki.fcm.data

import com.google.gson.annotations.SerializedName

open class DeviceToken(
    @SerializedName("deviceToken") val deviceToken: String = "",
    @SerializedName("deviceType") val deviceType: String = "Android-FCM"
)
