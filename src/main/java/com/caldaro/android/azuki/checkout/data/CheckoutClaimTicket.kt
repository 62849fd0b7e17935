/*
 * Claim request for one attendance, carrying its signature; type defaults to claim_tickets.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class CheckoutClaimTicket(
    @SerializedName("attendanceId") val attendanceId: Int,
    @SerializedName("signature") val signature: String,
    @SerializedName("type") val type: String = "claim_tickets"
)
