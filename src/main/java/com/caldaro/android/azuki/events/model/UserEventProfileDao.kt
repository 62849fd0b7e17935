/*
 * Room DAO over user_event_profiles that reads events the user is attending, as a paged source or
 * a plain list, streams all profiles as a Flow, and deletes every profile; inserts come from
 * BaseDao.
 */
package com.caldaro.android.azuki.events.model

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import dao.BaseDao

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.data.models.event.UserEventProfile

import androidx.paging.PagingSource

@Dao
abstract class UserEventProfileDao : BaseDao<UserEventProfile>() {
    /**
     * Only profiles whose joining text is exactly 'Attending' match; events whose going column
     * equals the text 'true' come first, with no further ordering.
     */
    @Transaction
    @Query("SELECT * FROM event INNER JOIN user_event_profiles ON event.id=user_event_profiles.event_id WHERE user_event_profiles.joining = 'Attending' ORDER BY CASE WHEN event.going = 'true' THEN 0 ELSE 1 END")
    abstract fun getAttendingEvents(): PagingSource<Int, Event>

    @Query("SELECT * FROM user_event_profiles")
    abstract fun getUserEventsProfile(): Flow<List<UserEventProfile>>

    @Transaction
    @Query("SELECT * FROM event INNER JOIN user_event_profiles ON event.id=user_event_profiles.event_id WHERE user_event_profiles.joining = 'Attending' ORDER BY CASE WHEN event.going = 'true' THEN 0 ELSE 1 END")
    abstract fun getUserAttendingEvents(): List<Event>

    /**
     * Removes every profile row, whatever its event.
     */
    @Query("DELETE FROM user_event_profiles")
    abstract suspend fun deleteAllProfiles()
}
