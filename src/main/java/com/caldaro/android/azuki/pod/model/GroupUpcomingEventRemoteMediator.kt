/*
 * Feeds one group's upcoming events, picked by podId, through the shared group paging logic. It
 * keeps its own DAO and refresh state, separate from the past list. Each request asks the API for
 * 10 events, with the cursor built from the last event's start time.
 */
package com.caldaro.android.azuki.pod.model

import androidx.paging.ExperimentalPagingApi
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.data.models.event.UpcomingEvent
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.model.UpcomingEventDao
import com.caldaro.android.azuki.network.ApiService2
import core.ApiResponse
import core.RefreshState

@OptIn(ExperimentalPagingApi::class)
internal class GroupUpcomingEventRemoteMediator(
    private val podId: Int,
    private val apiService2: ApiService2,
    caldaroDatabase: CaldaroDatabase,
) : GroupEventRemoteMediator(caldaroDatabase) {

    private val upcomingEventDao: UpcomingEventDao = caldaroDatabase.upcomingEventDao()

    override suspend fun clearEvents() {
        upcomingEventDao.deleteByGroupId(podId)
    }

    override suspend fun fetchEvents(maxId: String?, maxDatetime: String?): ApiResponse<List<EventCard>> {
        return apiService2.getGroupUpcomingEvents(podId, 10, maxId, maxDatetime)
    }

    override suspend fun getRefreshStatus(): RefreshState? {
        return upcomingEventDao.getRefreshState(podId)
    }

    override suspend fun getEventDateTime(event: EventCard): DateTime {
        // Upcoming events page by start time, while the past list uses end time.
        return event.start
    }

    override suspend fun saveEvents(events: List<EventCard>) {
        upcomingEventDao.insertAll(events.map {
            // A missing group or a non-numeric id throws here. This aborts the whole page's
            // transaction, so load returns an error.
            UpcomingEvent(it.group!!.id, it.id.toInt())
        })
    }
}
