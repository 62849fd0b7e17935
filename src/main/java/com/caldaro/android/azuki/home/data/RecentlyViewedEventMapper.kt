/*
 * Converts a full Event into the cached RecentlyViewedEvent snapshot, and converts that snapshot
 * into a HomeEventCard for display. fromEvent flattens the event's location settings into the
 * card's venue and address types. toHomeEventCard copies only what the snapshot holds and sets the
 * card-specific fields to fixed values.
 */
package com.caldaro.android.azuki.home.data

import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.LocationDetails
import com.caldaro.android.azuki.events.data.LocationType

object RecentlyViewedEventMapper {
    fun fromEvent(event: Event): RecentlyViewedEvent {
        val locationSettings = event.locationSettings
        // A single timestamp is used for both viewedAt and createdAt, so the two start out equal.
        val createdAt = System.currentTimeMillis()
        // The !! on start.utc and end.utc throws for an event that lacks either UTC time. A
        // missing group name becomes an empty string. The country's long and short forms both take
        // venueCountryCode, because no long country name is read.
        return RecentlyViewedEvent(
            eventId = event.id.toInt(),
            name = event.name,
            startDate = event.start.utc!!,
            endDate = event.end.utc!!,
            timezoneId = event.start.timezone,
            cover = event.details.coverUrl,
            isOnline = event.locationType == LocationType.ONLINE,
            eventStatus = event.status,
            venue = HomeEventCardVenue(
                name = locationSettings.venueName
            ),
            group = HomeEventCardGroup(
                name = event.group?.name ?: ""
            ),
            meta = HomeEventCardMeta(
                address = HomeEventCardAddress(
                    country = LocationDetails(
                        long = locationSettings.venueCountryCode ?: "",
                        short = locationSettings.venueCountryCode ?: ""
                    ),
                    city = LocationDetails(
                        long = locationSettings.venueCityLong ?: "",
                        short = locationSettings.venueCityShort ?: "",
                    ),
                    state = LocationDetails(
                        long = locationSettings.venueStateLong ?: "",
                        short = locationSettings.venueStateShort ?: ""
                    ),
                    postalCode = null,
                    neighborhood = if (locationSettings.neighborhoodLong != null || locationSettings.neighborhoodShort != null) {
                        // A neighborhood is kept when either form exists, and the missing form
                        // becomes an empty string. When both forms are null, the neighborhood is
                        // null.
                        LocationDetails(
                            long = locationSettings.neighborhoodLong ?: "",
                            short = locationSettings.neighborhoodShort ?: ""
                        )
                    } else {
                        null
                    }
                )
            ),
            salesCutoffUtc = event.ticketingOptions?.salesCutoffDateTime?.utc,
            viewedAt = createdAt,
            createdAt = createdAt,
        )
    }

    fun toHomeEventCard(event: RecentlyViewedEvent): HomeEventCard {
        // eventCardId is 0, eventUrl and eventStatus are null, and cacheKey is empty, so the card
        // carries no status even though the snapshot stores one. salesCutoffUtc and viewedAt are
        // not carried over.
        return HomeEventCard(
            eventCardId = 0,
            id = event.eventId,
            startDate = event.startDate,
            endDate = event.endDate,
            name = event.name,
            eventUrl = null,
            timezoneId = event.timezoneId,
            cover = event.cover,
            isOnline = event.isOnline,
            eventStatus = null,
            venue = event.venue,
            group = event.group,
            meta = event.meta,
            cacheKey = "",
            createdAt = event.createdAt,
        )
    }
}
