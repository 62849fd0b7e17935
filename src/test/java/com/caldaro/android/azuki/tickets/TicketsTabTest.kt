/*
 * Checks AttendingEventsViewModel on its own: after a purchase, its first page lists the one event
 * with the bought quantity, and with no sign-in it reports error code 4010. The result is
 * published through get(), so each test polls with awaitMain until it holds a value.
 */
package com.caldaro.android.azuki.tickets

import com.caldaro.android.azuki.data.controller.CaldaroException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Tickets tab's data: AttendingEventsViewModel, which MainTicketsFragment observes, against the
 * stand-in (the tab itself needs its host, the main screen, from the start and main parts).
 */
@RunWith(RobolectricTestRunner::class)
class TicketsTabTest : TicketsBackendTest() {

    @Before
    fun app() {
    }

    @Test
    fun theTabListsABoughtTicket() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(105, 1051, quantity = 2)
        val viewModel = AttendingEventsViewModel()

        viewModel.loadEvents(0, null)
        awaitMain { viewModel.get().value != null }

        val page = viewModel.get().value!!
        assertNull(page.error)
        // The page value pairs events with tickets: first the events, checked by name, then the
        // ticket entries, whose single item carries the quantity 2 from the purchase.
        assertEquals(listOf("Hawker Food Tour"), page.value.first.map { it.name })
        assertEquals(2, page.value.second.single().quantity)
    }

    @Test
    fun signedOutTheTabGetsTheSignInError() {
        // Without a signIn there is no account or token, so the load has to fail.
        val viewModel = AttendingEventsViewModel()

        viewModel.loadEvents(0, null)
        awaitMain { viewModel.get().value != null }

        val error = viewModel.get().value!!.error
        assertTrue(error is CaldaroException && error.errorCode == 4010)
    }
}
