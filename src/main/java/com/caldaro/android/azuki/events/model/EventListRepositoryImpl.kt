/*
 * Builds two paged streams, each pairing a database paging source with a network mediator that
 * fills the same table. The list always reads from the database, while the mediator writes fetched
 * pages into it. Each write invalidates the current source, so the Pager creates a new one. Pages
 * hold 10 items, matching the size the hosted-events mediator requests.
 */
package com.caldaro.android.azuki.events.model

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.EventHosting
import com.caldaro.android.azuki.network.ApiService2
import kotlinx.coroutines.flow.Flow

class EventListRepositoryImpl(
    private val apiService2: ApiService2,
    private val caldaroDatabase: CaldaroDatabase,
) : EventListRepository {

    private val eventHostingDao: EventHostingDao
        get() = caldaroDatabase.getEventHostingDao()

    private val watchedEventDao: WatchedEventDao
        get() = caldaroDatabase.getWatchedEventDao()

    @OptIn(ExperimentalPagingApi::class)
    override fun getEventHosting(): Flow<PagingData<EventHosting>> {
        // Each call builds a new Pager and mediator, so the mediator's page cursor starts at 1 for
        // every new flow. The page size of 10 matches the mediator's request size and its
        // end-of-list test.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 2,
                initialLoadSize = 10
            ),
            remoteMediator = EventHostingRemoteMediator(apiService2, caldaroDatabase),
        ) {
            // Called again each time the previous paging source is invalidated, for example after
            // the mediator inserts a page.
            eventHostingDao.findAllEventHosting()
        }.flow
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun getWatchedEvents(): Flow<PagingData<EventCard>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 2,
                initialLoadSize = 10
            ),
            remoteMediator = WatchedEventsRemoteMediator(apiService2, caldaroDatabase),
        ) {
            watchedEventDao.findWatchedEvents()
        }.flow
    }
}
