package com.caldaro.android.azuki.fcm.model

import app.request.Response as b_2
import kotlinx.coroutines.flow.Flow as h_2
import com.caldaro.android.azuki.data.models.messages.Message

interface MessageFcmRepository {

    /**
     * Both ids are required. The result may carry a null Message.
     */
    fun loadMessage(messageId: String, threadId: String): h_2<b_2<Message?>>
}
