/*
 * Exposes thread deletion, paged message lists and read-marking from MessageRepository to the UI.
 * Results go into lazily created MutableLiveData sources from coroutines in viewModelScope, and
 * observers see them only through read-only LiveData getters. Paged message flows are kept per
 * thread id, so repeated observers of one thread share a single cached stream.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.caldaro.android.azuki.data.models.messages.DeleteThreadResponse
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.profile.messages.model.MessageRepository
import app.error.ErrorHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.request.Response

class MessagesViewModel(private val messageRepository: MessageRepository) : BaseViewModel() {

    /**
     * Created on first access; deleteThread reads its current value to decide whether a new
     * request may start.
     */
    private val deleteThreadRequestSource by lazy {
        MutableLiveData<ErrorHolder<Response<DeleteThreadResponse>>>()
    }

    val deleteThreadRequest: LiveData<ErrorHolder<Response<DeleteThreadResponse>>>
        get() = deleteThreadRequestSource


    private val numOfUnreadMessagesSource by lazy { MutableLiveData<Int>() }
    val numOfUnreadMessages: LiveData<Int>
        get() = numOfUnreadMessagesSource


    /**
     * Collects every emission of the repository's delete flow and replaces any nested exception
     * with the one mapped through the error handler. The message id goes to the remote delete,
     * while the thread id is used only for deleteThreadMessages, which runs on a Success emission
     * before that emission is published.
     */
    fun deleteThread(threadId: String, messageId: String) {
        // Ignore the call while a delete request is still loading
        if (deleteThreadRequestSource.value?.exception is Response.Loading) {
            return
        }
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            messageRepository.deleteThread(messageId)
                .collect { response ->
                    response.exception?.exception?.let { exc ->
                        response.setException(mapException(errorHandler, exc))
                    }
                    if (response is Response.Success) {
                        messageRepository.deleteThreadMessages(threadId)
                    }
                    // Every emission, success or not, is published wrapped in a new ErrorHolder.
                    deleteThreadRequestSource.value = ErrorHolder(response)
                }
        }
    }

    /**
     * Keyed by thread id; nothing here removes entries, so each flow lasts as long as the view
     * model.
     */
    private val messageFlows = mutableMapOf<String, Flow<PagingData<Message>>>()

    fun observeMessages(threadId: String): Flow<PagingData<Message>> {
        // getOrPut builds the pipeline only on the first call for a thread id, so two calls with
        // the same id query getMessages once and return the same flow.
        return messageFlows.getOrPut(threadId) {
            messageRepository.getMessages(threadId)
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .cachedIn(viewModelScope)
        }
    }

    /**
     * Marks the message read; only a Success emission leads to deleteMessage and an update of the
     * unread count, and other emissions are skipped.
     */
    fun fetchUnreadMessages(messageId: String) {
        viewModelScope.launch {
            messageRepository.markMessageAsRead(messageId)
                .collect { response ->
                    if (response !is Response.Success) {
                        return@collect
                    }

                    messageRepository.deleteMessage(messageId)
                    // Requires a Success response to carry data; the !! throws if it is null.
                    numOfUnreadMessagesSource.value = response.data!!.numUnreadMessages
                }
        }
    }
}
