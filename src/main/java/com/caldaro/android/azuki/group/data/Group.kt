/*
 * Defines Group as a mutable data class whose constructor properties map one to one onto JSON keys
 * of the same name, with defaults used when keys are missing. It extends CacheEntry, supplying a
 * creation time taken when the object is built and a fixed lifetime of seven days.
 */
package com.caldaro.android.azuki.group.data

import app.data.CacheEntry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class Group(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "countryCode")
    var countryCode: String = "",
    @Json(name = "videoUrl")
    var videoUrl: String? = "",
    @Json(name = "logo")
    var logo: String? = "",
    @Json(name = "stats")
    var stats: GroupStats? = null,
    @Json(name = "cover")
    var cover: String? = "",
    @Json(name = "name")
    var name: String = "",
    @Json(name = "description")
    var description: String = "",
    @Json(name = "subdomain")
    var subdomain: String? = "",
    @Json(name = "type")
    var type: String = "",
    @Json(name = "peacom")
    var peacom: String = "",
    @Json(name = "owner")
    var owner: Owner? = null,
    @Json(name = "locationHint")
    var locationHint: String = "",
    @Json(name = "url")
    var url: String = ""
) : CacheEntry() {
    /**
     * Declared in the body, not the constructor, so the data class equals, hashCode, toString and
     * copy ignore it, and a copy gets a fresh current time.
     */
    override var createdAt: Long = System.currentTimeMillis()

    /**
     * Recomputed on each read: 7 days is 604,800,000 milliseconds.
     */
    override val timeToLive: Long
        get() = TimeUnit.DAYS.toMillis(7)
}
