/*
 * Builds a HomeRepositoryImpl from the second API service and four DAOs, passed straight through.
 * Each call creates a new repository; this object keeps no instance itself.
 */
package com.caldaro.android.azuki.home.viewmodel

import com.caldaro.android.azuki.home.model.DiscoveryModuleDao
import com.caldaro.android.azuki.home.model.HomeEventCardDao
import com.caldaro.android.azuki.home.model.HomeRepository
import com.caldaro.android.azuki.home.model.HomeRepositoryImpl
import com.caldaro.android.azuki.home.model.RecentlyViewedEventDao
import com.caldaro.android.azuki.network.ApiService2
import com.caldaro.android.azuki.search.model.LocationPredictionDao

/**
 * Provides the home data repository (home feed, location picker and maintenance screen), as its
 * generated factory calls it.
 */
object HomeViewModelModule {
    /**
     * Takes ApiService2, not ApiService, as the repository's network source.
     */
    fun provideHomeRepository(
        apiService: ApiService2,
        discoveryModuleDao: DiscoveryModuleDao,
        homeEventCardDao: HomeEventCardDao,
        locationPredictionDao: LocationPredictionDao,
        recentlyViewedEventDao: RecentlyViewedEventDao
    ): HomeRepository = HomeRepositoryImpl(
        apiService,
        discoveryModuleDao,
        homeEventCardDao,
        locationPredictionDao,
        recentlyViewedEventDao
    )
}
