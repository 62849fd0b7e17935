/*
 * Callbacks for tapping a transferable ticket row or starting its transfer.
 */
package com.caldaro.android.azuki.tickets.transfer

import com.caldaro.android.azuki.tickets.data.Attendance

interface OnTransferableTicketClickListener {
    fun onTicketClick(attendance: Attendance)
    fun onTicketTransfer(attendance: Attendance)
}
