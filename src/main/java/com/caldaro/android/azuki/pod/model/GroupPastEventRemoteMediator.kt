/*
 * Feeds one group's past events, picked by podId, through the shared group paging logic. Each
 * request asks the API for 10 events and passes the cursor built from the last event's end time.
 * Each stored row links the event's group id to the event id.
 */
package com.caldaro.android.azuki.pod.model

import androidx.paging.ExperimentalPagingApi
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.data.models.event.PastEvent
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.model.PastEventDao
import com.caldaro.android.azuki.network.ApiService2
import core.ApiResponse
import core.RefreshState

@OptIn(ExperimentalPagingApi::class)
internal class GroupPastEventRemoteMediator(
    private val podId: Int,
    private val apiService2: ApiService2,
    caldaroDatabase: CaldaroDatabase,
) : GroupEventRemoteMediator(caldaroDatabase) {

    private val pastEventDao: PastEventDao = caldaroDatabase.pastEventDao()

    override suspend fun clearEvents() {
        pastEventDao.deleteByGroupId(podId)
    }

    override suspend fun fetchEvents(maxId: String?, maxDatetime: String?): ApiResponse<List<EventCard>> {
        return apiService2.getGroupPastEvents(podId, 10, maxId, maxDatetime)
    }

    override suspend fun getRefreshStatus(): RefreshState? {
        return pastEventDao.getRefreshState(podId)
    }

    /**
     * Past events page by end time, while the upcoming list uses start time.
     */
    override suspend fun getEventDateTime(event: EventCard): DateTime {
        return event.end
    }

    override suspend fun saveEvents(events: List<EventCard>) {
        pastEventDao.insertAll(events.map {
            // Throws if an event has no group or a non-numeric id. Inside load, this rolls back
            // the transaction and the page returns an error.
            PastEvent(it.group!!.id, it.id.toInt())
        })
    }
}
