/*
 * Builds a new MessageGcmRepositoryImpl on each call from the given ApiService and MessageDao, and
 * holds no state of its own.
 */
package com.caldaro.android.azuki.di

import com.caldaro.android.azuki.gcm.model.MessageGcmRepository
import com.caldaro.android.azuki.gcm.model.MessageGcmRepositoryImpl
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.profile.messages.model.MessageDao

object GcmModule {

    /**
     * The GCM handler's message repository, from ApiService and the local MessageDao.
     */
    fun provideMessageGcmRepository(
        apiService: ApiService,
        messageDao: MessageDao
    ): MessageGcmRepository = MessageGcmRepositoryImpl(apiService, messageDao)
}
