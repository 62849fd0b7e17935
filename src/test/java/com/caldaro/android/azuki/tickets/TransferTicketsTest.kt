/*
 * Drives TransferableTicketViewModel with the app's repository and Retrofit service: making a
 * transfer link, seeing the ticket move to pending, cancelling it, and the error for an event that
 * has transfers turned off. The ticket lists are read through their value properties. Action
 * results arrive on flows that the test collects into lists on a main-dispatcher scope and polls
 * with awaitMain. The scope is cancelled at the end of each test so its collectors stop.
 */
package com.caldaro.android.azuki.tickets

import app.request.Response
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.tickets.data.TransferTicketResponse
import com.caldaro.android.azuki.tickets.transfer.model.TransferableTransferableTicketRepositoryImpl
import com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Transfer tickets: the view model TransferableTicketActivity collects, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransferTicketsTest : TicketsBackendTest() {

    @Test
    fun transferLinkIsMadeAndCancelled() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(100, 1001, quantity = 2)
        val viewModel = TransferableTicketViewModel(TransferableTransferableTicketRepositoryImpl(apiService()))
        // Results are shared flows without replay: collect first, as the activity does.
        val transfers = mutableListOf<Response<TransferTicketResponse>>()
        val cancels = mutableListOf<Response<Any>>()
        // Dispatchers.Main runs on the Robolectric main looper, so the collectors only run while
        // awaitMain idles it.
        val scope = CoroutineScope(Dispatchers.Main)
        viewModel.transferResult.onEach { transfers += it }.launchIn(scope)
        viewModel.cancelTransferTicketResult.onEach { cancels += it }.launchIn(scope)

        viewModel.loadTransferableTickets("me", "100")
        // Two tickets were bought, so the list is ready once it holds both.
        awaitMain { viewModel.transferableTicketsList.value.size == 2 }
        val ticket = viewModel.transferableTicketsList.value.first()

        viewModel.transferTicket("100", ticket.id)
        awaitMain { transfers.any { it is Response.Success } }
        val link = transfers.last().data!!.transferTicketInfo
        assertEquals(ticket.id, link.id)
        // The claim URL must carry the ticket id as the a parameter. The trailing & checks the
        // whole value, so id 12 does not match a=123.
        assertTrue(link.claimUrl, link.claimUrl.contains("a=${ticket.id}&"))

        viewModel.loadTransferableTickets("me", "100")
        // After the transfer, a reload puts one ticket in pending and leaves one transferable: 2 =
        // 1 + 1.
        awaitMain { viewModel.pendingTicketsList.value.size == 1 }
        assertEquals(1, viewModel.transferableTicketsList.value.size)

        viewModel.cancelTransferTicket("100", ticket.id)
        awaitMain { cancels.any { it is Response.Success } }
        viewModel.loadTransferableTickets("me", "100")
        // Cancelling returns the ticket to the transferable list, back to two, with none pending.
        awaitMain { viewModel.transferableTicketsList.value.size == 2 }
        assertTrue(viewModel.pendingTicketsList.value.isEmpty())
        scope.cancel()
    }

    @Test
    fun transferOfAnEventWithTransfersOffFails() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(101, 1011)
        val viewModel = TransferableTicketViewModel(TransferableTransferableTicketRepositoryImpl(apiService()))
        val transfers = mutableListOf<Response<TransferTicketResponse>>()
        val scope = CoroutineScope(Dispatchers.Main)
        viewModel.transferResult.onEach { transfers += it }.launchIn(scope)
        viewModel.loadTransferableTickets("me", "101")
        // Event 101 was bought once, so its list is ready with one ticket.
        awaitMain { viewModel.transferableTicketsList.value.size == 1 }

        viewModel.transferTicket("101", viewModel.transferableTicketsList.value.first().id)
        awaitMain { transfers.any { it is Response.Failure } }
        // The failed response wraps the server's error, and its CaldaroException carries the
        // server's code, 4051.
        val error = transfers.last().exception!!.exception as CaldaroException
        assertEquals(4051, error.errorCode)
        scope.cancel()
    }
}
