/*
 * Pages the events related to one event from the API into Room, and the list reads them back from
 * the database. A page counter is kept across load calls. Refresh resets it to 1, append moves it
 * forward, and prepend finishes at once. Each page is written in one transaction: the event cards,
 * plus a link row from this event to each card. A refresh also clears the old links in that
 * transaction.
 */
package com.caldaro.android.azuki.data.models.event

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.RelatedEvent
import com.caldaro.android.azuki.network.ApiService2

@OptIn(ExperimentalPagingApi::class)
class RelatedEventRemoteMediator(
    private val eventId: String,
    private val apiService2: ApiService2,
    private val caldaroDatabase: CaldaroDatabase
): RemoteMediator<Int, EventCard>() {

    /**
     * The next page to request. It changes before the request is made and is stepped back if an
     * append fails.
     */
    private var page = 1

    private val eventCardDao
        get() = caldaroDatabase.getEventCardDao()

    private val relatedEventDao
        get() = caldaroDatabase.getRelatedEventDao()

    private fun storeRelatedEvents(eventCards: List<EventCard>) {
        val relatedEvents = eventCards.map { RelatedEvent(eventId = eventId, relatedEventId = it.id) }
        relatedEventDao.insertAll(relatedEvents)
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, EventCard>): MediatorResult {
        when(loadType) {
            LoadType.REFRESH -> {
                page = 1
            }
            // Pages only grow forward from page 1, so there is never anything to load before the
            // first one.
            LoadType.PREPEND -> return MediatorResult.Success(true)
            LoadType.APPEND -> {
                page++
            }
        }

        return try {
            val response = apiService2.getRelatedEvents(eventId, size = 10, page = page)

            // If data is null, this throws inside the try and the load returns an error result.
            val events = response.data!!

            caldaroDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // Old links are cleared in the same transaction as the insert, so readers
                    // never see an empty list between the two steps.
                    relatedEventDao.deleteByEventId(eventId)
                }
                eventCardDao.insertAll(events)
                storeRelatedEvents(events)
            }

            // The end is reached when a page comes back short. For example, 7 items gives true,
            // while exactly 10 allows another append.
            MediatorResult.Success(events.size < 10)
        } catch (e: Exception) {
            if (loadType == LoadType.APPEND) {
                // Undoes the increment so that a retried append asks for the same page again.
                page--
            }
            MediatorResult.Error(e)
        }
    }

    companion object
}
