package com.caldaro.android.azuki.profile.messages.model

import app.request.Response
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.data.models.messages.Feedback
import com.caldaro.android.azuki.data.models.messages.OrganizerMessageBody
import com.caldaro.android.azuki.data.models.messages.ReplyBody
import com.caldaro.android.azuki.data.models.messages.ReplyResponse
import com.caldaro.android.azuki.data.models.messages.Thread

/**
 * Sends feedback, messages to an event's organizer and replies to a thread. Each call returns its
 * result wrapped in Response inside Flow.
 */
interface MessageFormRepository {
    fun sendFeedback(feedback: Feedback): Flow<Response<Any?>>
    fun sendOrganizerMessage(
        eventId: String,
        organizerMessage: OrganizerMessageBody
    ): Flow<Response<Thread>>

    fun replyToThread(threadId: String, replyBody: ReplyBody): Flow<Response<ReplyResponse>>
}
