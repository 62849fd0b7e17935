/*
 * Serialized device push token with a default device type of Android-FCM.
 */
package com.caldaro.android.azuki.account.data

import com.google.gson.annotations.SerializedName

@Deprecated("")
data class DeviceToken(
    @SerializedName("token") val deviceToken: String,
    @SerializedName("device") val deviceType: String = "Android-FCM"
)
