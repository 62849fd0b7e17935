package com.caldaro.android.azuki.profile.settings.model

import D8.Response
import L9.h_2
import com.caldaro.android.azuki.profile.settings.data.NotificationSettings
import com.caldaro.android.azuki.profile.settings.data.NotificationSettingsBody

interface SettingsRepository {

    val notificationSettings: h_2<Response<NotificationSettings>>

    fun changePassword(): h_2<Response<Any>>

    fun deleteAccount(): h_2<Response<Any>>

    /**
     * The update yields the wrapper type, while the notificationSettings property yields bare
     * NotificationSettings.
     */
    fun updateNotificationSettings(
        notificationSettingsBody: NotificationSettingsBody
    ): h_2<Response<NotificationSettingsBody>>
}
