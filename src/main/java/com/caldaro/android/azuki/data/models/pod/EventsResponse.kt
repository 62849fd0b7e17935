/*
 * Gson model for a response whose event array is read into events.
 */
package com.caldaro.android.azuki.data.models.pod

import com.caldaro.android.azuki.data.models.event.Event
import com.google.gson.annotations.SerializedName

data class EventsResponse(
    @SerializedName("event")
    val events: List<Event>
)
