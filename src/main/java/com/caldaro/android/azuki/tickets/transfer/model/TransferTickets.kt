/*
 * Gson model of a transferable tickets response, read from its "attendance" list.
 */
package com.caldaro.android.azuki.tickets.transfer.model

import com.caldaro.android.azuki.tickets.data.Attendance

import com.google.gson.annotations.SerializedName

data class TransferTickets(
    @SerializedName("attendance")
    val attendance: List<Attendance>
)
