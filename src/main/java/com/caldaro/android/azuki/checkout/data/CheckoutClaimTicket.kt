package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * type defaults to "claim_tickets", which sets it apart from CheckoutOrder's "tickets".
 */
data class CheckoutClaimTicket(
    @c_2("attendanceId") val attendanceId: Int,
    @c_2("signature") val signature: String,
    @c_2("type") val type: String = "claim_tickets"
)
