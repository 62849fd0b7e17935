/*
 * Declares related-event access keyed by an event id string: a suspending delete and a paging
 * source of event cards.
 */
package com.caldaro.android.azuki.events.model

import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.RelatedEvent
import dao.BaseDao
import androidx.paging.PagingSource

abstract class RelatedEventDao : BaseDao<RelatedEvent>() {
    abstract suspend fun deleteByEventId(eventId: String)

    abstract fun findRelatedEventsByEventId(eventId: String): PagingSource<Int, EventCard>
}
