/*
 * Serves the messages screens from the DAOs and the ApiService together. Thread and message lists
 * are Pager flows: DAO-provided PagingSources supply the rows, while a RemoteMediator fetches
 * server pages into the same DAOs. Request-style operations wrap one ApiService call each in
 * remoteFlow or requestFlow. The suspend methods only edit local rows through ThreadDao and
 * MessageDao.
 */
package com.caldaro.android.azuki.profile.messages.model

import app.request.Response
import app.request.remoteFlow
import app.request.requestFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.caldaro.android.azuki.data.models.messages.DeleteThreadResponse
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.data.models.messages.MessageFilterCriteria
import com.caldaro.android.azuki.data.models.messages.Thread
import com.caldaro.android.azuki.data.models.messages.UnreadMessages
import com.caldaro.android.azuki.network.ApiService
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

@OptIn(ExperimentalPagingApi::class)
class MessageRepositoryImpl(
    private val apiService: ApiService,
    private val threadDao: ThreadDao,
    private val messageDao: MessageDao
) : MessageRepository {

    companion object {
        /**
         * Both sizes are 18 and are used as pageSize and initialLoadSize, so the first load is one
         * page rather than the Paging default of three pages.
         */
        private const val THREADS_PAGE_SIZE = 18
        private const val MESSAGES_PAGE_SIZE = 18
    }

    /**
     * A new PagingSource comes from the DAO on every call, because Pager needs a fresh one each
     * time the previous source is invalidated.
     */
    private fun getThreadPager(): PagingSource<Int, Thread> {
        return threadDao.findAllThreads()
    }

    private fun getMessagePager(
        threadId: String
    ): PagingSource<Int, Message> {
        return messageDao.getMessagesByThread(threadId)
    }

    /**
     * It deletes the thread row first and then calls messageDao.markThreadAsRead with the same id.
     * The two calls run one after another with no transaction around them.
     */
    override suspend fun deleteThreadMessages(threadId: String) {
        threadDao.deleteThread(threadId)
        messageDao.markThreadAsRead(threadId)
    }

    override fun markThreadAsRead(threadId: String): Flow<Response<UnreadMessages>> {
        return remoteFlow("mark_thread_as_read_request") {
            apiService.markThreadAsRead(threadId)
        }
    }

    override fun deleteThread(id: String): Flow<Response<DeleteThreadResponse>> {
        // Unlike the other server calls in this class, this one uses requestFlow instead of
        // remoteFlow.
        return requestFlow("delete_request") {
            apiService.deleteThread(id)
        }
    }

    override fun markMessageAsRead(messageId: String): Flow<Response<UnreadMessages>> {
        return remoteFlow("mark_message_as_read_request") {
            apiService.markMessageAsRead(messageId)
        }
    }

    /**
     * The work is passed entirely to messageDao.updateMessageStatus, and no server call is made.
     */
    override suspend fun deleteMessage(messageId: String) {
        messageDao.updateMessageStatus(messageId)
    }

    override fun getMessages(threadId: String): Flow<PagingData<Message>> {
        // With prefetchDistance = 2, the next page is requested when the user is two items from
        // the end. The mediator still fetches 20 messages per network call, not 18.
        return Pager(
            config = PagingConfig(pageSize = MESSAGES_PAGE_SIZE, prefetchDistance = 2, initialLoadSize = MESSAGES_PAGE_SIZE),
            remoteMediator = MessagesRemoteMediator(
                threadId = threadId,
                apiService = apiService,
                messageDao = messageDao
            ),
            pagingSourceFactory = { getMessagePager(threadId) }
        ).flow
    }

    override fun getThreads(
        filterCriteria: MessageFilterCriteria?,
        messagesMetaFlow: MutableSharedFlow<UnreadMessages>
    ): Flow<PagingData<Thread>> {
        // Each call builds a new InboxRemoteMediator that carries the filter and the caller's
        // messagesMetaFlow. The list itself always shows every row from findAllThreads, newest
        // lastMessageDate first.
        return Pager(
            config = PagingConfig(pageSize = THREADS_PAGE_SIZE, prefetchDistance = 2, initialLoadSize = THREADS_PAGE_SIZE),
            remoteMediator = InboxRemoteMediator(
                apiService = apiService,
                threadDao = threadDao,
                messageFilterCriteria = filterCriteria,
                messageMetaFlow = messagesMetaFlow
            ),
            pagingSourceFactory = { getThreadPager() }
        ).flow
    }

    /**
     * Only the local thread row's status changes, and the server is not told.
     */
    override suspend fun markThreadAsReadLocally(threadId: String) {
        threadDao.markThreadAsRead(threadId)
    }
}
