/*
 * Checks the Tickets tab of MainActivity after a ticket is bought through the inherited signIn and
 * buyTicket helpers: the card lists its event, the card's options lead to the transfer screen, and
 * the screen survives being recreated with the contact-organizer dialog open. Each test signs in
 * twice, once with the base-class helper before buying and once with Screens.signIn against
 * backend.url() for the app itself. openTicketOptions holds the shared path: build main, switch to
 * Tickets, wait for a More button, then tap it with touch events until a dialog shows.
 */
package com.caldaro.android.azuki.tickets

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.start.PlayServicesHost
import com.caldaro.android.azuki.start.Screens
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity
import com.caldaro.android.azuki.tickets.view.ContactOrganizerDialogFragment
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Tickets tab on the main screen, for a signed-in user who bought a ticket at the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class])
class TicketsTabScreenTest : TicketsBackendTest() {

    @Test
    fun theTicketsTabListsTheBoughtTicketsEvent() {
        signIn("alice@example.com", "alice-pass1")
        // 105 is the event id; the same id is expected later as the transfer intent's eventId.
        buyTicket(105, 1051, quantity = 2)
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Setting selectedItemId acts like a tap on the tab, so the navigation listener shows the
        // tickets fragment.
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_tickets
        // The list fills after the tab opens, so the event name is awaited, and only within the
        // tickets fragment's own view.
        Screens.await {
            main.supportFragmentManager.fragments.any {
                it is MainTicketsFragment && it.isVisible && "Hawker Food Tour" in Screens.visibleText(it.requireView())
            }
        }
    }

    @Test
    fun moreOnATicketCardOpensItsOptionsWhoseTransferOpensTheTransferScreen() {
        val main = openTicketOptions().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val transfer = Screens.next(main)
        assertEquals(TransferableTicketActivity::class.java.name, transfer.component!!.className)
        // 0 is the default when the extra is missing, so a missing eventId fails here instead of
        // passing.
        assertEquals(105, transfer.getIntExtra("eventId", 0))
    }

    @Test
    fun theMainScreenIsRecreatedWithTheContactOrganizerDialogOpen() {
        val controller = openTicketOptions()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Idling the main looper lets the dialog fragment's transaction commit before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        val tickets = controller.get().supportFragmentManager.fragments.filterIsInstance<MainTicketsFragment>().single()
        // The dialog must be the only child of the tickets fragment.
        assertTrue(tickets.childFragmentManager.fragments.single() is ContactOrganizerDialogFragment)
        // A rotation: the framework rebuilds the dialog, then the main screen sets its tabs up anew.
        val main = controller.recreate().get()
        // The wait passes once the recreated main has fragments again, after the dialog has been
        // restored.
        Screens.await { main.supportFragmentManager.fragments.isNotEmpty() }
    }

    /** Shows the Tickets tab with one bought ticket and taps its card's More button, which opens the options. */
    private fun openTicketOptions(): ActivityController<MainActivity> {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(105, 1051)
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val main = controller.get()
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_tickets
        // Waiting until the button is shown makes sure it has a position and size before its
        // centre is worked out.
        Screens.await { main.findViewById<View>(R.id.moreButton)?.isShown == true }
        // A tap on the card's More button, as the finger gives it (the tab reads taps on the list)
        Screens.await {
            val more = main.findViewById<View>(R.id.moreButton)
            // For example, a 48 by 48 button at (100, 400) gives a touch point of (124, 424).
            val at = IntArray(2).also { more.getLocationOnScreen(it) }
            val x = at[0] + more.width / 2f
            val y = at[1] + more.height / 2f
            val time = SystemClock.uptimeMillis()
            // A DOWN and an UP at the same point, 50 ms apart and with meta state 0, make up a
            // tap.
            main.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            main.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            // The block ends with this check, so each time await evaluates it the tap is sent
            // again, until a dialog shows.
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        // The controller is returned, not the activity, so a caller can recreate the screen.
        return controller
    }
}
