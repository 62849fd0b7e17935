/*
 * Wraps a private MessageFcmRepositoryImpl built from the same ApiService and MessageDao, and only
 * translates its Response values into Resource values, keeping requestId and data as they are.
 */
package com.caldaro.android.azuki.gcm.model

import app.request.Response
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.fcm.model.MessageFcmRepositoryImpl
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.profile.messages.model.MessageDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import resource.Resource

/**
 * The GCM handler's message repository: the same load as the FCM one (the local copy, else the
 * API, stored under the pushed thread), handed on to it and given as Resource states.
 */
class MessageGcmRepositoryImpl(apiService: ApiService, messageDao: MessageDao) : MessageGcmRepository {

    private val repository = MessageFcmRepositoryImpl(apiService, messageDao)

    /**
     * Success maps to Resource.Success and Failure to Resource.Error with the inner exception
     * unwrapped; any other response becomes Resource.Loading with whatever data it carries. Every
     * Failure must carry a non-null exception, because the !! throws otherwise.
     */
    override fun fetchMessage(messageId: String, threadId: String): Flow<Resource<Message>> =
        repository.loadMessage(messageId, threadId).map { response ->
            when (response) {
                is Response.Success -> Resource.Success<Message>(response.requestId, response.data)
                is Response.Failure -> Resource.Error(response.requestId, response.exception!!.exception, response.data)
                else -> Resource.Loading(response.requestId, response.data)
            }
        }
}
