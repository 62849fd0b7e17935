/*
 * Declares the inbox operations on message threads and messages. Server calls that return
 * Flow<Response> sit beside suspend functions that change only local data. Two methods return
 * paged streams, one for the thread list and one for a single thread's messages.
 */
package com.caldaro.android.azuki.profile.messages.model

import app.request.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.caldaro.android.azuki.data.models.messages.DeleteThreadResponse
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.data.models.messages.MessageFilterCriteria
import com.caldaro.android.azuki.data.models.messages.Thread
import com.caldaro.android.azuki.data.models.messages.UnreadMessages
import androidx.paging.PagingData

interface MessageRepository {

    suspend fun deleteThreadMessages(threadId: String)
    fun markThreadAsRead(threadId: String): Flow<Response<UnreadMessages>>
    fun deleteThread(id: String): Flow<Response<DeleteThreadResponse>>
    fun markMessageAsRead(messageId: String): Flow<Response<UnreadMessages>>
    suspend fun deleteMessage(messageId: String)
    fun getMessages(
        threadId: String
    ): Flow<PagingData<Message>>
    /**
     * filterCriteria may be null, and messagesMetaFlow is a mutable flow that the caller owns and
     * passes down to the paging layer.
     */
    fun getThreads(
        filterCriteria: MessageFilterCriteria?,
        messagesMetaFlow: MutableSharedFlow<UnreadMessages>
    ): Flow<PagingData<Thread>>
    /**
     * It suspends and edits only local data, unlike markThreadAsRead, which returns a request
     * flow.
     */
    suspend fun markThreadAsReadLocally(threadId: String)
}
