/*
 * Extends BaseDao for WatchedEvent with two abstract queries: a paging source of EventCard rows
 * and a suspending deleteAll.
 */
package com.caldaro.android.azuki.events.model

import dao.BaseDao

import androidx.paging.PagingSource

import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.WatchedEvent

abstract class WatchedEventDao : BaseDao<WatchedEvent>() {

    abstract fun findWatchedEvents(): PagingSource<Int, EventCard>

    abstract suspend fun deleteAll()

}
