/*
 * Sends user-written content to the server: feedback, a first message to an event's organizer, and
 * a reply in an existing thread. Each method passes one apiService call to remoteFlow under its
 * own tag string and returns the resulting Flow of Response, with no local storage involved.
 */
package com.caldaro.android.azuki.profile.messages.model

import app.request.Response
import app.request.remoteFlow
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.data.models.messages.Feedback
import com.caldaro.android.azuki.data.models.messages.OrganizerMessageBody
import com.caldaro.android.azuki.data.models.messages.ReplyBody
import com.caldaro.android.azuki.data.models.messages.ReplyResponse
import com.caldaro.android.azuki.data.models.messages.Thread
import com.caldaro.android.azuki.network.ApiService

class MessageFormRepositoryImpl(
    private val apiService: ApiService
) : MessageFormRepository {

    /**
     * The success type is Any?, so callers get no typed payload back for feedback.
     */
    override fun sendFeedback(feedback: Feedback): Flow<Response<Any?>> {
        return remoteFlow("send_feedback_request") {
            apiService.sendFeedback(feedback)
        }
    }

    /**
     * eventId selects the event whose organizer is written to, and the result is typed as a
     * Thread.
     */
    override fun sendOrganizerMessage(
        eventId: String,
        organizerMessage: OrganizerMessageBody
    ): Flow<Response<Thread>> {
        return remoteFlow("send_to_organizer_request") {
            apiService.sendOrganizerMessage(eventId, organizerMessage)
        }
    }

    override fun replyToThread(
        threadId: String,
        replyBody: ReplyBody
    ): Flow<Response<ReplyResponse>> {
        return remoteFlow("reply_request") {
            apiService.replyToThread(threadId, replyBody)
        }
    }
}
