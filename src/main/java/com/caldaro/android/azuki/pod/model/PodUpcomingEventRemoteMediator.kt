/*
 * Binds the shared event mediator to the upcoming events of a single pod. It pages the
 * upcoming-events endpoint in batches of `NETWORK_PAGE_SIZE` and records each fetched event as an
 * `UpcomingEvent` row. Deleting and reading refresh state both go through the upcoming-event DAO,
 * keyed by `podId`.
 */
package com.caldaro.android.azuki.pod.model

import androidx.paging.ExperimentalPagingApi
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.data.models.event.UpcomingEvent
import com.caldaro.android.azuki.network.ApiService

@OptIn(ExperimentalPagingApi::class)
class PodUpcomingEventRemoteMediator(
    private val podId: Int,
    private val apiService: ApiService,
    caldaroDatabase: CaldaroDatabase
) : PodEventRemoteMediator(caldaroDatabase) {
    private val upcomingEventDao = caldaroDatabase.upcomingEventDao()

    override suspend fun deleteCachedEvents() {
        upcomingEventDao.deleteByKey(podId)
    }

    override suspend fun fetchEvents(maxId: Int?, maxDatetime: String?) =
        apiService.getPodUpcomingEvents(podId, NETWORK_PAGE_SIZE, maxId, maxDatetime)

    override suspend fun getRefreshState() =
        upcomingEventDao.getRefreshState(podId)

    override suspend fun insertEvents(events: List<Event>) {
        // Each link row takes its pod id from the event itself, not from `podId`.
        upcomingEventDao.insertAll(
            events.map { event ->
                UpcomingEvent(event.pod.id, event.id)
            }
        )
    }
}
