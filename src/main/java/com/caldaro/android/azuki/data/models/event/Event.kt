package com.caldaro.android.azuki.data.models.event

import android.os.Parcelable

import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.search.data.SearchResultItem

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Deprecated("")
@Parcelize
class Event(
    @field:SerializedName("streaming_service")
    val streamingService: StreamingService?,
    @field:SerializedName("pod")
    var pod: Pod,
    @field:SerializedName("split_tickets_enabled")
    val splitTicketsEnabled: Boolean,
) : BaseEvent(), Parcelable, SearchResultItem {

    /**
     * Only the three fields declared here are compared, so events with different id or name but
     * matching streamingService, pod and splitTicketsEnabled are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (streamingService != other.streamingService) return false
        if (pod != other.pod) return false
        if (splitTicketsEnabled != other.splitTicketsEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = streamingService?.hashCode() ?: 0
        result = 31 * result + pod.hashCode()
        result = 31 * result + splitTicketsEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(streamingService=$streamingService, pod=$pod, splitTicketsEnabled=$splitTicketsEnabled)"
    }
}
