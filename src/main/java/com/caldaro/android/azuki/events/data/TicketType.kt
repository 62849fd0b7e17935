/*
 * Tells paid tickets from free ones, using the lowercase JSON values "paid" and "free" for both
 * Gson and Moshi.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = false)
enum class TicketType {
    @Json(name = "paid")
    @SerializedName("paid")
    PAID,

    @Json(name = "free")
    @SerializedName("free")
    FREE;
}
