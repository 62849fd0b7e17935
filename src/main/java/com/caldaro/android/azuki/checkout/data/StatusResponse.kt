package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * Checkout status response with the sales id, status, an event id held as a String, and an id.
 */
data class StatusResponse(
    @SerializedName("salesId") var salesId: String,
    @SerializedName("status") var status: CheckoutStatus,
    @SerializedName("eventId") var eventId: String,
    @SerializedName("id") var id: String
)
