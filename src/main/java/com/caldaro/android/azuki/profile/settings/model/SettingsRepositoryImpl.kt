package com.caldaro.android.azuki.profile.settings.model

import D8.Response
import D8.cachedSingleFetch
import D8.remoteFlow
import D8.requestFlow
import L9.h_2
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.ApiService2
import com.caldaro.android.azuki.profile.settings.data.NotificationSettings
import com.caldaro.android.azuki.profile.settings.data.NotificationSettingsBody

class SettingsRepositoryImpl(
    private val apiService: ApiService,
    private val apiService2: ApiService2,
    private val notificationSettingsDao: NotificationSettingsDao,
) : SettingsRepository {

    override fun changePassword(): h_2<Response<Any>> {
        return remoteFlow("change_password_request") {
            apiService.changePassword()
        }
    }

    override fun deleteAccount(): h_2<Response<Any>> {
        return remoteFlow("delete_account_request") {
            apiService.deleteAccount()
        }
    }

    /**
     * Updating never writes to notificationSettingsDao, so the cached row is left as it was.
     */
    override fun updateNotificationSettings(notificationSettingsBody: NotificationSettingsBody): h_2<Response<NotificationSettingsBody>> {
        return requestFlow("update_notification_settings_request") {
            apiService2.updateNotificationSettings(notificationSettingsBody)
        }
    }

    override val notificationSettings: h_2<Response<NotificationSettings>>
        get() {
            // Each access to this getter builds a new flow. The updater deletes every row before
            // saving, so the table keeps a single row, which is the one getNotificationSettings
            // reads.
            return cachedSingleFetch(
                identifier = "get_notification_settings_request",
                dbFetcher = notificationSettingsDao::getNotificationSettings,
                remoteFetcher = {
                    apiService2.getNotificationSettings()
                },
                dbUpdater = {
                    notificationSettingsDao.deleteAll()
                    notificationSettingsDao.save(it.notifications)
                }
            )
        }

    companion object
}
