/*
 * Room access to the messages table: a single lookup, a paging source of one thread's messages
 * newest first, status updates and a full clear.
 */
package com.caldaro.android.azuki.profile.messages.model

import dao.BaseDao
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.data.models.messages.MessageStatus

@Dao
abstract class MessageDao : BaseDao<Message>() {

    /**
     * Returns null when no row has this messageId.
     */
    @Query("SELECT * FROM messages WHERE messageId = :messageId")
    abstract fun getMessage(messageId: String): Message?

    @Query("SELECT * FROM messages WHERE threadId = :threadId ORDER BY sent DESC")
    abstract fun getMessagesByThread(threadId: String): PagingSource<Int, Message>

    /**
     * status defaults to MessageStatus.READ's string form.
     */
    @Query("UPDATE messages SET status = :status WHERE messageId = :messageId")
    abstract suspend fun updateMessageStatus(
        messageId: String,
        status: String = MessageStatus.READ.toString()
    )

    @Query("DELETE FROM messages")
    abstract suspend fun deleteAll()

    /**
     * Sets every message of the thread, whatever its current status.
     */
    @Query("UPDATE messages SET status = 'read' WHERE threadId = :threadId")
    abstract suspend fun markThreadAsRead(threadId: String)
}
