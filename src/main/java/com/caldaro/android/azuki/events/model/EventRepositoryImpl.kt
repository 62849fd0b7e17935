/*
 * Serves event data to callers as Flows by combining two API clients with the Room database. The
 * paged lists (related event cards and attending events) come from a Pager whose PagingSource
 * reads Room, while a RemoteMediator fills those tables from the network. Cached reads hand
 * cachedFetch or cachedSingleFetch a DB query, a remote call and a save step, and each save step
 * writes the table that its DB query reads. The other calls go straight to the network through
 * requestFlow, remoteFlow, resourceFlow or a plain flow, and one method writes directly to Room.
 */
package com.caldaro.android.azuki.events.model

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.event.RelatedEventRemoteMediator
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.EventWatchRequest
import com.caldaro.android.azuki.events.data.EventsAttending
import com.caldaro.android.azuki.events.data.Session
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.home.data.RecentlyViewedEvent
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.ApiService2
import com.caldaro.android.azuki.tickets.model.AttendingEventRemoteMediator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.request.Response
import app.request.cachedFetch
import app.request.cachedSingleFetch
import app.request.requestFlow
import app.request.remoteFlow
import com.caldaro.android.azuki.checkout.data.TicketInventory
import resource.Resource
import resource.resourceFlow

class EventRepositoryImpl(
    private val apiService: ApiService,
    private val apiService2: ApiService2,
    private val database: CaldaroDatabase
) : EventRepository {
    /**
     * Unlike the DAOs below, which are fetched once at construction, this getter asks the database
     * for the DAO on every access.
     */
    private val attendingEventDao: AttendingEventDao
        get() = database.getAttendingEventDao()
    private val userEventProfileDao = database.getUserEventProfileDao()
    private val legacyEventDao = database.getLegacyEventDao()
    private val relatedEventDao = database.getRelatedEventDao()
    private val eventDao = database.getEventDao()
    private val sessionDao = database.getSessionDao()

    @OptIn(ExperimentalPagingApi::class)
    override fun getEventCard(eventId: String): Flow<PagingData<EventCard>> {
        // Pages of 10 come from Room, and the next page loads when the reader is within 2 items of
        // the end; the mediator fetches related events for this eventId into the table the
        // PagingSource reads.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 2,
                initialLoadSize = 10
            ),
            remoteMediator = RelatedEventRemoteMediator(eventId, apiService2, database),
            pagingSourceFactory = { relatedEventDao.findRelatedEventsByEventId(eventId) }
        ).flow
    }

    /**
     * Suppresses the warning raised by the cast of the cachedSingleFetch result to
     * Flow<Response<Event>> below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getEventByPassword(
        eventId: Int,
        password: String,
        previewCode: String
    ): Flow<Response<Event>> {
        // Uses a fixed requestId rather than one per event, so every event's details request
        // shares the same id.
        return cachedSingleFetch(
            requestId = "event_details_request",
            requestFromDB = { eventDao.getEventById(eventId) },
            requestFromRemote = { apiService2.getEvent(eventId, password, previewCode) },
            saveRemoteToDb = { eventDao.insert(it) }
        ) as Flow<Response<Event>>
    }

    override fun getEventCards(eventId: Int): Flow<Response<List<EventCard>>> {
        return remoteFlow("") { apiService2.getEventCards(eventId = eventId) }
    }

    override fun getEventsAttending(eventId: Int): Flow<Response<EventsAttending>> {
        return flow {
            try {
                // Any exception, including a failed cast of the body, is turned into a Success
                // with null data, so collectors never receive an error from this flow.
                emit(Response.Success("", apiService2.getEventsAttending(eventId).body() as EventsAttending))
            } catch (e: Exception) {
                emit(Response.Success("", null))
            }
        }
    }

    override fun getEventExtras(eventId: Int): Flow<Response<Any>> {
        return requestFlow("") { apiService2.getEventExtras(eventId) }
    }

    override fun getEventSessions(
        eventId: Int,
        status: String,
        accessCode: String?,
        previewCode: String?
    ): Flow<Response<List<Session>>> {
        return cachedFetch(
            requestId = "sessions_request",
            requestFromDB = { sessionDao.findSessionsByEventId(eventId) },
            requestFromRemote = { apiService2.getSessions(eventId, status, accessCode, previewCode) },
            saveRemoteToDb = {
                sessionDao.deleteByEventId(eventId)
                it.data?.onEach { session ->
                    session.eventId = eventId
                    // Each stored session gets the event id and the current epoch time in
                    // milliseconds before insertion.
                    session.createdAt = System.currentTimeMillis()
                }?.also { events ->
                    sessionDao.insertAll(events)
                }
            }
        )
    }

    override suspend fun saveRecentlyViewedEvent(event: RecentlyViewedEvent) {
        database.getRecentlyViewedEventDao().saveRecentlyViewedEvent(event)
    }

    override fun getUserAttendingEvents(): Flow<Response<List<com.caldaro.android.azuki.data.models.event.Event>>> {
        return cachedFetch(
            requestId = "user_attending_event",
            requestFromDB = { userEventProfileDao.getUserAttendingEvents() },
            requestFromRemote = { apiService.getUserAttendingEvents(10) },
            saveRemoteToDb = { response ->
                response.body()?.also {
                    // The transaction makes the profile wipe and both inserts land together; only
                    // profiles are cleared, so legacy events from earlier responses stay and are
                    // inserted over.
                    database.withTransaction {
                        userEventProfileDao.deleteAllProfiles()
                        userEventProfileDao.insertAll(it.userEventProfiles)
                        legacyEventDao.insertAll(it.events)
                    }
                }
            }
        )
    }

    /** returns data from Tickets api **/
    @OptIn(ExperimentalPagingApi::class)
    override fun getUserAttendingEventsPagingData(): Flow<PagingData<AttendingEvent>> {
        // Same paging setup as getEventCard, with no event filter: the mediator loads the user's
        // attending events into the table read by attendingEventDao.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 2,
                initialLoadSize = 10
            ),
            remoteMediator = AttendingEventRemoteMediator(
                apiService2,
                database
            ),
            pagingSourceFactory = { attendingEventDao.getAttendingEvents() }
        ).flow
    }

    override fun watchEvent(body: EventWatchRequest): Flow<Response<Any>> {
        return requestFlow("") { apiService2.watchEvent(body) }
    }

    override fun unwatchEvent(eventId: Int): Flow<Response<Any>> {
        return requestFlow("") { apiService2.unwatchEvent(eventId) }
    }

    override fun getTicketInventory(eventId: String): Flow<Resource<TicketInventory>> {
        // The three nulls are passed in the positions that take an access code, a preview code or
        // other optional filters in the API call, so none of them is sent.
        return resourceFlow("ticket_inventory_request") {
            apiService2.getTicketInventory(eventId, null, null, null)
        }
    }

    companion object
}
