/*
 * Exposes ticket-transfer state to the UI. loadTransferableTickets copies each repository response
 * into a state flow, and two eagerly started lists derived from it pick out transferable and
 * waiting-for-claim attendances, each split into one entry per seat. transferTicket and
 * cancelTransferTicket run in viewModelScope, map any exception, and emit every response as a
 * one-off event on shared flows with no replay, so responses emitted while nothing collects are
 * dropped.
 */
package com.caldaro.android.azuki.tickets.transfer.viewmodel

import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.tickets.data.Attendance
import com.caldaro.android.azuki.tickets.data.AttendanceStatus
import com.caldaro.android.azuki.tickets.data.TransferTicketResponse
import com.caldaro.android.azuki.tickets.transfer.model.TransferTickets
import com.caldaro.android.azuki.tickets.transfer.model.TransferableTicketRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TransferableTicketViewModel(
    ticketTransferRepository: TransferableTicketRepository,
) : BaseViewModel() {

    private val repository = ticketTransferRepository
    /**
     * Starts as Loading; any non-Success value makes both derived lists empty.
     */
    private val transferTicketsState =
        MutableStateFlow<Response<TransferTickets>>(Response.Loading("", null))
    private val transferResultEvents =
        MutableSharedFlow<Response<TransferTicketResponse>>()
    private val cancelTransferEvents = MutableSharedFlow<Response<Any>>()

    val transferTickets: StateFlow<Response<TransferTickets>> = transferTicketsState
    val transferResult: SharedFlow<Response<TransferTicketResponse>> = transferResultEvents
    val cancelTransferTicketResult: SharedFlow<Response<Any>> = cancelTransferEvents

    /**
     * Example: a Success holding one TRANSFERABLE attendance with seats [A1, A2] yields two
     * entries of quantity 1. Eager sharing keeps the value current even with no subscriber.
     */
    val transferableTicketsList: StateFlow<List<Attendance>> = transferTickets.map {
        val tickets = (it as? Response.Success)?.data
        (tickets?.attendance ?: emptyList()).filter { it.status == AttendanceStatus.TRANSFERABLE }
            .flatMap { attendance ->
                splitAttendanceBySeat(attendance)
            }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Same expansion as above, but for attendances awaiting claim.
     */
    val pendingTicketsList: StateFlow<List<Attendance>> = transferTickets.map {
        val tickets = (it as? Response.Success)?.data
        (tickets?.attendance ?: emptyList()).filter {
            it.status == AttendanceStatus.WAITING_FOR_CLAIM
        }.flatMap { attendance ->
            splitAttendanceBySeat(attendance)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())


    // One single-seat copy of the attendance per seat
    private fun splitAttendanceBySeat(attendance: Attendance): List<Attendance> {
        // An attendance with no seats yields nothing, so it drops out of both lists whatever its
        // quantity.
        return attendance.seats.map { seat ->
            attendance.copy(
                seats = listOf(seat),
                quantity = 1
            )
        }
    }

    fun cancelTransferTicket(eventId: String, attendanceId: Int) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            // Every response the repository flow produces is forwarded, not only the final one.
            repository.cancelTransferTicket(eventId, attendanceId).collect { response ->
                response.exception?.exception?.let { exception ->
                    response.setException(mapException(errorHandler, exception))
                }
                cancelTransferEvents.emit(response)
            }
        }
    }

    /**
     * Each call starts its own collector with no cancellation of earlier ones, so overlapping
     * loads all write here and the last emission wins.
     */
    fun loadTransferableTickets(userId: String, eventId: String) {
        viewModelScope.launch {
            repository.fetchTransferableTickets(userId, eventId).collect { response ->
                transferTicketsState.value = response
            }
        }
    }

    fun transferTicket(eventId: String, attendanceId: Int) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            // A fresh error handler is created for each request, and any raw exception is passed
            // through mapException before emitting.
            repository.fetchTransferTicket(eventId, attendanceId).collect { response ->
                response.exception?.exception?.let { exception ->
                    response.setException(mapException(errorHandler, exception))
                }
                transferResultEvents.emit(response)
            }
        }
    }
}
