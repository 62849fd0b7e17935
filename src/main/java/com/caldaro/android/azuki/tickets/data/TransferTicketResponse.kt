/*
 * Gson wrapper whose attendance object holds the transferred ticket info.
 */
package com.caldaro.android.azuki.tickets.data

import com.google.gson.annotations.SerializedName

data class TransferTicketResponse(
    @SerializedName("attendance")
    val transferTicketInfo: TransferTicketInfo
)
