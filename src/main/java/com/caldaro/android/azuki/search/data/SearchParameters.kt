package com.caldaro.android.azuki.search.data

/**
 * One search's filters, snapshotted when it starts; limit is the page size.
 */
data class SearchParameters(
    val page: Int,
    val dateRange: String?,
    val dateFrom: String?,
    val dateTo: String?,
    val country: String?,
    val longLat: String?,
    val tagIds: String?,
    val keyword: String?,
    val debugIp: String?,
    val eventType: Int?,
    val limit: Int = 20
) {
    /** Event type 1 asks for online events only. */
    fun isOnlineSearch(): Boolean = eventType == 1
}
