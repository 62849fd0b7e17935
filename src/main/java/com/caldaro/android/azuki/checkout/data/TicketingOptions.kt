/*
 * Holds ticket sale settings read from JSON by Moshi or Gson, with a Kotlin default for every
 * field: false, zero, null or a default DateTime. Three fields carry only the Gson annotation, and
 * their property names match those keys. isSalesCutoffExtendable is nullable, so null stays
 * distinct from false.
 */
package com.caldaro.android.azuki.checkout.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import com.caldaro.android.azuki.data.models.DateTime

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class TicketingOptions(
    @SerializedName("allowTicketTansfer")
    @Json(name = "allowTicketTansfer")
    val willAllowTicketTransfer: Boolean = false,
    @SerializedName("maxSalesCutoffExtension")
    val maxSalesCutoffExtension: Boolean? = null,
    @SerializedName("purchaseLimit")
    @Json(name = "purchaseLimit")
    val purchaseLimit: Int = 0,
    @SerializedName("salesCutoff")
    @Json(name = "salesCutoff")
    val salesCutoffDateTime: DateTime = DateTime(),
    @SerializedName("maxTicketsPerTransaction")
    @Json(name = "maxTicketsPerTransaction")
    val maxTicketsPerTransaction: Int? = null,
    @SerializedName("hasPromoCodes")
    val hasPromoCodes: Boolean = false,
    @SerializedName("isSalesCutoffExtendable")
    val isSalesCutoffExtendable: Boolean? = false
) : Parcelable
