/*
 * Exposes paged event data to the UI layer by returning the repository's paging flows unchanged,
 * with no caching or transformation in this view model.
 */
package com.caldaro.android.azuki.events.viewmodel

import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.EventHosting
import com.caldaro.android.azuki.events.model.EventListRepository
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

class EventsListViewModel(
    private val eventListRepository: EventListRepository
) : BaseViewModel() {

    fun getEventHosting(): Flow<PagingData<EventHosting>> =
        eventListRepository.getEventHosting()

    /**
     * Each call returns whatever flow the repository builds, so any sharing between collectors
     * depends on the repository.
     */
    fun getWatchedEvents(): Flow<PagingData<EventCard>> =
        eventListRepository.getWatchedEvents()
}
