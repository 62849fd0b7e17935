/*
 * Event scheduling kinds, whose lowercase names map to the constants in both Moshi and Gson
 * through their annotations.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SchedulingType {
    @Json(name = "single")
    @SerializedName("single")
    SINGLE,

    @Json(name = "recurring")
    @SerializedName("recurring")
    RECURRING,

    @Json(name = "session")
    @SerializedName("session")
    SESSION
}
