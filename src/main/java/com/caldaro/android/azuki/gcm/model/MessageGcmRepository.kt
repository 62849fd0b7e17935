/*
 * Declares how a pushed message is loaded as a Flow of Resource states; MessageGcmRepositoryImpl
 * fulfils it by delegating to the FCM repository.
 */
package com.caldaro.android.azuki.gcm.model

import com.caldaro.android.azuki.data.models.messages.Message
import kotlinx.coroutines.flow.Flow
import resource.Resource

interface MessageGcmRepository {

    /**
     * Loads the pushed message; it is kept under the thread it was pushed for.
     */
    fun fetchMessage(messageId: String, threadId: String): Flow<Resource<Message>>
}
