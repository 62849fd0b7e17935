/*
 * Builds a new SearchRepositoryImpl from the network service and the two DAOs on every call. The
 * nested object with @JvmStatic makes provideSearchRepository a static method that Java code can
 * call without an instance.
 */
package com.caldaro.android.azuki.search.viewmodel

import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.search.model.LocationPredictionDao
import com.caldaro.android.azuki.search.model.RecentKeywordDao
import com.caldaro.android.azuki.search.model.SearchRepository
import com.caldaro.android.azuki.search.model.SearchRepositoryImpl

/**
 * Provides the Search tab's repository (SearchViewModelModule_ProvideSearchRepositoryFactory calls
 * it through SearchRepositoryProvider).
 */
class SearchViewModelModule {
    object SearchRepositoryProvider {
        @JvmStatic
        fun provideSearchRepository(
            apiService: ApiService,
            recentKeywordDao: RecentKeywordDao,
            locationPredictionDao: LocationPredictionDao
        ): SearchRepository = SearchRepositoryImpl(apiService, recentKeywordDao, locationPredictionDao)
    }
}
