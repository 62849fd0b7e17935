/*
 * Declares the search data contract: a paged result stream built from search parameters plus a
 * caller-supplied shared flow, writes for recent keywords and chosen locations, a remote category
 * request keyed by an optional country code, and reads of the stored keywords and locations.
 */
package com.caldaro.android.azuki.search.model

import androidx.paging.PagingData
import com.caldaro.android.azuki.search.data.LocationPrediction
import com.caldaro.android.azuki.search.data.RecentKeyword
import com.caldaro.android.azuki.search.data.SearchCategories
import com.caldaro.android.azuki.search.data.SearchParameters
import com.caldaro.android.azuki.search.data.SearchResultItem
import com.caldaro.android.azuki.search.data.SearchResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.request.Response

interface SearchRepository {

    /**
     * The caller owns searchFlow and receives the paging stream for the same parameters.
     */
    suspend fun searchPagingFlow(
        searchParameters: SearchParameters,
        searchFlow: MutableSharedFlow<SearchResults>
    ): Flow<PagingData<SearchResultItem>>

    suspend fun insertRecentKeyword(recentKeyword: RecentKeyword)
    suspend fun insertLocationPrediction(locationPrediction: LocationPrediction)

    fun searchCategories(countryCode: String?): Flow<Response<SearchCategories>>

    suspend fun recentKeywords(): List<RecentKeyword>

    val recentLocation: Flow<List<LocationPrediction>>
}
