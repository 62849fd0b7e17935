/*
 * Links an event id to a pod id as a cache entry living 600000 ms. The optional id defaults to 0.
 */
package com.caldaro.android.azuki.data.models.event

import app.data.CacheEntry

/**
 * createdAt defaults to 0, unlike BaseEvent, which stamps the current time, so a caller that wants
 * a real timestamp must pass one.
 */
class PastEvent(
    val podId: Int,
    val eventId: Int,
    val id: Int = 0,
    override var createdAt: Long = 0
) : CacheEntry() {

    // 10 minutes
    override val timeToLive get() = 600000L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PastEvent) return false

        if (podId != other.podId) return false
        if (eventId != other.eventId) return false
        if (id != other.id) return false
        // createdAt takes part in equality, so the same pod and event cached at two different
        // times are unequal and hash differently.
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = podId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "PastEvent(podId=$podId, eventId=$eventId, id=$id, createdAt=$createdAt)"
    }


}
