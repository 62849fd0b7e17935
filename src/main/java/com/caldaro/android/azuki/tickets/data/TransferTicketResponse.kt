package com.caldaro.android.azuki.tickets.data

import r7.c_2

/**
 * Tagged "attendance" but typed as TransferTicketInfo, not Attendance.
 */
data class TransferTicketResponse(
    @c_2("attendance")
    val transferTicketInfo: TransferTicketInfo
)
