/*
 * Exposes the notification settings as a Response in notificationSettings.
 * loadNotificationSettings observes the repository's settings in viewModelScope and republishes
 * every Response. updateNotificationSettings sends a body built from the new settings. On success
 * it calls loadNotificationSettings again.
 */
package com.caldaro.android.azuki.profile.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.profile.settings.data.NotificationSettings
import com.caldaro.android.azuki.profile.settings.data.NotificationSettingsBody
import com.caldaro.android.azuki.profile.settings.model.SettingsRepository
import kotlinx.coroutines.launch

/**
 * The settings screen's notification settings: read (cached, then from the server) and updated.
 */
class SettingsViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    private val _notificationSettings = MutableLiveData<Response<NotificationSettings?>>()
    val notificationSettings: LiveData<Response<NotificationSettings?>> = _notificationSettings

    fun loadNotificationSettings() {
        viewModelScope.launch {
            settingsRepository.notificationSettings.observe {
                _notificationSettings.value = it
            }
        }
    }

    /**
     * Sends the changed settings; on success they are read back, on failure the last settings are
     * published again with the error so the screen shows what is saved.
     */
    fun updateNotificationSettings(notificationSettings: NotificationSettings) {
        viewModelScope.launch {
            settingsRepository.updateNotificationSettings(NotificationSettingsBody(notificationSettings)).observe {
                // Only a response that carries an exception is published as a failure; any other
                // response that is not a success is dropped.
                val exception = it.exception?.exception
                if (it is Response.Success) {
                    loadNotificationSettings()
                } else if (exception != null) {
                    // The failure keeps the data of the last published response, so the screen
                    // still holds the previous settings; the requestId comes from the update's
                    // response.
                    _notificationSettings.value =
                        Response.Failure(it.requestId, exception, _notificationSettings.value?.data)
                }
            }
        }
    }
}
