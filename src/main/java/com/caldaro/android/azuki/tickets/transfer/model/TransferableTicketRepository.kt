/*
 * Ticket transfer operations, each returning a Flow of Response: start or cancel an attendance's
 * transfer for an event, and list a user's transferable tickets for an event.
 */
package com.caldaro.android.azuki.tickets.transfer.model

import app.request.Response

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.tickets.data.TransferTicketResponse

interface TransferableTicketRepository {

    fun fetchTransferTicket(eventId: String, attendanceId: Int): Flow<Response<TransferTicketResponse>>

    fun cancelTransferTicket(eventId: String, attendanceId: Int): Flow<Response<Any>>

    fun fetchTransferableTickets(userId: String, eventId: String): Flow<Response<TransferTickets>>
}
