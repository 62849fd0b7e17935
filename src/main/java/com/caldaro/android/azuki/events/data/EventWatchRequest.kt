package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName

/**
 * Body of the request that adds an event to the user's watch list.
 */
data class EventWatchRequest(
    @SerializedName("eventId")
    val eventId: Int
)
