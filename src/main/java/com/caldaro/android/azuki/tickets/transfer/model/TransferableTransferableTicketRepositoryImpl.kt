/*
 * Adapts ApiService to the ticket transfer repository. Each operation hands its API call to
 * requestFlow as a lambda, which leaves to requestFlow both when the call runs and how its outcome
 * becomes a Response.
 */
package com.caldaro.android.azuki.tickets.transfer.model

import app.request.requestFlow
import app.request.Response

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.tickets.data.TransferTicketResponse

/**
 * Each method wraps one ApiService call in requestFlow, with a distinct request id per
 * request.
 */
class TransferableTransferableTicketRepositoryImpl(private val apiService: ApiService) :
    TransferableTicketRepository {

    override fun fetchTransferTicket(eventId: String, attendanceId: Int): Flow<Response<TransferTicketResponse>> {
        // Parameters pass through unchanged, and the lambda captures eventId and attendanceId for
        // whenever requestFlow runs it.
        return requestFlow(
            requestId = "transfer_ticket",
            request = { apiService.transferTicket(eventId, attendanceId) }
        )
    }

    override fun cancelTransferTicket(eventId: String, attendanceId: Int): Flow<Response<Any>> {
        // This is typed Response<Any>, so callers rely on the outcome rather than on a typed body.
        return requestFlow(
            requestId = "cancel_transfer_ticket",
            request = { apiService.cancelTransferTicket(eventId, attendanceId) }
        )
    }

    override fun fetchTransferableTickets(userId: String, eventId: String): Flow<Response<TransferTickets>> {
        return requestFlow(
            requestId = "transferable_tickets",
            request = { apiService.getTransferableTickets(userId, eventId) }
        )
    }

    companion object {
    }
}
