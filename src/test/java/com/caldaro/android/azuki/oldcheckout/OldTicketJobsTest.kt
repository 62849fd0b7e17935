/*
 * Follows the resale and sign-in jobs through UserController's server calls, after
 * TicketsBackendTest signs in and buys a ticket. One test loads the bundles for event 100 and
 * checks that SellTicketsActivity.calculateTotal counts a bundle only once it is selected. It then
 * sells the bundle and reloads to see it marked sold. The other test signs in through a linked
 * service account and expects a redirect sign-in for an unlinked account to throw
 * CaldaroException.
 */
package com.caldaro.android.azuki.oldcheckout

import com.caldaro.android.Azuki.Activity.SellTicketsActivity
import com.caldaro.android.Azuki.Controller.CaldaroException
import com.caldaro.android.Azuki.Controller.UserController
import com.caldaro.android.Azuki.Model.BundleAttendance
import com.caldaro.android.azuki.data.cache.Cache
import com.caldaro.android.azuki.tickets.TicketsBackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The other-version resale and sign-in screens' server calls (Azuki.Controller.UserController)
 * against the backend stand-in. The screens themselves carry layout ids of another numbering, so
 * their jobs are followed through the calls they make.
 */
@RunWith(RobolectricTestRunner::class)
class OldTicketJobsTest : TicketsBackendTest() {

    /**
     * Reloads event 100's bundles with the same call and hint as the screen's load, returning only
     * the array half of the pair.
     */
    private fun bundles(): Array<BundleAttendance> =
        UserController.getBundles(100, Cache.Hint.NEVER).blockingFirst().first!!

    @Test
    fun boughtTicketIsListedForResaleAndItsTotalCounted() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(100, 1001)

        // SellTicketsActivity's load: the bought ticket as one unsold bundle, with its config
        val loaded = UserController.getBundles(100, Cache.Hint.NEVER).blockingFirst()
        val bundle = loaded.first!!.single()
        assertFalse(bundle.isSold)
        // The pair's second half is the config that both calculateNetPrice and calculateTotal
        // price against.
        val config = loaded.second!!
        // The running total counts a bundle only while it is selected
        assertEquals(0f, SellTicketsActivity.calculateTotal(arrayOf(bundle), null, config), 0f)
        bundle.isSelecting = true
        val net = bundle.calculateNetPrice(config)
        assertTrue(net > 0f)
        // The comparison uses a delta of 0, so one selected bundle must total exactly its own net
        // price.
        assertEquals(net, SellTicketsActivity.calculateTotal(arrayOf(bundle), null, config), 0f)

        // SellTicketsReviewActivity's submit lists it; the list screen then shows it sold
        UserController.sellBundles(100, arrayOf(bundle)).blockingFirst()
        assertTrue(bundles().single().isSold)
    }

    @Test
    fun linkedServiceAccountSignsInAndAnUnlinkedOneIsRefused() {
        // The second argument is empty. The first half of the returned pair must be a non-empty
        // token.
        val tokens = UserController.signinWithService("google-bob", "", "Google").blockingFirst()
        assertTrue(tokens.first!!.isNotEmpty())
        try {
            UserController.signinWithRedirect("apple-nobody", "code", "Apple", "https://app.example/cb").blockingFirst()
            fail("an account nobody linked signed in")
        } catch (e: CaldaroException) {
            // The refusal arrives as a thrown CaldaroException carrying this code, not as an empty
            // result.
            assertEquals(4010, e.errorCode)
        }
    }
}
