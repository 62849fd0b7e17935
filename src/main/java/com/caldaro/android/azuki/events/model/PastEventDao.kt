/*
 * Declares the operations on past events for a pod: deleting them by pod id, paging their cards,
 * and fetching a limited list of cards.
 */
package com.caldaro.android.azuki.events.model

import com.caldaro.android.azuki.data.models.event.PastEvent
import com.caldaro.android.azuki.events.data.EventCard
import dao.BaseDao
import androidx.paging.PagingSource

abstract class PastEventDao : BaseDao<PastEvent>() {
    abstract suspend fun deleteByPodId(podId: Int)

    abstract fun findPastEventsByPod(podId: Int): PagingSource<Int, EventCard>

    abstract fun getCardsByPodId(podId: Int, limit: Int): List<EventCard>
}
