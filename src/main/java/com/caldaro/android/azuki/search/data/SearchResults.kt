/*
 * Meta holds only the tag list; location is nullable, so a page may carry none.
 */
package com.caldaro.android.azuki.search.data

import com.caldaro.android.azuki.data.models.event.Event

/**
 * One page of search results: the events, the tags related to them, and the location searched.
 */
data class SearchResults(
    val events: List<Event>,
    val meta: Meta,
    val location: Location?
) {
    data class Meta(
        val tags: List<SearchCategory>
    )
}
