/*
 * Stores a snapshot of an event the user opened as a CacheEntry, recording when it was viewed
 * alongside its creation time.
 */
package com.caldaro.android.azuki.home.data

import app.data.CacheEntry

import com.caldaro.android.azuki.events.data.EventStatus

import java.util.Date

/**
 * Venue, group and meta reuse the home card types directly, so a snapshot maps onto a
 * HomeEventCard without any conversion.
 */
data class RecentlyViewedEvent(
    var eventId: Int,
    var name: String,
    var startDate: Date,
    var endDate: Date,
    var timezoneId: String,
    var cover: String?,
    var isOnline: Boolean,
    var eventStatus: EventStatus?,
    var venue: HomeEventCardVenue,
    var group: HomeEventCardGroup,
    var meta: HomeEventCardMeta,
    var salesCutoffUtc: Date?,
    var viewedAt: Long,
    override var createdAt: Long
): CacheEntry() {
    // Recently viewed events never expire
    override val timeToLive: Long
        get() = Long.MAX_VALUE
}
