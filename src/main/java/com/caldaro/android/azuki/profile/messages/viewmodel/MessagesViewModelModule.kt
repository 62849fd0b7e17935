/*
 * Constructs the repository implementations for the messages feature from their dependencies. The
 * form repository takes only the API service, while the message repository also takes the thread
 * and message DAOs. Every call returns a new instance, and the object keeps no state of its own
 * between calls.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel

import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.profile.messages.model.MessageDao
import com.caldaro.android.azuki.profile.messages.model.MessageFormRepository
import com.caldaro.android.azuki.profile.messages.model.MessageFormRepositoryImpl
import com.caldaro.android.azuki.profile.messages.model.MessageRepository
import com.caldaro.android.azuki.profile.messages.model.MessageRepositoryImpl
import com.caldaro.android.azuki.profile.messages.model.ThreadDao

object MessagesViewModelModule {
    fun provideMessageFormRepository(apiService: ApiService): MessageFormRepository {
        return MessageFormRepositoryImpl(apiService)
    }

    fun provideMessageRepository(
        apiService: ApiService,
        threadDao: ThreadDao,
        messageDao: MessageDao
    ): MessageRepository {
        return MessageRepositoryImpl(apiService, threadDao, messageDao)
    }
}
