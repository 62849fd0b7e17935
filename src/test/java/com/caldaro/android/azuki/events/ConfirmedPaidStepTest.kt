/*
 * Shows the paid confirmation fragment inside a bare activity that implements the interfaces the
 * fragment calls on its host. The host supplies a user email, split tickets turned on and a
 * Checkout whose ticket quantity each test chooses. It also records the actions the fragment
 * forwards. The test checks the order blurb, whether the transfer section is shown for one or two
 * tickets, and that the transfer button reaches the host.
 */
package com.caldaro.android.azuki.events

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.Checkout
import com.caldaro.android.azuki.data.models.CheckoutTicket
import com.caldaro.android.azuki.data.models.Event
import com.caldaro.android.azuki.data.models.EventCheckout
import com.caldaro.android.azuki.data.models.Sale
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment
import com.caldaro.android.azuki.events.event.checkout.steps.ConfirmedPaidFragment
import com.caldaro.android.azuki.events.event.checkout.steps.ConfirmedPaidFragment_
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The paid confirmation step (steps.ConfirmedPaidFragment_) in a checkout host. */
@RunWith(RobolectricTestRunner::class)
class ConfirmedPaidStepTest {

    /**
     * A minimal host: the toolbar and loading callbacks do nothing, and the three action callbacks
     * only append a label to actions.
     */
    class Host : FragmentActivity(), CheckoutFragment.ICheckoutActivity,
        CheckoutFragment.CheckoutActivityToolbarListener, ConfirmedPaidFragment.ConfirmedPaidFragmentAction {
        private val user = User().apply { email = "alice@example.com" }
        /**
         * Split tickets are on for every host, so the two cases below differ only in ticket
         * quantity.
         */
        private val details = EventCheckout().apply { isSplitTicketsEnabled = true }
        val checkout = Checkout()
        val actions = mutableListOf<String>()
        override fun getSale() = Sale()
        override fun getEventCheckout() = details
        override fun getEvent(): Event? = null
        override fun getMe() = user
        override fun getCheckoutObject() = checkout
        override fun setToolbarTitle(visibility: Int, text: String?) {}
        override fun setToolbarState(visibility: Int, isEnable: Boolean, text: String?) {}
        override fun setCheckoutActivityInfoButton(visibility: Int) {}
        override fun setToolbarVisible(visible: Boolean) {}
        override fun setLoading(loading: Boolean) {}
        override fun onOpenTicketRequested() { actions += "ticket" }
        override fun onTransferRequested() { actions += "transfer" }
        override fun onDiscoverEventsRequested() { actions += "discover" }
    }

    /**
     * Creates and resumes the host, sets one ticket type with the given quantity, then adds the
     * fragment. commitNow makes its views findable as soon as this returns.
     */
    private fun show(quantity: Int): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The tickets are set before the fragment is added, so they are already in the checkout
        // when the fragment starts.
        host.checkout.setCheckoutTickets(arrayOf(CheckoutTicket(1, "General", quantity, 1000.0)))
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ConfirmedPaidFragment_.builder().build()).commitNow()
        return host
    }

    @Test
    fun transferIsOfferedForTwoTicketsAndForwardedToTheHost() {
        val host = show(2)
        // The blurb is built from the host user's email.
        assertEquals("Your order details were sent to alice@example.com.",
            host.findViewById<TextView>(R.id.orderDetailsBlurb).text.toString())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.transferSection).visibility)
        // Clicking transfer must reach the host exactly once, as the transfer action.
        host.findViewById<View>(R.id.transferButton).performClick()
        assertEquals(listOf("transfer"), host.actions)

        // A new host with a single ticket hides the transfer section.
        assertEquals(View.GONE, show(1).findViewById<View>(R.id.transferSection).visibility)
    }
}
