/*
 * Loads the sessions of one event and publishes them as a state flow. loadEventSessions collects
 * the repository's response stream and maps any exception through the base view model. Non-success
 * states pass straight through, while successful lists are re-sorted before they are emitted. All
 * emissions go into one mutable flow, which the public sessions property exposes read-only.
 */
package com.caldaro.android.azuki.events.viewmodel

import app.request.Response
import androidx.lifecycle.viewModelScope
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Session
import com.caldaro.android.azuki.events.model.EventRepository
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RecurringEventCarouselViewModel(
    private val eventRepository: EventRepository
) : BaseViewModel() {

    /**
     * Initializing sessions reads this value during construction, so the flow exists as soon as
     * the view model does.
     */
    private val sessionsFlowLazy: Lazy<MutableStateFlow<Response<List<Session>>>> = lazy {
        createInitialSessionsFlow()
    }
    private val mutableSessions: MutableStateFlow<Response<List<Session>>> get() = sessionsFlowLazy.value
    /**
     * Starts as Loading and is only replaced by whatever loadEventSessions emits.
     */
    val sessions: StateFlow<Response<List<Session>>> = mutableSessions

    private fun createInitialSessionsFlow(): MutableStateFlow<Response<List<Session>>> =
        MutableStateFlow(Response.Loading<List<Session>>("", null))

    // Open sessions come first; within each group sessions are ordered by start time.
    private suspend fun sortSessionsByStatus(resource: Response<List<Session>>) {
        // For example, a sold-out session at 9:00 and an open one at 10:00 are emitted with the
        // open one first; a null list stays null.
        val sorted = resource.data?.sortedWith(
            compareBy<Session> { if (it.status == EventStatus.OPEN) 0 else 1 }.thenBy { it.start.utc }
        )
        mutableSessions.emit(Response.Success("sessions_request", sorted))
    }

    /**
     * Loads the sessions of the given event and publishes them through [sessions].
     */
    fun loadEventSessions(eventId: Int, isDraftEvent: Boolean, accessCode: String?, previewCode: String?) {
        // Draft events request draft sessions, and other events request both open and sold-out
        // sessions.
        val state = if (isDraftEvent) "draft" else "open,sold_out"
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            eventRepository.getEventSessions(
                eventId = eventId,
                status = state,
                accessCode = accessCode,
                previewCode = previewCode
            ).collect { resource ->
                resource.exception?.exception?.let {
                    // The exception is replaced on the response itself, so the mapped one is what
                    // gets emitted.
                    resource.setException(mapException(errorHandler, it))
                }
                // Only Success responses are re-sorted and re-wrapped; every other response is
                // forwarded as received.
                if (resource !is Response.Success) {
                    mutableSessions.emit(resource)
                } else {
                    sortSessionsByStatus(resource)
                }
            }
        }
    }
}
