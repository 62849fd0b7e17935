/*
 * Holds a group's follower, subscriber and event counts, read from and written to JSON by
 * GroupStatsJsonAdapter and passed between Android components as a Parcelable.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class GroupStats(
    @Json(name = "followers")
    var followers: Int? = null,

    @Json(name = "pastEvents")
    var pastEvents: Int = 0,

    @Json(name = "upcomingEvents")
    var upcomingEvents: Int = 0,

    @Json(name = "subscribers")
    var subscribers: Int? = null
) : Parcelable
