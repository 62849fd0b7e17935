// In the screen's package: the test fills the fields its AndroidAnnotations subclass binds from a
// layout of another numbering.
package com.caldaro.android.Azuki.Activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.data.models.Event
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.tickets.TicketsBackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The other-version ticket transfer screen: a bought ticket is transferred and its claim link shared. */
@RunWith(RobolectricTestRunner::class)
class OldTicketTransferTest : TicketsBackendTest() {

    /**
     * Drives a transfer end to end: the list loads, the transfer is tapped and confirmed, a share
     * chooser opens, and a result comes back on back.
     */
    @Test
    fun boughtTicketIsTransferredItsLinkSharedAndItsIdReturned() {
        signIn("alice@example.com", "alice-pass1")
        // Event 100 here matches the event set below, so the screen's list has this ticket to
        // offer.
        buyTicket(100, 1001)
        // setup() runs the lifecycle first; the fields below are assigned afterwards and used only
        // once setupViews runs.
        val activity = Robolectric.buildActivity(TicketTransferActivity::class.java).setup().get()
        activity.user = User().apply { id = 2 }
        activity.event = Event().apply { id = 100; name = "Jazz night" }
        // Each bound field gets a freshly built view before setupViews adds rows and headers to
        // them.
        activity.contentView = FrameLayout(activity)
        activity.progressBar = ProgressBar(activity)
        activity.refreshLayout = SwipeRefreshLayout(activity)
        activity.transferableList = LinearLayout(activity)
        activity.transferableHeader = LinearLayout(activity)
        activity.transferredList = LinearLayout(activity)
        activity.transferredHeader = LinearLayout(activity)

        activity.setupViews()
        // The list fills asynchronously, so its first row exists only once loading has posted back
        // to the main thread.
        awaitMain { activity.transferableList.childCount > 0 }
        activity.transferableList.getChildAt(0).findViewById<Button>(R.id.actionTransfer).performClick()
        // Confirms the transfer in the dialog that the tap opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        var chooser: Intent? = null
        // The share is started as a chooser, and the share intent itself is nested in its
        // EXTRA_INTENT.
        awaitMain { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only checks that the shared text contains a link, not its exact form.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http"))

        // Back returns RESULT_OK with the transferred IDs under TRANSFERRED, and one transfer
        // gives a list of one.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, shadowOf(activity).resultIntent.getIntegerArrayListExtra("TRANSFERRED")!!.size)
    }
}
