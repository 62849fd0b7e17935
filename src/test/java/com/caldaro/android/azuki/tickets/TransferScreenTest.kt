/*
 * Starts the transfer screen for a bought ticket and checks that confirming a transfer hands a
 * share chooser to the system, with the event name and a link in its text. The screen gets the
 * user id, event id and name in its intent. The test waits for the transfer button, taps it and
 * accepts the confirmation dialog.
 */
package com.caldaro.android.azuki.tickets

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.start.Screens
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity_IntentBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/** The ticket transfer screen, as the Tickets tab opens it for a signed-in buyer's event. */
@RunWith(RobolectricTestRunner::class)
class TransferScreenTest : TicketsBackendTest() {

    @Test
    fun transferringATicketSharesItsClaimLink() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(105, 1051)
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        val screen = Screens.start(TransferableTicketActivity_IntentBuilder(RuntimeEnvironment.getApplication())
            .withUserId(2).withEventId(105).withEventName("Hawker Food Tour").get()).get()
        Screens.await { screen.findViewById<View>(R.id.transferButton)?.isShown == true }

        screen.findViewById<View>(R.id.transferButton).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val share = Screens.next(screen)
        // The share goes through a chooser, so the text sits on the wrapped intent in EXTRA_INTENT
        // and not on the chooser itself.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        @Suppress("DEPRECATION")
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "Hawker Food Tour" in text && "http" in text)
    }
}
