/*
 * A Room row linking a pod to an event. It counts as a cache entry that expires ten minutes after
 * its creation time.
 */
package com.caldaro.android.azuki.data.models.event

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import app.data.CacheEntry

import java.util.concurrent.TimeUnit

/**
 * Indexed on both podId and eventId so lookups from either side avoid full scans.
 */
@Entity(
        tableName = "upcoming_event",
        indices = [
            Index("podId"),
            Index("eventId"),
        ]
)
data class UpcomingEvent (
    val podId: Int,
    val eventId: Int,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "upcomingEventCreatedAt")
    override var createdAt: Long = 0L
): CacheEntry() {
    /**
     * Ten minutes is 600,000 ms.
     */
    override val timeToLive: Long
        get() = TimeUnit.MINUTES.toMillis(10)
}
