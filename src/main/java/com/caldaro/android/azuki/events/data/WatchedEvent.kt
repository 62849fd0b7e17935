/*
 * Marks an event id as watched in a cache entry stamped at construction time and kept for a
 * seven-day time to live.
 */
package com.caldaro.android.azuki.events.data

import app.data.CacheEntry

import java.util.concurrent.TimeUnit

data class WatchedEvent(
    val eventId: String,
    val id: Int = 0,
    override var createdAt: Long = System.currentTimeMillis(),
) : CacheEntry() {
    override val timeToLive: Long
        get() = TimeUnit.DAYS.toMillis(7)
}
