/*
 * Holds an event id, its location type and its streaming settings as Gson reads them. The setters
 * are private, so only Gson's reflection or this class can change the values. Equality and hashing
 * use all three fields.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName

class EventsAttending {
    @SerializedName("locationType")
    var locationType: LocationType? = null
        private set

    @SerializedName("id")
    var eventId: Int? = null
        private set

    @SerializedName("streamingSettings")
    var streamingSettings: StreamingSettings? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventsAttending) return false
        if (locationType != other.locationType) return false
        if (eventId != other.eventId) return false
        if (streamingSettings != other.streamingSettings) return false
        return true
    }

    /**
     * Combines the three hashes with a 31 multiplier and counts null as 0, so an instance whose
     * fields are all null hashes to 0 and equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = locationType?.hashCode() ?: 0
        result = result * 31 + (eventId?.hashCode() ?: 0)
        result = result * 31 + (streamingSettings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventsAttending(locationType=$locationType, eventId=$eventId, streamingSettings=$streamingSettings)"
    }
}
