/*
 * Builds the settings repository from the two API services and the notification settings DAO. The
 * function lives in the companion, so it is called without an instance of the module, and each
 * call returns a new SettingsRepositoryImpl.
 */
package com.caldaro.android.azuki.profile.settings.viewmodel

import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.ApiService2
import com.caldaro.android.azuki.profile.settings.model.NotificationSettingsDao
import com.caldaro.android.azuki.profile.settings.model.SettingsRepository
import com.caldaro.android.azuki.profile.settings.model.SettingsRepositoryImpl

/**
 * Provides the settings screen's repository (SettingsViewModelModule_ProvidesSettingsRepositoryFactory
 * calls it through the companion).
 */
class SettingsViewModelModule {
    companion object {
        fun providesSettingsRepository(
            apiService: ApiService,
            apiService2: ApiService2,
            notificationSettingsDao: NotificationSettingsDao
        ): SettingsRepository = SettingsRepositoryImpl(apiService, apiService2, notificationSettingsDao)
    }
}
