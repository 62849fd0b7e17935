/*
 * Rows of the transferable ticket list: a ticket for one attendance or a titled section header.
 */
package com.caldaro.android.azuki.tickets.transfer

import com.caldaro.android.azuki.tickets.data.Attendance

sealed class TransferableTicketListItem {
    data class TransferableTicketItem(val attendance: Attendance) : TransferableTicketListItem()
    data class Header(val title: String) : TransferableTicketListItem()
}
