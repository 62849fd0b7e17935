/*
 * Gson model pairing a transferred attendance id with its claim_url value.
 */
package com.caldaro.android.azuki.tickets.data

import com.google.gson.annotations.SerializedName

data class TransferTicketInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("claim_url")
    val claimUrl: String,
)
