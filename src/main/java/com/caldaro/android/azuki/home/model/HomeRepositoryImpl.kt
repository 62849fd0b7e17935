/*
 * Serves home screen data by joining the remote API with local DAOs. Discovery modules and event
 * cards go through cachedFetch, which gets a database read, a remote request and a save step that
 * replaces the stored rows for the same country or cache key. The auto location is a plain request
 * flow. Recent locations and recently viewed events are read straight from their DAOs.
 */
package com.caldaro.android.azuki.home.model

import app.request.cachedFetch
import app.request.requestFlow
import app.request.Response
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.DiscoveryModuleResponse
import com.caldaro.android.azuki.home.data.HomeEventCard
import com.caldaro.android.azuki.home.data.HomeEventCardResponse
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.home.data.RecentlyViewedEvent
import com.caldaro.android.azuki.network.ApiService2
import com.caldaro.android.azuki.search.data.LocationPrediction
import com.caldaro.android.azuki.search.model.LocationPredictionDao
import app.data.ApiResponse
import kotlinx.coroutines.flow.Flow

class HomeRepositoryImpl(
    private val apiService2: ApiService2,
    private val discoveryModuleDao: DiscoveryModuleDao,
    private val homeEventCardDao: HomeEventCardDao,
    private val locationPredictionDao: LocationPredictionDao,
    private val recentlyViewedEventDao: RecentlyViewedEventDao
) : HomeRepository {

    override suspend fun addRecentLocation(locationPrediction: LocationPrediction) {
        // save location prediction to database, then clean up
        locationPredictionDao.insert(locationPrediction)
        locationPredictionDao.commit()
    }

    /**
     * Modules are stored per country, so the save step deletes that country's rows before
     * inserting the new list, and findByCountryCode then sees the latest response.
     */
    override fun getDiscoveryModules(countryCode: String): Flow<Response<List<DiscoveryModule>>> {
        return cachedFetch<DiscoveryModule, DiscoveryModuleResponse>(
            requestId = "",
            requestFromDB = { discoveryModuleDao.findByCountryCode(countryCode) },
            requestFromRemote = { apiService2.getDiscoveryModules(countryCode) },
            saveRemoteToDb = { response ->
                discoveryModuleDao.deleteByCountryCode(countryCode)
                discoveryModuleDao.insertAll(response.modules)
            }
        )
    }

    override suspend fun getRecentlyViewedEvents(): List<RecentlyViewedEvent> {
        // Passing the current time means only events whose expires_at is later than now come back,
        // and the DAO query caps them at ten, newest id first.
        return recentlyViewedEventDao.getRecentlyViewedEventsSince(
            System.currentTimeMillis()
        )
    }

    override fun getEventCards(
        path: String,
        locationParams: LocationParams,
        isLocationAware: Boolean
    ): Flow<Response<List<HomeEventCard>>> {
        // A location-aware key appends locationParams.getCacheKey() to the path, e.g. "feed"
        // becomes "feed?" plus that key, so each location caches apart, while plain requests share
        // one entry per path.
        val cacheKey = if (isLocationAware) {
            "$path?${locationParams.getCacheKey()}"
        } else {
            path
        }
        // Country and coordinates are sent only for location-aware requests, and null is passed
        // for both otherwise.
        val country = if (isLocationAware) {
            locationParams.countryCode
        } else {
            null
        }
        val latLng = if (isLocationAware) {
            locationParams.getLatLng()
        } else {
            null
        }
        // The save step calls deleteExpired with a cutoff of now minus 604,800,000 ms (seven
        // days), then swaps out the rows for this cache key alone.
        return cachedFetch<HomeEventCard, ApiResponse<HomeEventCardResponse>>(
            requestId = "",
            requestFromDB = { homeEventCardDao.findByCacheKey(cacheKey) },
            requestFromRemote = { apiService2.getHomeEventCards(path, country, latLng) },
            saveRemoteToDb = {
                val eventCards = it.data!!.events
                val sevenDaysAgo = System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000L)

                for (eventCard in eventCards) {
                    // The key must be set before insertAll so findByCacheKey can find these cards,
                    // and the time so deleteExpired keeps them for their time to live.
                    eventCard.cacheKey = cacheKey
                    eventCard.createdAt = System.currentTimeMillis()
                }

                homeEventCardDao.deleteExpired(sevenDaysAgo)
                homeEventCardDao.deleteByCacheKey(cacheKey)
                homeEventCardDao.insertAll(eventCards)
            }
        )
    }

    /**
     * Each read of this property builds a new request flow.
     */
    override val autoLocation: Flow<Response<LocationParams>> get() {
        return requestFlow(
            requestId = "",
            request = { apiService2.getAutoLocation() }
        )
    }

    /**
     * Returns the DAO's flow as is, so updates come from the database, including entries saved by
     * addRecentLocation.
     */
    override val recentLocations: Flow<List<LocationPrediction>> get() {
        return locationPredictionDao.getLocations()
    }
}
