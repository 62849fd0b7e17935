/*
 * Implements the settings contract by wrapping ApiService and ApiService2 calls in request flows
 * keyed by a request id, and backs the notification settings with the local Room table. The
 * notification settings read combines a database lookup with a remote fetch, and the fetched
 * body's settings replace the stored row.
 */
package com.caldaro.android.azuki.profile.settings.model

import app.request.Response
import app.request.cachedSingleFetch
import app.request.remoteFlow
import app.request.requestFlow
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.ApiService2
import com.caldaro.android.azuki.profile.settings.data.NotificationSettings
import com.caldaro.android.azuki.profile.settings.data.NotificationSettingsBody

class SettingsRepositoryImpl(
    private val apiService: ApiService,
    private val apiService2: ApiService2,
    private val notificationSettingsDao: NotificationSettingsDao,
) : SettingsRepository {

    override fun changePassword(): Flow<Response<Any>> {
        return remoteFlow("change_password_request") {
            apiService.changePassword()
        }
    }

    override fun deleteAccount(): Flow<Response<Any>> {
        return remoteFlow("delete_account_request") {
            apiService.deleteAccount()
        }
    }

    override fun updateNotificationSettings(notificationSettingsBody: NotificationSettingsBody): Flow<Response<NotificationSettingsBody>> {
        // The response body is returned to the caller, and nothing here writes it to
        // notificationSettingsDao.
        return requestFlow("update_notification_settings_request") {
            apiService2.updateNotificationSettings(notificationSettingsBody)
        }
    }

    override val notificationSettings: Flow<Response<NotificationSettings?>>
        get() {
            // The getter builds a new flow on each access. Saving deletes before inserting, so the
            // table holds only the newest fetched row, which is the one getNotificationSettings
            // reads.
            return cachedSingleFetch(
                requestId = "get_notification_settings_request",
                requestFromDB = notificationSettingsDao::getNotificationSettings,
                requestFromRemote = {
                    apiService2.getNotificationSettings()
                },
                saveRemoteToDb = {
                    notificationSettingsDao.deleteAll()
                    notificationSettingsDao.insert(it.notifications)
                }
            )
        }

    companion object
}
