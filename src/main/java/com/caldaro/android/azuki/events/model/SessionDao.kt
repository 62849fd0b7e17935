/*
 * Declares data access for sessions: listing and deleting an event's sessions by integer event id.
 */
package com.caldaro.android.azuki.events.model

import dao.BaseDao

import com.caldaro.android.azuki.events.data.Session

abstract class SessionDao : BaseDao<Session>() {
    abstract fun findSessionsByEventId(eventId: Int): List<Session>

    abstract suspend fun deleteByEventId(eventId: Int)
}
