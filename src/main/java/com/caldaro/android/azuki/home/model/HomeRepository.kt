/*
 * Declares the home data operations: Flow streams of auto-detected location, discovery modules and
 * event cards wrapped in Response, and suspend calls for recently viewed events and for adding a
 * recent location.
 */
package com.caldaro.android.azuki.home.model

import app.request.Response
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.HomeEventCard
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.home.data.RecentlyViewedEvent
import com.caldaro.android.azuki.search.data.LocationPrediction

interface HomeRepository {
    val autoLocation: Flow<Response<LocationParams>>

    fun getDiscoveryModules(countryCode: String): Flow<Response<List<DiscoveryModule>>>

    suspend fun getRecentlyViewedEvents(): List<RecentlyViewedEvent>

    fun getEventCards(
        path: String,
        locationParams: LocationParams,
        isLocationAware: Boolean,
    ): Flow<Response<List<HomeEventCard>>>

    /**
     * Unlike the other streams, this one emits plain lists without a Response wrapper.
     */
    val recentLocations: Flow<List<LocationPrediction>>

    suspend fun addRecentLocation(prediction: LocationPrediction)
}
