package com.caldaro.android.azuki.profile.settings.data

import r7.c_2

/**
 * Wraps one NotificationSettings; the repository caches only its notifications field.
 */
data class NotificationSettingsBody(
    @c_2("inApp")
    val notifications: NotificationSettings,
)
