/*
 * Sends replies, feedback and organizer messages through MessageFormRepository and publishes each
 * request's Response stream on its own LiveData. Each send method ignores a call while its own
 * LiveData still holds Response.Loading. So only one request of each kind runs at a time, while
 * the three kinds stay independent. Work runs in viewModelScope and is cancelled when the view
 * model is cleared.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel

import app.request.Response

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.caldaro.android.azuki.data.models.messages.Feedback
import com.caldaro.android.azuki.data.models.messages.OrganizerMessageBody
import com.caldaro.android.azuki.data.models.messages.ReplyBody
import com.caldaro.android.azuki.data.models.messages.ReplyResponse
import com.caldaro.android.azuki.data.models.messages.Thread
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.profile.messages.model.MessageFormRepository

import kotlinx.coroutines.launch

class MessageFormViewModel constructor(
    private val messageFormRepository: MessageFormRepository
    ): BaseViewModel()
{

    companion object

    /**
     * Created on first use. The public read-only properties below are assigned during
     * construction, which forces each lazy to initialize at that point.
     */
    private val replyLiveData by lazy { MutableLiveData<Response<ReplyResponse>>() }
    private val sendToOrgLiveData by lazy { MutableLiveData<Response<Thread>>() }
    private val feedbackLiveData by lazy { MutableLiveData<Response<Any?>>() }

    val replyRequest: LiveData<Response<ReplyResponse>> = replyLiveData

    val sendToOrgRequest: LiveData<Response<Thread>> = sendToOrgLiveData

    val feedbackRequest: LiveData<Response<Any?>> = feedbackLiveData




    fun reply(threadId: String, replyBody: ReplyBody)
    {
        // Only the latest value is checked. A second call while Loading is dropped, and once any
        // non-Loading value is posted, the next call goes through.
        if(replyRequest.value is Response.Loading)
            return

        viewModelScope.launch {
            // Each emission passes the base error handling before it is published
            messageFormRepository.replyToThread(threadId, replyBody)
                .observe { replyLiveData.value = it }
        }
    }

    fun sendFeedback(feedback: Feedback)
    {
        if(feedbackRequest.value is Response.Loading)
            return

        viewModelScope.launch {
            // Same guard and flow as reply, writing into feedbackLiveData.
            messageFormRepository.sendFeedback(feedback)
                .observe { feedbackLiveData.value = it }
        }
    }

    fun sendToOrganizer(eventId: String, message: OrganizerMessageBody)
    {
        if(sendToOrgRequest.value is Response.Loading)
            return

        viewModelScope.launch {
            // The message is addressed by eventId, and sendToOrgRequest observers receive the
            // emitted Thread responses.
            messageFormRepository.sendOrganizerMessage(eventId, message)
                .observe { sendToOrgLiveData.value = it }
        }
    }
}
