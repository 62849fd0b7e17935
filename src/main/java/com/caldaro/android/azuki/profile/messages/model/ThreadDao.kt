/*
 * Gives Room access to the threads table: a paged list ordered newest first, a status update and
 * row deletes, on top of what BaseDao provides.
 */
package com.caldaro.android.azuki.profile.messages.model

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import com.caldaro.android.azuki.data.models.messages.MessageStatus
import com.caldaro.android.azuki.data.models.messages.Thread
import androidx.paging.PagingSource

@Dao
abstract class ThreadDao : BaseDao<Thread>() {
    @Query("SELECT * FROM threads ORDER BY lastMessageDate DESC")
    abstract fun findAllThreads(): PagingSource<Int, Thread>

    /**
     * status defaults to MessageStatus.READ as a string, so callers usually pass only threadId.
     */
    @Query("UPDATE threads SET status = :status WHERE id = :threadId")
    abstract suspend fun markThreadAsRead(
        threadId: String,
        status: String = MessageStatus.READ.toString()
    )

    /**
     * This removes every thread row, not a single thread.
     */
    @Query("DELETE FROM threads ")
    abstract suspend fun deleteAllThreads()

    @Query("DELETE FROM threads WHERE id = :threadId")
    abstract suspend fun deleteThread(threadId: String)

}
