package com.caldaro.android.azuki.events.viewmodel

import app.request.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldaro.android.azuki.checkout.data.TicketInventory
import resource.Resource
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.EventWatchRequest
import com.caldaro.android.azuki.events.data.EventsAttending
import com.caldaro.android.azuki.events.data.PrivacyType
import com.caldaro.android.azuki.events.data.Session
import com.caldaro.android.azuki.events.model.EventRepository
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.home.data.RecentlyViewedEventMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for an event: exposes its details, watch status, attendance
 * and the selected session to the UI, and forwards user actions to the
 * [EventRepository].
 */
class EventViewModel(
    private val eventRepository: EventRepository
) : BaseViewModel() {

    // attendance already loaded, keyed by event id
    val attendanceMap: MutableMap<Int, EventsAttending?> = mutableMapOf()
    val eventDetails: StateFlow<Response<Event>?> get() = _eventDetails
    val eventWatchStatus: StateFlow<Response<List<EventCard>>> get() = _eventWatchStatus
    val startWatchingEvent: SharedFlow<Response<Any>> get() = _startWatchingEvent
    val stopWatchingEvent: SharedFlow<Response<Any>> get() = _stopWatchingEvent

    // allow only VM to post a new state
    private val _eventDetails by lazy { MutableStateFlow<Response<Event>?>(null) }

    // starts with a Loading value so the watch status always has a value
    private val _eventWatchStatus by lazy { MutableStateFlow<Response<List<EventCard>>>(Response.Loading("", null)) }

    // User selects the Session in Activity/Fragment; selectSession emits it here
    private val _selectedSession by lazy { MutableSharedFlow<Session>() }
    val selectedSession: SharedFlow<Session>
        get() = _selectedSession

    /**
     * No replay and no buffer: a result emitted while nothing collects is dropped, so the UI must
     * be collecting before the call is made.
     */
    private val _startWatchingEvent by lazy { MutableSharedFlow<Response<Any>>() }
    private val _stopWatchingEvent by lazy { MutableSharedFlow<Response<Any>>() }

    fun recordRecentlyViewed(event: Event) {
        // Draft and private events are never added to recently viewed.
        if (event.status == EventStatus.DRAFT) return
        if (event.privacySettings.type == PrivacyType.PRIVATE) return
        viewModelScope.launch {
            val recentlyViewedEvent = RecentlyViewedEventMapper.fromEvent(event)
            eventRepository.saveRecentlyViewedEvent(recentlyViewedEvent)
        }
    }

    fun selectSession(session: Session) {
        viewModelScope.launch {
            // With no subscriber this emit returns at once and the session is lost; late
            // collectors never see it.
            _selectedSession.emit(session)
        }
        // Runs straight away, without waiting for the emit above.
        loadAttendanceByEventId(session.id)
    }

    /**
     * Event Watch Methods
     */

    fun startWatchingEvent(eventId: Int) {
        val eventWatchRequest = EventWatchRequest(eventId)
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            eventRepository.watchEvent(eventWatchRequest).collect {
                val exception: Exception? = it.exception?.exception
                exception?.let {
                    // The raw exception is swapped for the mapped one before emitting, so
                    // collectors only see mapped errors.
                    err -> it.setException(mapException(errorHandler, err))
                }
                _startWatchingEvent.emit(it)
            }
        }
    }

    fun stopWatchingEvent(eventId: Int) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            eventRepository.unwatchEvent(eventId).collect {
                val exception: Exception? = it.exception?.exception
                exception?.let {
                    err -> it.setException(mapException(errorHandler, err))
                }
                _stopWatchingEvent.emit(it)
            }
        }
    }

    /**
     * Attendance Methods
     */

    fun loadAttendanceByEventId(eventId: Int) {
        // The key is only written once the repository emits, so calls made before the first
        // emission each start their own load.
        if (attendanceMap.containsKey(eventId)) {
            // Already been loaded
            return
        }
        // Otherwise, load it from the repository
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            eventRepository.getEventsAttending(eventId).collect {
                val exception: Exception? = it.exception?.exception
                exception?.let {
                        err -> it.setException(mapException(errorHandler, err))
                }
                // Only an emission with attendance sets the key; a failed load (the repository
                // hands failures on as null data) clears it, so a later call for this id queries
                // the repository again.
                if (exception == null && it.data != null) attendanceMap[eventId] = it.data else attendanceMap.remove(eventId)
            }
        }
    }

    /**
     * Event Details Methods
     */

    fun loadEventDetails(
        eventId: Int,
        eventKey: String,
        securityCode: String,
    ) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            eventRepository.getEventByPassword(
                eventId, eventKey, securityCode,
            ).collect {
                val exception : Exception? = it.exception?.exception
                exception?.let {
                        err -> it.setException(mapException(errorHandler, err))
                }

                // Null means no details have been requested yet.
                _eventDetails.emit(it)
            }
        }
    }

    /** Watch Status Methods **/

    fun loadEventWatchStatus(eventId: Int) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            eventRepository.getEventCards(eventId).collect {
                val exception : Exception? = it.exception?.exception
                exception?.let {
                        err -> it.setException(mapException(errorHandler, err))
                }
                // A StateFlow skips a value equal to the current one, so an identical response
                // does not reach collectors again.
                _eventWatchStatus.value = it
            }
        }
    }

    /**
     * Event Cards Methods
     */

    /**
     * Ticket Inventory Methods (the event page checks the tickets on sale before it opens checkout)
     */

    private val _ticketInventory by lazy { MutableLiveData<Resource<TicketInventory>>() }

    fun getTicketInventory(): LiveData<Resource<TicketInventory>> = _ticketInventory

    fun loadTicketInventory(eventId: String) {
        viewModelScope.launch {
            eventRepository.getTicketInventory(eventId).collect { resource ->
                // Errors reach the page mapped, as the other loads do (CaldaroException with the
                // server's error code).
                val exception = resource.error?.exception
                _ticketInventory.value = if (exception == null) resource else
                    Resource.Error(resource.requestId, mapException(DefaultErrorHandler(), exception))
            }
        }
    }

    fun getEventCardPages(eventId: String): Flow<PagingData<EventCard>> {
        // Each call builds a new flow with its own cache, so callers should keep the returned flow
        // rather than call again.
        return eventRepository.getEventCard(eventId).cachedIn(viewModelScope)
    }
}
