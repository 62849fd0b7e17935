package com.caldaro.android.azuki.events.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import r7.c_2

/**
 * With generateAdapter set to false, the Json names give the lower-case values "paid" and "free"
 * on the wire.
 */
@JsonClass(generateAdapter = false)
enum class TicketType {
    @Json(name = "paid")
    @c_2("paid")
    PAID,

    @Json(name = "free")
    @c_2("free")
    FREE;
}
