/*
 * Card state as it arrives in JSON: Moshi maps the lowercase names "active" and "inactive" to
 * these constants.
 */
package com.caldaro.android.azuki.profile.payments.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CardStatus {
    @Json(name = "active")
    ACTIVE,

    @Json(name = "inactive")
    INACTIVE,
}
