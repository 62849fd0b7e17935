/*
 * Contract for account settings: each operation returns a Flow of Response values, with the
 * notification settings exposed as a property and updated by sending a whole
 * NotificationSettingsBody.
 */
package com.caldaro.android.azuki.profile.settings.model

import app.request.Response
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.profile.settings.data.NotificationSettings
import com.caldaro.android.azuki.profile.settings.data.NotificationSettingsBody

interface SettingsRepository {

    val notificationSettings: Flow<Response<NotificationSettings?>>

    fun changePassword(): Flow<Response<Any>>

    fun deleteAccount(): Flow<Response<Any>>

    fun updateNotificationSettings(
        notificationSettingsBody: NotificationSettingsBody
    ): Flow<Response<NotificationSettingsBody>>
}
