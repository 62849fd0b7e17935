package com.caldaro.android.azuki.home.model

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.caldaro.android.azuki.home.data.RecentlyViewedEvent
import dao.BaseDao

@Dao
abstract class RecentlyViewedEventDao : BaseDao<RecentlyViewedEvent>() {
    /**
     * Returns at most 10 events, highest id first. expires_at is in epoch milliseconds, matching
     * the strftime seconds × 1000 used when deleting.
     */
    @Query("SELECT * FROM recently_viewed_events WHERE expires_at > :now ORDER BY id DESC LIMIT 10")
    abstract fun getRecentlyViewedEventsSince(now: Long): List<RecentlyViewedEvent>
    
    // Clean up expired events
    @Query("DELETE FROM recently_viewed_events WHERE expires_at <= strftime('%s', 'now') * 1000")
    abstract suspend fun deleteOldRecentlyViewedEvents()
    
    // Clear all events
    @Query("DELETE FROM recently_viewed_events")
    abstract suspend fun clearRecentlyViewedEvents()
    
    // Save event and cleanup expired events
    @Transaction
    open suspend fun saveRecentlyViewedEvent(event: RecentlyViewedEvent) {
        // Save the new event
        this.insert(event)

        // Clean up expired events
        deleteOldRecentlyViewedEvents()
    }
}
