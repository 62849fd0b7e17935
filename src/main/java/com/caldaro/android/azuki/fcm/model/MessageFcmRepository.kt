/*
 * Loads one message by message id and thread id, delivering results as a Flow of Response.
 */
package com.caldaro.android.azuki.fcm.model

import app.request.Response
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.data.models.messages.Message

interface MessageFcmRepository {

    fun loadMessage(messageId: String, threadId: String): Flow<Response<Message?>>
}
