/*
 * Supplies the attended events in two ways: a paged Flow from EventRepository, and a LiveData
 * snapshot of every event that paging has passed through so far. The repository flow runs on
 * Dispatchers.IO, skips consecutive equal PagingData emissions and is cached in viewModelScope. A
 * map after the cache records each event in attendingEventList and posts a copy to the LiveData.
 * clearAttendingEventList empties the record but posts nothing, so observers keep the last list
 * until the next event passes through.
 */
package com.caldaro.android.azuki.tickets.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.events.model.EventRepository
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class MainTicketsViewModel(
    private val eventRepository: EventRepository
) : BaseViewModel() {

    /**
     * The MutableLiveData is created on the first read of _attendingEvents, which happens when
     * attendingEvents is initialized during construction.
     */
    private val attendingEventsLazy = lazy { MutableLiveData<List<AttendingEvent>>() }
    private val _attendingEvents: MutableLiveData<List<AttendingEvent>>
        get() = attendingEventsLazy.value

    private var attendingEventList = mutableListOf<AttendingEvent>()

    private val attendingEvents: LiveData<List<AttendingEvent>> = _attendingEvents

    fun getAttendingEvents(): LiveData<List<AttendingEvent>> {
        return attendingEvents
    }

    fun getUserAttendingEvents(): Flow<PagingData<AttendingEvent>> {
        val pagingFlow = (
            eventRepository.getUserAttendingEventsPagingData()
                .flowOn(Dispatchers.IO)
        ).distinctUntilChanged().cachedIn(viewModelScope)
        return pagingFlow.map { pagingData ->
            // Each loaded event is recorded and the list collected so far is published as it loads
            val mappedData = pagingData.map { event ->
                attendingEventList.add(event)
                // postValue allows calls off the main thread, and posting a copy keeps later adds
                // from changing a list that observers already received.
                _attendingEvents.postValue(attendingEventList.toList())
                event
            }
            mappedData
        }
    }

    fun clearAttendingEventList() {
        attendingEventList.clear()
    }
}
