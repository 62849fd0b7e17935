package com.caldaro.android.azuki.profile.messages.model

import D8.b_2
import L9.h_2
import com.caldaro.android.azuki.data.models.messages.Feedback
import com.caldaro.android.azuki.data.models.messages.OrganizerMessageBody
import com.caldaro.android.azuki.data.models.messages.ReplyBody
import com.caldaro.android.azuki.data.models.messages.ReplyResponse
import com.caldaro.android.azuki.data.models.messages.Thread

/**
 * Sends feedback, messages to an event's organizer and replies to a thread. Each call returns its
 * result wrapped in b_2 inside h_2.
 */
interface MessageFormRepository {
    fun sendFeedback(feedback: Feedback): h_2<b_2<Any?>>
    fun sendOrganizerMessage(
        eventId: String,
        organizerMessage: OrganizerMessageBody
    ): h_2<b_2<Thread?>>

    fun replyToThread(threadId: String, replyBody: ReplyBody): h_2<b_2<ReplyResponse?>>
}
