/*
 * Address parts for a home event card, each an optional LocationDetails, so any of them can be
 * null when missing from the JSON; the postal code is read from the snake_case key postal_code.
 */
package com.caldaro.android.azuki.home.data

import com.google.gson.annotations.SerializedName
import com.caldaro.android.azuki.events.data.LocationDetails

data class HomeEventCardAddress(
    @SerializedName("country")
    var country: LocationDetails?,
    @SerializedName("city")
    var city: LocationDetails?,
    @SerializedName("state")
    var state: LocationDetails?,
    @SerializedName("postal_code")
    var postalCode: LocationDetails?,
    @SerializedName("neighborhood")
    var neighborhood: LocationDetails?
)
