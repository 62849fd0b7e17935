/*
 * Factory functions for FCM-related repositories. The device-token repository is built on
 * ApiService2, and the message repository is built on ApiService together with the local
 * MessageDao.
 */
package com.caldaro.android.azuki.di

import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository
import com.caldaro.android.azuki.fcm.model.DeviceTokenRepositoryImpl
import com.caldaro.android.azuki.fcm.model.MessageFcmRepository
import com.caldaro.android.azuki.fcm.model.MessageFcmRepositoryImpl
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.ApiService2
import com.caldaro.android.azuki.profile.messages.model.MessageDao

object FcmModule {

    fun provideDeviceTokenRepository(
        apiService2: ApiService2
    ): DeviceTokenRepository = DeviceTokenRepositoryImpl(
        apiService2
    )

    /**
     * Each call builds a new MessageFcmRepositoryImpl around the given service and DAO.
     */
    fun provideMessageFcmRepository(
        apiService: ApiService,
        messageDao: MessageDao
    ): MessageFcmRepository = MessageFcmRepositoryImpl(
        apiService,
        messageDao
    )
}
