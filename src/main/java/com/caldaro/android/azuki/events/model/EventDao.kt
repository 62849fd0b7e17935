/*
 * Declares one Room lookup that loads a single event row by id, returning null when none matches.
 */
package com.caldaro.android.azuki.events.model

import androidx.room.Dao
import androidx.room.Query

import dao.BaseDao

import com.caldaro.android.azuki.events.data.Event

@Dao
abstract class EventDao : BaseDao<Event>() {
    @Query("SELECT * FROM event WHERE id = :eventId")
    abstract fun getEventById(eventId: Int): Event?
}
