/*
 * Reads and clears stored hosted events. One query feeds a paged list, newest first, and the other
 * empties the whole table.
 */
package com.caldaro.android.azuki.events.model

import androidx.room.Dao
import androidx.room.Query

import dao.BaseDao

import com.caldaro.android.azuki.events.data.EventHosting

import androidx.paging.PagingSource

@Dao
abstract class EventHostingDao : BaseDao<EventHosting>()  {
    /**
     * Each row's sort key is start_utc, falling back to created_utc when start_utc is NULL. For
     * example, a row with start 200 sorts ahead of one with only created 150.
     */
    @Query(
        """
        select id, name, locationType, locationSettings_venueMapUrl, locationSettings_venueName,
        locationSettings_venueCountryCode, locationSettings_venueStateShort,
        locationSettings_neighborhoodShort, locationSettings_venueCityShort, locationSettings_venueGeoCoordinates,
        locationSettings_venueStateLong, locationSettings_venueUrl, locationSettings_neighborhoodLong, locationSettings_venueAddress, locationSettings_venueCityLong,
        created_utc, updated_by_id, coalesce(start_utc, created_utc) as created_at, status
        from event_hosting
        ORDER BY created_at DESC
    """
    )
    abstract fun findAllEventHosting(): PagingSource<Int, EventHosting>

    /**
     * Suspends rather than blocking, and removes every row since the statement has no filter.
     */
    @Query("DELETE FROM event_hosting")
    abstract suspend fun clearAll()
}
