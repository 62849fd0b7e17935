/*
 * Fills the local thread table from the inbox API for paging, fetching one page of PAGE_SIZE
 * threads per request. A refresh fetches the newest page with no cursor, an append builds a cursor
 * from the last loaded thread, and a prepend always ends at once. Each successful response's
 * threads are written through threadDao, and its meta is emitted on messageMetaFlow.
 */
package com.caldaro.android.azuki.profile.messages.model

import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.caldaro.android.azuki.data.models.messages.InboxPageKey
import com.caldaro.android.azuki.data.models.messages.MessageFilterCriteria
import com.caldaro.android.azuki.data.models.messages.Thread
import com.caldaro.android.azuki.data.models.messages.UnreadMessages
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.RetrofitClient

@OptIn(ExperimentalPagingApi::class)
class InboxRemoteMediator(
    private val apiService: ApiService,
    private val threadDao: ThreadDao,
    private val messageFilterCriteria: MessageFilterCriteria?,
    private val messageMetaFlow: MutableSharedFlow<UnreadMessages>,
) : RemoteMediator<Int, Thread>() {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Thread>
    ): MediatorResult {
        val lastItem = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                // If no item is loaded yet, this reports success without ending, so paging can ask
                // again once data exists.
                state.lastItemOrNull() ?: return MediatorResult.Success(endOfPaginationReached = false)
            }
        }

        val pageKey = lastItem?.let {
            InboxPageKey(
                maxId = it.id,
                maxSent = with(RetrofitClient) { it.sent.formatDateTime() },
                maxThreadId = it.threadId
            )
        }

        // The request runs before the table is cleared, so a failed refresh keeps the old rows and
        // returns MediatorResult.Error.
        return try {
            val inboxResponse = apiService.getInbox(
                PAGE_SIZE,
                pageKey?.maxId,
                pageKey?.maxSent,
                pageKey?.maxThreadId,
                messageFilterCriteria?.context,
                messageFilterCriteria?.name,
            )

            if (loadType == LoadType.REFRESH) {
                threadDao.deleteAllThreads()
            }

            threadDao.insertAll(inboxResponse.data.threads)
            messageMetaFlow.emit(inboxResponse.meta)

            // A page shorter than PAGE_SIZE ends paging. For example, 20 returned threads keep
            // appending open, while 7 mark the end.
            MediatorResult.Success(endOfPaginationReached = inboxResponse.data.threads.size < PAGE_SIZE)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
