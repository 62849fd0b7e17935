/*
 * Pages a group's events from the network into the database. load picks a page and fetches it
 * through the subclass, then records paging progress. In one transaction it clears cached rows on
 * refresh, inserts the cards and lets the subclass save its related rows.
 */
package com.caldaro.android.azuki.group

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.GroupEventsResponse

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import androidx.room.withTransaction

/**
 * RemoteMediator for paginating a group's events.
 * Stores the fetched EventCard items in the database, then delegates
 * clearing and saving of related rows to subclasses.
 */
@OptIn(ExperimentalPagingApi::class)
abstract class GroupEventRemoteMediator(
    protected val groupId: Int,
    protected val caldaroDatabase: CaldaroDatabase,
) : RemoteMediator<Int, EventCard>() {

    /**
     * Holds the last page fetched and the server's page count. totalPages is MAX_VALUE until the
     * first response arrives, so APPEND is not blocked before then.
     */
    var currentPage = 1
    var totalPages = Int.MAX_VALUE

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, EventCard>,
    ): MediatorResult {
        // A null page means there is nothing left to load, so paging ends without a request.
        val page = resolvePage(loadType) ?: return MediatorResult.Success(true)
        return try {
            val response = fetchPage(page)
            val events = response.tickets
            currentPage = page
            totalPages = response.paginationInfo.totalPages

            caldaroDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    clearCache()
                }
                caldaroDatabase.getEventCardDao().insertAll(events)
                saveEvents(events)
            }

            // Pagination ends once the loaded page reaches the total, for example page 3 of 3.
            MediatorResult.Success(currentPage >= totalPages)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    protected open fun resolvePage(loadType: LoadType): Int? = when (loadType) {
        LoadType.REFRESH -> 1
        LoadType.PREPEND -> null
        LoadType.APPEND -> if (currentPage >= totalPages) null else currentPage + 1
    }

    protected abstract suspend fun clearCache()
    protected abstract suspend fun fetchPage(page: Int): GroupEventsResponse
    protected abstract suspend fun saveEvents(events: List<EventCard>)
}
