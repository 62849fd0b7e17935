/*
 * Describes a hosting group read from JSON and stores it as a cache entry that expires a fixed
 * time after createdAt, with its JSON handled by HostingGroupJsonAdapter.
 */
package com.caldaro.android.azuki.group.data

import app.data.CacheEntry

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HostingGroup (

    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "description")
    val description: String = "",

    @Json(name = "cover")
    val cover: String? = null,

    @Json(name = "logo")
    val logo: String? = null,

    @Json(name = "followerNumber")
    val followerNumber: Int = 0,

    @Json(name = "stats")
    val stats: GroupStats? = null,

    override var createdAt: Long = System.currentTimeMillis()

) : CacheEntry(), Parcelable {
    /**
     * 10080 * 60 * 1000 = 604,800,000 ms. createdAt defaults to the construction time, and this
     * also applies when the JSON omits it.
     */
    override val timeToLive: Long get() =  10080 * 60 * 1000L // 60 minutes * 24 * 7
}
