/*
 * Implements the search repository on top of the network service and two DAOs. Each write inserts
 * through a DAO and then commits on that same DAO. Reads pass straight through to the DAOs. The
 * category call is wrapped in remoteFlow under a fixed request key. Paging is built with a Pager
 * whose source is created by a factory.
 */
package com.caldaro.android.azuki.search.model

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.search.data.LocationPrediction
import com.caldaro.android.azuki.search.data.RecentKeyword
import com.caldaro.android.azuki.search.data.SearchCategories
import com.caldaro.android.azuki.search.data.SearchParameters
import com.caldaro.android.azuki.search.data.SearchResultItem
import com.caldaro.android.azuki.search.data.SearchResults
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.request.Response
import app.request.remoteFlow

internal class SearchRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val recentKeywordDao: RecentKeywordDao,
    private val locationPredictionDao: LocationPredictionDao,
) : SearchRepository {
    /**
     * Commit follows insert on the same DAO, so these two calls must stay in this order.
     */
    override suspend fun insertLocationPrediction(locationPrediction: LocationPrediction) {
        locationPredictionDao.insert(locationPrediction)
        locationPredictionDao.commit()
    }

    override suspend fun insertRecentKeyword(recentKeyword: RecentKeyword) {
        recentKeywordDao.insert(recentKeyword)
        recentKeywordDao.commit()
    }

    override suspend fun searchPagingFlow(
        searchParameters: SearchParameters,
        searchFlow: MutableSharedFlow<SearchResults>
    ): Flow<PagingData<SearchResultItem>> {
        // pageSize and initialLoadSize both take searchParameters.limit, so the first load matches
        // later pages; with a limit of 20, each load asks for 20 items. With a prefetchDistance of
        // 2, the next page is requested when the list comes within 2 items of the loaded end. The
        // factory lambda builds a new SearchEventPagingSource each time Paging needs one, such as
        // after invalidation, and every instance gets the same searchFlow.
        return Pager(
            config = PagingConfig(
                pageSize = searchParameters.limit,
                prefetchDistance = 2,
                initialLoadSize = searchParameters.limit,
            ),
            pagingSourceFactory = {
                SearchEventPagingSource(
                    searchParameters,
                    apiService,
                    searchFlow
                )
            }
        ).flow
    }

    /**
     * countryCode is passed to the API unchanged, null included, and SEARCH_CATEGORIES names the
     * request for remoteFlow.
     */
    override fun searchCategories(countryCode: String?): Flow<Response<SearchCategories>> {
        return remoteFlow(
            SEARCH_CATEGORIES
        ) { apiService.getSearchCategories(countryCode) }
    }

    override suspend fun recentKeywords(): List<RecentKeyword> {
        return recentKeywordDao.getAll()
    }

    /**
     * Because this is a getter, each read calls getLocations again rather than reusing one Flow.
     */
    override val recentLocation: Flow<List<LocationPrediction>>
        get() = locationPredictionDao.getLocations()

    companion object {
        private const val SEARCH_CATEGORIES = "search_categories_request"
    }
}
