/*
 * One event card on the home screen, parsed by Gson from a response's event list and kept as a
 * cache entry with a one-week time to live. The JSON key pod fills group. eventCardId and cacheKey
 * carry no SerializedName, so under Gson's default naming they are matched by their Kotlin field
 * names.
 */
package com.caldaro.android.azuki.home.data

import app.data.CacheEntry
import com.google.gson.annotations.SerializedName
import com.caldaro.android.azuki.data.models.event.EventStatus
import java.util.Date

data class HomeEventCard(
    var eventCardId: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("starts")
    var startDate: Date,
    @SerializedName("ends")
    var endDate: Date,
    @SerializedName("name")
    var name: String,
    @SerializedName("eventUrl")
    var eventUrl: String?,
    @SerializedName("timezoneId")
    var timezoneId: String,
    @SerializedName("cover")
    var cover: String?,
    @SerializedName("online")
    var isOnline: Boolean,
    @SerializedName("status")
    var eventStatus: EventStatus?,
    @SerializedName("venue")
    var venue: HomeEventCardVenue,
    @SerializedName("pod")
    var group: HomeEventCardGroup,
    @SerializedName("meta")
    var meta: HomeEventCardMeta,
    var cacheKey: String,
    override var createdAt: Long
) : CacheEntry() {

    /**
     * One week in milliseconds: 7 days × 86,400,000 ms.
     */
    override val timeToLive: Long
        get() = 604_800_000L
}
