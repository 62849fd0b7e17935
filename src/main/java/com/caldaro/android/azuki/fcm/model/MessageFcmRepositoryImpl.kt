package com.caldaro.android.azuki.fcm.model

import app.request.Response
import app.request.cachedSingleFetch
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.profile.messages.model.MessageDao

class MessageFcmRepositoryImpl(private val apiService: ApiService, private val messageDao: MessageDao):
    MessageFcmRepository {

    override fun loadMessage(messageId: String, threadId: String): Flow<Response<Message?>> {
        // The first lambda reads the local copy by messageId, and the second fetches it from
        // apiService.
        return cachedSingleFetch(
            "get_message_request_id",
            { messageDao.getMessage(messageId) },
            { apiService.fetchMessage(messageId) }
        ) { response -> response.data?.run {
            // The fetched message is stored under the thread it was pushed for.
            message.threadId = threadId
            // Runs only when response.data is non-null, so an empty response stores nothing.
            messageDao.insert(message)
        } }
    }

    companion object

}
