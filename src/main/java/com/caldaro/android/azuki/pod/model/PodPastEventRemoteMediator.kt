/*
 * Binds the shared event mediator to the past events of a single pod. It pages the past-events
 * endpoint in batches of `NETWORK_PAGE_SIZE` and keeps each fetched event as a `PastEvent` row.
 * The delete and refresh-state lookups are scoped to `podId`.
 */
package com.caldaro.android.azuki.pod.model

import androidx.paging.ExperimentalPagingApi
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.data.models.event.PastEvent
import com.caldaro.android.azuki.network.ApiService

@OptIn(ExperimentalPagingApi::class)
class PodPastEventRemoteMediator(
    private val podId: Int,
    private val apiService: ApiService,
    caldaroDatabase: CaldaroDatabase
) : PodEventRemoteMediator(caldaroDatabase) {
    private val pastEventDao = caldaroDatabase.pastEventDao()

    override suspend fun deleteCachedEvents() {
        pastEventDao.deleteByKey(podId)
    }

    override suspend fun fetchEvents(maxId: Int?, maxDatetime: String?) =
        apiService.getPodPastEvents(podId, NETWORK_PAGE_SIZE, maxId, maxDatetime)

    override suspend fun getRefreshState() =
        pastEventDao.getRefreshState(podId)

    override suspend fun insertEvents(events: List<Event>) {
        // Each link row takes its pod id from the event itself, not from `podId`.
        pastEventDao.insertAll(
            events.map { event ->
                PastEvent(event.pod.id, event.id)
            }
        )
    }
}
