/*
 * Lists the ticket states that arrive as snake_case strings, declaring the same string names for
 * Moshi and Gson, and gives each state an integer code. The codes are not unique: UNKNOWN,
 * APPLICATION and ENTRY all carry -1, so a code alone cannot identify one constant.
 */
package com.caldaro.android.azuki.checkout.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = false)
enum class TicketStatus(val code : Int) {
    @SerializedName("-1")
    @Json(name = "-1")
    UNKNOWN(-1),

    @SerializedName("on_application")
    @Json(name = "on_application")
    APPLICATION(-1),

    @SerializedName("on_entry")
    @Json(name = "on_entry")
    ENTRY(-1),

    @SerializedName("on_hold")
    @Json(name = "on_hold")
    HOLD(0),

    @SerializedName("on_sale")
    @Json(name = "on_sale")
    ON_SALE(10),

    @SerializedName("sold_out")
    @Json(name = "sold_out")
    SOLD_OUT(11),

    @SerializedName("cut_off")
    @Json(name = "cut_off")
    CUT_OFF(12),

    @SerializedName("closed")
    @Json(name = "closed")
    CLOSED(13),

    @SerializedName("suspended")
    @Json(name = "suspended")
    SUSPENDED(14),

    @SerializedName("canceled")
    @Json(name = "canceled")
    CANCELED(20),

    @SerializedName("deleted")
    @Json(name = "deleted")
    DELETED(90)
}
