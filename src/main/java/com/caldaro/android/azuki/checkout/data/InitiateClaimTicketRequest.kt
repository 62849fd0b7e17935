package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * Request body for claiming a ticket, with the event id and the claim sent under "orders".
 */
data class InitiateClaimTicketRequest(
    @field:SerializedName("eventId") val eventId: Int,
    @field:SerializedName("orders") val order: CheckoutClaimTicket,
)
