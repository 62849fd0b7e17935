package com.caldaro.android.azuki.group

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.GroupEventsResponse

import n2.B_2
import n2.X_2
import n2.b0_2

import u2.y_2

/**
 * RemoteMediator for paginating a group's events.
 * Stores the fetched EventCard items in the database, then delegates
 * clearing and saving of related rows to subclasses.
 */
abstract class GroupEventRemoteMediator(
    protected val groupId: Int,
    protected val caldaroDatabase: CaldaroDatabase,
) : b0_2<Int, EventCard>() {

    /**
     * Paging position is kept per instance, and totalPages stays unbounded until the first
     * response arrives.
     */
    var currentPage = 1
    var totalPages = Int.MAX_VALUE

    override suspend fun c(
        loadType: B_2,
        state: X_2<Int, EventCard>,
    ): b0_2.b_2 {
        // PREPEND, or APPEND past the last page, returns without a network request.
        val page = resolvePage(loadType) ?: return b0_2.b_2.b_3(true)
        return try {
            val response = fetchPage(page)
            val events = response.tickets
            // The counters change only after a successful fetch, so a failed load retries the same
            // page.
            currentPage = page
            totalPages = response.paginationInfo.totalPages

            y_2.e(caldaroDatabase) {
                // On refresh, old rows are cleared before the new ones are inserted, so the fresh
                // page is not deleted.
                if (loadType == B_2.REFRESH) {
                    clearCache()
                }
                caldaroDatabase.eventCardDao.insertAll(events)
                saveEvents(events)
            }

            // For example, page 3 with totalPages 3 gives true, and any later APPEND resolves to
            // null.
            b0_2.b_2.b_3(currentPage >= totalPages)
        } catch (e: Exception) {
            b0_2.b_2.a_2(e)
        }
    }

    protected open fun resolvePage(loadType: B_2): Int? = when (loadType) {
        B_2.REFRESH -> 1
        B_2.PREPEND -> null
        B_2.APPEND -> if (currentPage >= totalPages) null else currentPage + 1
    }

    protected abstract suspend fun clearCache()
    protected abstract suspend fun fetchPage(page: Int): GroupEventsResponse
    protected abstract suspend fun saveEvents(events: List<EventCard>)
}
