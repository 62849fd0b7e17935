/*
 * Declares the contract for reading and changing event data. Every member except
 * saveRecentlyViewedEvent returns a Flow, wrapped in Response, in PagingData for paged lists, or
 * in Resource for ticket inventory. Saving a recently viewed event is the only suspend call.
 */
package com.caldaro.android.azuki.events.model

import app.request.Response
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.EventWatchRequest
import com.caldaro.android.azuki.events.data.EventsAttending
import com.caldaro.android.azuki.events.data.Session
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.home.data.RecentlyViewedEvent
import androidx.paging.PagingData
import com.caldaro.android.azuki.checkout.data.TicketInventory
import resource.Resource

interface EventRepository {
    /**
     * Takes the event id as a String where most members take an Int, and pages the cards, unlike
     * getEventCards, which returns the whole list in one Response.
     */
    fun getEventCard(eventId: String): Flow<PagingData<EventCard>>

    /**
     * Password and preview code are non-null here, whereas getEventSessions accepts null for both
     * codes.
     */
    fun getEventByPassword(
        eventId: Int,
        password: String,
        previewCode: String
    ): Flow<Response<Event>>

    fun getEventCards(eventId: Int): Flow<Response<List<EventCard>>>

    fun getEventsAttending(eventId: Int): Flow<Response<EventsAttending>>

    fun getEventExtras(eventId: Int): Flow<Response<Any>>

    fun getEventSessions(
        eventId: Int,
        status: String,
        accessCode: String?,
        previewCode: String?
    ): Flow<Response<List<Session>>>

    suspend fun saveRecentlyViewedEvent(event: RecentlyViewedEvent)

    /**
     * Fully qualified because the imported name Event already refers to a different type.
     */
    fun getUserAttendingEvents(): Flow<Response<List<com.caldaro.android.azuki.data.models.event.Event>>>

    /**
     * Paged form of the attending list, emitting AttendingEvent items.
     */
    fun getUserAttendingEventsPagingData(): Flow<PagingData<AttendingEvent>>

    fun watchEvent(body: EventWatchRequest): Flow<Response<Any>>

    /**
     * Needs only the id, while watchEvent takes a full request body.
     */
    fun unwatchEvent(eventId: Int): Flow<Response<Any>>

    /** The event's tickets on sale (what the event page checks before it opens checkout). */
    fun getTicketInventory(eventId: String): Flow<Resource<TicketInventory>>
}
