/*
 * Runs one ticket through a transfer and its cancellation using the com.caldaro data-layer
 * UserController. getTransferableAttendances answers a pair: its first part lists attendances
 * still transferable and its second lists those waiting for a claim. The test reads that pair
 * before, during and after the transfer to see the ticket move between the two lists and back.
 */
package com.caldaro.android.azuki.backend

import android.net.Uri
import com.caldaro.android.azuki.data.cache.Cache
import com.caldaro.android.azuki.data.controller.UserController
import com.caldaro.android.azuki.deeplink.link.TransferTicketLink
import com.caldaro.android.azuki.tickets.TicketsBackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The older transfer screen's calls (tickettransfer.TicketTransferActivity through the legacy
 * UserController): a claim link is made for one ticket, which then waits for its claim, and is taken back.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyTransferTest : TicketsBackendTest() {

    @Test
    fun aTransferWaitsForItsClaimUntilTakenBack() {
        signIn("alice@example.com", "alice-pass1")
        // Two tickets are bought so that one stays transferable while the other waits, which is
        // what separates the two parts of the pair below.
        buyTicket(100, 1001, quantity = 2)
        val ticket = UserController.getTransferableAttendances(2, 100, Cache.Hint.NEVER).blockingFirst().first[0]

        val answer = UserController.transferTicket(100, ticket.id).blockingFirst()
        // The claim_url from the transfer answer is parsed by the app's own deep-link class, so
        // the link the sender would share resolves back to this attendance.
        val link = TransferTicketLink().apply { uri = Uri.parse(answer.get("attendance").get("claim_url").textValue()) }
        assertEquals(ticket.id, link.buildActionInfo(true).extras.getInt("ATTENDANCE_ID"))
        val waiting = UserController.getTransferableAttendances(2, 100, Cache.Hint.NEVER).blockingFirst()
        // Of the two tickets, one is left transferable and the other now sits alone in the waiting
        // list.
        assertEquals(1, waiting.first.size)
        assertEquals(ticket.id, waiting.second.single().id)

        UserController.cancelTicketTransfer(100, ticket.id).blockingFirst()
        val back = UserController.getTransferableAttendances(2, 100, Cache.Hint.NEVER).blockingFirst()
        // After the cancellation both tickets are transferable again and nothing waits for a
        // claim.
        assertEquals(2, back.first.size)
        assertEquals(0, back.second.size)
    }
}
