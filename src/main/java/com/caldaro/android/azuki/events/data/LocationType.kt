/*
 * Names the two kinds of event location and maps each to the same lowercase JSON string for both
 * Moshi and Gson.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter is false, so Moshi uses no generated adapter for this enum.
 */
@JsonClass(generateAdapter = false)
enum class LocationType {
    @Json(name = "online")
    @SerializedName(value = "online")
    ONLINE,

    @Json(name = "physical")
    @SerializedName(value = "physical")
    PHYSICAL
}
