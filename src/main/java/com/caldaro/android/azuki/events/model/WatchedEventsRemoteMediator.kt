/*
 * Fetches watched events from the API ten per page and writes them into the database that the
 * paged event-card list reads from. The page counter lives in this mediator: refresh resets it,
 * append advances it, and a failed append steps it back. Prepend never calls the network.
 */
package com.caldaro.android.azuki.events.model

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.WatchedEvent
import com.caldaro.android.azuki.network.ApiService2

@OptIn(ExperimentalPagingApi::class)
class WatchedEventsRemoteMediator(
    private val apiService2: ApiService2,
    private val caldaroDatabase: CaldaroDatabase
) : RemoteMediator<Int, EventCard>() {

    private val eventCardDao: EventCardDao
        get() = caldaroDatabase.getEventCardDao()

    private val watchedEventDao: WatchedEventDao
        get() = caldaroDatabase.getWatchedEventDao()

    private var nextPage = 1

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, EventCard>
    ): MediatorResult {

        when (loadType) {
            LoadType.REFRESH -> nextPage = 1
            // No page comes before the first one, so prepend reports the end at once.
            LoadType.PREPEND -> return MediatorResult.Success(
                endOfPaginationReached = true
            )
            LoadType.APPEND -> nextPage++
        }

        return try {
            val response = apiService2.getWatchedEvents(
                perPage = 10,
                page = nextPage
            )
            // A null body throws here and ends up as MediatorResult.Error in the catch below.
            val events = response.body()!!
            caldaroDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // Only refresh clears the watched-event rows, inside the same transaction as
                    // the inserts, so the clear and the new rows commit together.
                    watchedEventDao.deleteAll()
                }
                eventCardDao.insertAll(events)
                insertWatchedEvents(events)
            }

            // A page shorter than the requested 10 ends paging: 7 items stops, exactly 10 asks for
            // another page.
            MediatorResult.Success(
                endOfPaginationReached = events.size < 10
            )
        } catch (e: Exception) {
            // Undoes the increment above so a retried append requests the same page again.
            if (loadType == LoadType.APPEND) nextPage--
            MediatorResult.Error(e)
        }
    }

    private fun insertWatchedEvents(events: List<EventCard>) {
        return watchedEventDao.insertAll(
            events.map { eventCard ->
                WatchedEvent(eventId = eventCard.id)
            }
        )
    }

    companion object
}
