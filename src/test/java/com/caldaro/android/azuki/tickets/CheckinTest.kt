/*
 * Runs one check-in through the check-in ticket screen and then checks both the reopened screen
 * and the server's ticket record. The test signs in and buys through the base helpers, builds the
 * activity's intent from the current user and event 105, and taps through the ask and validated
 * dialogs. A second activity built from the same intent shows the result. awaitDialog polls until
 * a dialog fragment with the given tag has a view, because the dialogs appear only after
 * asynchronous work.
 */
package com.caldaro.android.azuki.tickets

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.cache.Cache
import com.caldaro.android.azuki.data.controller.UserController
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Check-in: the check-in ticket screen, as the Tickets tab opens it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckinTest : TicketsBackendTest() {

    @Test
    fun checkinMarksTheAttendanceOnTheServerAndTheReopenedTicketShowsItsConfirmation() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(105, 1051)
        // blockingFirst waits for the first emission, and .first takes the User out of the pair
        // that comes back.
        val user = UserController.getMe().blockingFirst().first
        val intent = DevicelessCheckinTicketActivity_.IntentBuilder_(RuntimeEnvironment.getApplication())
            .setEventId(105).setUser(user).get()
        val activity = Robolectric.buildActivity(DevicelessCheckinTicketActivity_::class.java, intent).setup().get()
        // setup() returns before the ticket data arrives; a non-empty title is the sign that it
        // has loaded and been bound.
        awaitMain { activity.findViewById<TextView>(R.id.title_text).text.isNotEmpty() }

        activity.findViewById<TextView>(R.id.cookie_link).performClick()
        // The cookie_link tap opens the ask dialog, and its confirm button sends the check-in;
        // only after that does the validated dialog appear.
        awaitDialog(activity, "DevicelessCheckinAskValidationDialogFragment").requireView()
            .findViewById<TextView>(R.id.confirm_button).performClick()
        awaitDialog(activity, "DevicelessCheckinValidatedDialogFragment")

        // Reopened within the cached answer's ten minutes, the ticket shows its confirmation.
        val reopened = Robolectric.buildActivity(DevicelessCheckinTicketActivity_::class.java, intent).setup().get()
        awaitMain { reopened.findViewById<TextView>(R.id.title_text).text.isNotEmpty() }
        assertEquals("Checked in", reopened.findViewById<TextView>(R.id.cookie_link).text.toString())
        assertTrue(reopened.findViewById<TextView>(R.id.message_text).text.startsWith("Checked in at "))

        // The tickets are read again with Cache.Hint.NEVER, and the event's single ticket must
        // then have status 10.
        val tickets = UserController.getTicketsForEvent(user.id, 105, Cache.Hint.NEVER).blockingFirst()
        assertEquals(10, tickets.first.single().status)
    }

    private fun awaitDialog(activity: DevicelessCheckinTicketActivity_, tag: String): DialogFragment {
        var dialog: DialogFragment? = null
        awaitMain {
            // idleFor moves the looper clock forward 100 ms on every poll, so delayed posts, such
            // as showing a dialog, also run. The plain idle() in awaitMain runs only tasks that
            // are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
            dialog?.view != null
        }
        // This is non-null because awaitMain returns only after dialog?.view was non-null.
        return dialog!!
    }
}
