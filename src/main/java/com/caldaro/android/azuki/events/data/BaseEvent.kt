/*
 * Event model that can be parsed by Moshi through a generated adapter or by Gson, with both
 * annotations naming the same JSON keys. Parcelize lets it be passed between Android components,
 * and as a CacheEntry it has a fixed seven-day time to live. Every property has a default, so
 * missing fields fall back to empty strings, fresh DateTime values, PHYSICAL location, OPEN status
 * or null. createdAt defaults to the moment the object is constructed.
 */
package com.caldaro.android.azuki.events.data

import app.data.CacheEntry

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.checkout.data.TicketingOptions
import com.caldaro.android.azuki.data.models.DateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.concurrent.TimeUnit

import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * The class is open, so other event types can extend it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
open class BaseEvent(
    @Json(name = "id")
    @SerializedName("id")
    var id: String = "",

    @Json(name = "name")
    @SerializedName("name")
    var name: String = "",

    @Json(name = "created")
    @SerializedName("created")
    var created: DateTime? = null,

    @Json(name = "start")
    @SerializedName("start")
    var start: DateTime = DateTime(),

    @Json(name = "end")
    @SerializedName("end")
    var end: DateTime = DateTime(),

    @Json(name = "ticketingOptions")
    @SerializedName("ticketingOptions")
    var ticketingOptions: TicketingOptions? = null,

    @Json(name = "compliance")
    @SerializedName("compliance")
    var compliance: Compliance? = null,

    @Json(name = "countryId")
    @SerializedName("countryId")
    var countryId: String = "",

    @Json(name = "tags")
    @SerializedName("tags")
    var tags: List<Tag>? = null,

    @Json(name = "details")
    @SerializedName("details")
    var details: EventDetails = EventDetails(),

    @Json(name = "locationType")
    @SerializedName("locationType")
    var locationType: LocationType = LocationType.PHYSICAL,

    @Json(name = "groupId")
    @SerializedName("groupId")
    var groupId: String? = null,

    @Json(name = "group")
    @SerializedName("group")
    var group: Group? = null,

    @Json(name = "listingOptions")
    @SerializedName("listingOptions")
    var listingOptions: ListingOptions? = null,

    @Json(name = "status")
    @SerializedName("status")
    var status: EventStatus? = EventStatus.OPEN,

    @Json(name = "tickets")
    @SerializedName("tickets")
    var tickets: List<Ticket>? = null,

    @Json(name = "miscSettings")
    @SerializedName("miscSettings")
    var miscSettings: MiscSettings? = null,

    @Json(name = "externalTicketingUrl")
    @SerializedName("externalTicketingUrl")
    var externalTicketingUrl: String? = null,

    override var createdAt: Long = System.currentTimeMillis()

) : CacheEntry(), Parcelable {

    // Any run of three or more whitespace characters becomes a single newline. For example, "Jazz
    // Night" becomes "Jazz\nNight", while "Jazz  Night" with two spaces is left unchanged. Because
    // \s also matches line breaks, existing newline runs are collapsed too.
    val annotatedName: String
        get() = name.replace("\\s{3,}".toRegex(), "\n")

    // Always seven days, which is 604,800,000 ms. It is recomputed on each read rather than
    // stored.
    override val timeToLive: Long
        get() = TimeUnit.DAYS.toMillis(7)
}
