/*
 * Covers reselling a bought ticket: posting it through the sell and review screens, withdrawing
 * it, the error paths once the server stops, and the payout sum. Every test starts from buy, so
 * event 100 has exactly one bundle. openSellScreen waits until a row is bound. listed reads the
 * bundle state from the server, so the assertions do not depend on what the screen shows.
 * Robolectric does not launch started activities itself, so each next screen is built by hand from
 * the intent that the shadow recorded.
 */
package com.caldaro.android.azuki.tickets

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.cache.Cache
import com.caldaro.android.azuki.data.controller.UserController
import com.caldaro.android.azuki.start.Screens
import com.caldaro.android.azuki.ticketsell.SellTicketsActivity_
import com.caldaro.android.azuki.ticketsell.SellTicketsReviewActivity_
import com.caldaro.android.azuki.ticketsell.SellTicketsThanksActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Ticket resale: the sell, review and thanks screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResaleTest : TicketsBackendTest() {

    @Before
    fun buy() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(100, 1001)
    }

    /**
     * single() throws unless exactly one bundle comes back; the one ticket bought in buy makes
     * that so.
     */
    private fun listed() = UserController.getMyBundles(100, Cache.Hint.NEVER).blockingFirst().first.single().isStatusSeven

    private fun openSellScreen(): SellTicketsActivity_ {
        val intent = SellTicketsActivity_.IntentBuilder_(RuntimeEnvironment.getApplication()).eventId(100).get()
        val activity = Robolectric.buildActivity(SellTicketsActivity_::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.items)
        // The adapter exists and a row's check icon is present only after the bundles load; a tap
        // before this point would find no row.
        awaitMain { list.adapter != null && list.findViewById<View>(R.id.bundleCheckIcon) != null }
        return activity
    }

    @Test
    fun resaleIsPostedAndCancelled() {
        // Choose the ticket at its price and post it from the review screen
        val sell = openSellScreen()
        // Selecting the bundle is what enables checkout, which the next line asserts.
        sell.findViewById<RecyclerView>(R.id.items).findViewById<ImageView>(R.id.bundleCheckIcon).performClick()
        assertTrue(sell.findViewById<View>(R.id.checkout).isEnabled)
        sell.findViewById<View>(R.id.checkout).performClick()
        val reviewIntent = shadowOf(sell).nextStartedActivity
        val review = Robolectric.buildActivity(SellTicketsReviewActivity_::class.java, reviewIntent).setup().get()
        review.findViewById<View>(R.id.primaryButton).performClick()
        var thanks: android.content.Intent? = null
        // The thanks screen starts only after the server replies to the posting.
        // nextStartedActivity removes the intent from the queue, so the also-block keeps hold of
        // it.
        awaitMain { shadowOf(review).nextStartedActivity?.also { thanks = it } != null }
        assertEquals(SellTicketsThanksActivity_::class.java.name, thanks!!.component!!.className)
        assertTrue(listed())

        // The listed ticket, tapped on the sell screen and confirmed, comes off the market
        val again = openSellScreen()
        // On a bundle that is already listed, the tap opens a confirmation AlertDialog instead of
        // toggling the check; its positive button withdraws the listing.
        again.findViewById<RecyclerView>(R.id.items).findViewById<ImageView>(R.id.bundleCheckIcon).performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Withdrawal is asynchronous, and every listed() call is a fresh server read, so this poll
        // waits until the server has applied it.
        awaitMain { !listed() }
        assertFalse(listed())
    }

    @Test
    fun failedPostingLeavesPayOnForARetry() {
        val sell = openSellScreen()
        sell.findViewById<RecyclerView>(R.id.items).findViewById<ImageView>(R.id.bundleCheckIcon).performClick()
        sell.findViewById<View>(R.id.checkout).performClick()
        val review = Robolectric.buildActivity(SellTicketsReviewActivity_::class.java, shadowOf(sell).nextStartedActivity).setup().get()
        // The server can't be reached when the seller posts
        backend.server().stop()
        val pay = review.findViewById<View>(R.id.primaryButton)
        pay.performClick()
        // Any dialog appearing marks the failed call; after that, Pay must still be enabled.
        awaitMain { ShadowDialog.getLatestDialog() != null }
        assertTrue(pay.isEnabled)
    }

    @Test
    fun aFailedPullStopsTheRefreshSpinner() {
        val sell = openSellScreen()
        val swipe = sell.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The server can't be reached when the seller pulls the list down
        backend.server().stop()
        // Screens.pull starts a refresh on the layout. The toast marks the failed reload, and by
        // then the spinner must be off.
        Screens.pull(swipe)
        awaitMain { ShadowToast.shownToastCount() > 0 }
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun computeTotalCountsSelectedAndListedBundlesOnce() {
        val bundles = UserController.getMyBundles(100, Cache.Hint.NEVER).blockingFirst()
        val bundle = bundles.first.single()
        val config = bundles.second
        // Nothing selected, nothing listed: no payout
        assertEquals(0f, SellTicketsActivity_.computeTotal(arrayOf(bundle), arrayOf(), config), 0f)
        bundle.isSelecting = true
        val net = bundle.calculateNetPayout(config)
        assertTrue(net > 0)
        // A null listed array counts as none, so the total is just the selected bundle's net
        // payout.
        assertEquals(net, SellTicketsActivity_.computeTotal(arrayOf(bundle), null, config), 0.001f)
        // A listed bundle counts whether or not it is selected
        assertEquals(2 * net, SellTicketsActivity_.computeTotal(arrayOf(bundle), arrayOf(bundle), config), 0.001f)
    }
}
