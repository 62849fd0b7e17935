/*
 * Request and response body that nests the settings under the JSON key inApp.
 */
package com.caldaro.android.azuki.profile.settings.data

import com.google.gson.annotations.SerializedName

data class NotificationSettingsBody(
    @SerializedName("inApp")
    val notifications: NotificationSettings,
)
