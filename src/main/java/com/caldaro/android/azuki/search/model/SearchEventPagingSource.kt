/*
 * Loads search results for the paging library one page at a time, keyed by page number and moving
 * only forward. Each load calls the API with the fixed search parameters and the page key. It
 * publishes the raw results on the shared flow before turning them into list items.
 */
package com.caldaro.android.azuki.search.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.search.data.RelatedCategories
import com.caldaro.android.azuki.search.data.SearchParameters
import com.caldaro.android.azuki.search.data.SearchResultItem
import com.caldaro.android.azuki.search.data.SearchResults
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Pages one search: each page's events followed by its related-categories row. Every page's
 * results also go to searchFlow (location, tags and analytics). A page shorter than the limit is
 * the last one.
 */
class SearchEventPagingSource(
    private val searchParameters: SearchParameters,
    private val apiService: ApiService,
    private val searchFlow: MutableSharedFlow<SearchResults>
) : PagingSource<Int, SearchResultItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultItem> {
        // The first load has no key, so it starts at the parameters' own page; getRefreshKey
        // returns null, so a refresh comes through this same path.
        val page = params.key ?: searchParameters.page
        return try {
            // Inside with, page still means the local key above, because a local variable wins
            // over a member of the receiver.
            val results = with(searchParameters) {
                apiService.searchEvents(
                    keyword, tagIds, dateRange, dateFrom, dateTo, country, longLat, eventType, debugIp,
                    page, limit
                )
            }
            searchFlow.emit(results)
            val items = if (results.events.isEmpty()) {
                emptyList<SearchResultItem>()
            } else {
                // Example: with limit 20, 20 events on page 3 give 21 items and next key 4, while
                // 7 events give 8 items and no next key. An empty page adds no related row and
                // also ends paging.
                results.events + RelatedCategories(page)
            }
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = if (results.events.size < searchParameters.limit) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, SearchResultItem>): Int? = null
}
