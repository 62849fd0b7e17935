/*
 * Pairs a user's event profiles with their events as Gson reads them from one response. Both lists
 * are lateinit. If a key is absent from the JSON, equals, hashCode and toString throw when they
 * touch that list.
 */
package com.caldaro.android.azuki.data.models.event

import com.google.gson.annotations.SerializedName

class UserAttendingEvents {
    @SerializedName("user_event_profile")
    lateinit var userEventProfiles: List<UserEventProfile>

    @SerializedName("event")
    lateinit var events: List<Event>

    /**
     * Two instances are equal when both lists are equal element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAttendingEvents) return false

        if (userEventProfiles != other.userEventProfiles) return false
        if (events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userEventProfiles.hashCode()
        // Combines the two list hashes with the usual multiplier of 31, so swapping the lists
        // changes the result.
        result = 31 * result + events.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserAttendingEvents(userEventProfiles=$userEventProfiles, events=$events)"
    }
}
