package com.caldaro.android.azuki.search.data

/**
 * A row of the search results list: an event or a block of related categories.
 */
interface SearchResultItem
