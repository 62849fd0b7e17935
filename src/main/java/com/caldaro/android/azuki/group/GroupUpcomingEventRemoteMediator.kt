/*
 * Specializes group-event paging for upcoming events. It fetches pages of GROUP_EVENTS_LIMIT cards
 * for the group and links each card to its group in the UpcomingEvent table, clearing that group's
 * links on refresh.
 */
package com.caldaro.android.azuki.group

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.event.UpcomingEvent
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.model.UpcomingEventDao
import com.caldaro.android.azuki.network.ApiServiceMoshi

/**
 * RemoteMediator for upcoming group events.
 * Clears and saves the group's rows in the UpcomingEvent table.
 */
class GroupUpcomingEventRemoteMediator(
    groupId: Int,
    private val apiService: ApiServiceMoshi,
    caldaroDatabase: CaldaroDatabase,
) : GroupEventRemoteMediator(groupId, caldaroDatabase) {

    private val upcomingEventDao: UpcomingEventDao = caldaroDatabase.getUpcomingEventDao()

    override suspend fun clearCache() {
        // This runs inside the base class's refresh transaction, before the new cards are
        // inserted.
        upcomingEventDao.deleteByPodId(groupId)
    }

    override suspend fun fetchPage(page: Int) = apiService.getGroupEvents(groupId, GROUP_EVENTS_LIMIT, page)

    override suspend fun saveEvents(events: List<EventCard>) {
        // Cards without a group are skipped. Each remaining card becomes a pair of its group's id
        // and its own id as an Int.
        val upcomingEvents = events.mapNotNull {
            it.group?.let { group ->
                UpcomingEvent(
                    group.id,
                    it.id.toInt()
                )
            }
        }
        upcomingEventDao.insertAll(upcomingEvents)
    }

    companion object {
        private const val GROUP_EVENTS_LIMIT = 10
    }
}
