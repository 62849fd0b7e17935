/*
 * Holds the minimum and maximum purchase values that the Ticket adapter reads from purchaseLimits,
 * under the same key names for Moshi and Gson, and can be passed in an Android Parcel.
 */
package com.caldaro.android.azuki.checkout.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class TicketPurchaseLimit(
    @SerializedName("minimum")
    @Json(name = "minimum")
    val minimum: Int,
    @SerializedName("maximum")
    @Json(name = "maximum")
    val maximum: Int
) : Parcelable
