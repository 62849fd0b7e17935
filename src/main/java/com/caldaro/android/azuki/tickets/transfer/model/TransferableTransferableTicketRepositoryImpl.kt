package com.caldaro.android.azuki.tickets.transfer.model

import app.request.RequestFlows
import app.request.Response

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.tickets.data.TransferTicketResponse

/**
 * Each method wraps one ApiService call in RequestFlows.remoteFlow, with a distinct tag per
 * request.
 */
class TransferableTransferableTicketRepositoryImpl(private val apiService: ApiService) :
    TransferableTicketRepository {

    override fun fetchTransferTicket(eventId: String, attendanceId: Int): Flow<Response<TransferTicketResponse>> {
        // This is backed by apiService.transferTicket despite the fetch name.
        return RequestFlows.remoteFlow(
            tag = "transfer_ticket",
            call = { apiService.transferTicket(eventId, attendanceId) }
        )
    }

    override fun cancelTransferTicket(eventId: String, attendanceId: Int): Flow<Response<Any>> {
        return RequestFlows.remoteFlow(
            tag = "cancel_transfer_ticket",
            call = { apiService.cancelTransferTicket(eventId, attendanceId) }
        )
    }

    override fun fetchTransferableTickets(userId: String, eventId: String): Flow<Response<TransferTickets>> {
        return RequestFlows.remoteFlow(
            tag = "transferable_tickets",
            call = { apiService.getTransferableTickets(userId, eventId) }
        )
    }

    companion object {
    }
}
