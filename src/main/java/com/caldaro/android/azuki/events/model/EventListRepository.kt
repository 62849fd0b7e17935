/*
 * Declares paged streams of hosted events and watched event cards for callers to collect.
 */
package com.caldaro.android.azuki.events.model

import androidx.paging.PagingData
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.EventHosting
import kotlinx.coroutines.flow.Flow

interface EventListRepository {

    fun getEventHosting(): Flow<PagingData<EventHosting>>

    fun getWatchedEvents(): Flow<PagingData<EventCard>>
}
