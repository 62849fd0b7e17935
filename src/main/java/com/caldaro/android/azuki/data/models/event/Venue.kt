/*
 * Holds a venue's name, address, time zone, country and coordinates as read by Gson. It is
 * parcelable for passing between components.
 */
package com.caldaro.android.azuki.data.models.event

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a parameterless constructor exists and keys absent from the
 * JSON keep these defaults.
 */
@Parcelize
data class Venue(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("address")
    val address: String = "",

    @SerializedName("timezone_id")
    val timezoneId: String = "",

    @SerializedName("country_code")
    val countryCode: String = "",

    @SerializedName("lng")
    val lng: Double = 0.0,

    @SerializedName("lat")
    val lat: Double = 0.0,
) : Parcelable
