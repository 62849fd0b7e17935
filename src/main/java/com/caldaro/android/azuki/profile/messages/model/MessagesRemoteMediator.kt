/*
 * Fetches one thread's messages from the server into MessageDao, page by page, for the Paging
 * library. Refresh asks for the newest page with no cursor. Append uses the last loaded message's
 * id and formatted sent time as the cursor, and prepend never makes a request. Every fetched
 * message is given the thread id before insertion, and a short page ends pagination.
 */
package com.caldaro.android.azuki.profile.messages.model

import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.data.models.messages.MessagePageKey
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.RetrofitClient
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

@OptIn(ExperimentalPagingApi::class)
class MessagesRemoteMediator(
    private val threadId: String,
    private val apiService: ApiService,
    private val messageDao: MessageDao
) : RemoteMediator<Int, Message>() {

    companion object {
        /**
         * This is the number of messages asked for in each server request.
         */
        const val PAGE_SIZE = 20
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Message>
    ): MediatorResult {
        // REFRESH fetches with no cursor. APPEND takes its cursor from the last loaded item.
        val pageKey = when (loadType) {
            LoadType.REFRESH -> null

            LoadType.PREPEND -> {
                return MediatorResult.Success(endOfPaginationReached = true)
            }

            LoadType.APPEND -> {
                val oldestMessage = state.lastItemOrNull()
                // With nothing loaded there is no cursor, so no request is made and pagination is
                // left open.
                if (oldestMessage == null) {
                    return MediatorResult.Success(endOfPaginationReached = false)
                }
                // formatDateTime is an extension declared in RetrofitClient, which is why it is
                // brought into scope with with().
                MessagePageKey(
                    maxId = oldestMessage.id,
                    maxSent = with(RetrofitClient) { oldestMessage.sent.formatDateTime() }
                )
            }
        }

        return try {
            val response = apiService.getMessages(
                threadId,
                PAGE_SIZE,
                pageKey?.maxId,
                pageKey?.maxSent
            )

            // On refresh, this call runs only after the fetch has succeeded, and before the new
            // rows are inserted.
            if (loadType == LoadType.REFRESH) {
                messageDao.markThreadAsRead(threadId)
            }

            // If data is null, !! throws here, and the catch below returns that as
            // MediatorResult.Error.
            val messages = response.data!!.messages
            messages.forEach { message -> message.threadId = threadId }
            messageDao.insertAll(messages)

            // For example, 20 returned messages keeps append going, while 7 or 0 messages ends
            // pagination.
            val endOfPaginationReached = messages.size < PAGE_SIZE

            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
