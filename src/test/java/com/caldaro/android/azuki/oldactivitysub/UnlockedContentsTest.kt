/*
 * Signs in and buys one ticket for event 100, then reloads UnlockableContentsViewModel. It waits
 * up to ten seconds for the unread count, idling the main looper every 20 ms so that posted
 * updates land. It checks the single unlocked item and its unread count, then marks the contents
 * seen.
 */
package com.caldaro.android.azuki.oldactivitysub

import android.os.Looper
import com.caldaro.android.Azuki.viewmodel.UnlockableContentsViewModel
import com.caldaro.android.azuki.tickets.TicketsBackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The other-version unlocked-contents list (viewmodel.UnlockableContentsViewModel): the contents
 * of the events the user holds tickets for, counted as unread until marked seen.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockedContentsTest : TicketsBackendTest() {

    @Test
    fun contentsOfATicketsEventAreUnreadUntilSeen() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(100, 1001)
        val viewModel = UnlockableContentsViewModel()
        // observeForever keeps get()'s LiveData active while the test reads it.
        viewModel.get().observeForever { }
        viewModel.reload()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.unreadOfferCount.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Set list and recordings", viewModel.get().value!!.value!!.single().name)
        assertEquals(1, viewModel.unreadOfferCount.value)

        viewModel.markContentsSeen(1)
        // The main looper is idled once so the new count is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, viewModel.unreadOfferCount.value)
    }
}
