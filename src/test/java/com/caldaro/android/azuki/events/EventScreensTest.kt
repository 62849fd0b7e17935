/*
 * Drives the event page, opened through its generated intent builder, against the backend from
 * BackendRule, which serves seeded data at backend.url(). Each test opens event 100 through open,
 * which waits for the event's name so later clicks hit a loaded page. registrationStep chains
 * sign-in, the checkout, picking one ticket and Continue, and two tests share it. Screens.next
 * returns the intent a click started, and its target class is checked; Screens.follow(...).get()
 * returns the started activity, so the test can keep acting on it.
 */
package com.caldaro.android.azuki.events

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.checkout.view.CheckoutActivity
import com.caldaro.android.azuki.checkout.view.PaymentMethodDialogFragment
import com.caldaro.android.azuki.events.view.EventDescriptionActivity_
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.start.Screens
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendRule

/** The event page as the program opens it (its intent builder), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventScreensTest {

    /**
     * JUnit makes a new test instance, and so a new rule, for each test method; sign-in calls are
     * pointed at its url().
     */
    @get:Rule
    val backend = BackendRule()

    /** The seed's event 100 as the program opens it. */
    private fun open(): Activity {
        val page = Screens.start(EventActivity_IntentBuilder(RuntimeEnvironment.getApplication()).putEventId(100).get()).get()
        // The page fills in asynchronously, so waiting for the seeded event name keeps later
        // clicks from landing on an empty page.
        Screens.await { "Shibuya Jazz Night" in Screens.visibleText(page) }
        return page
    }

    @Test
    fun theEventPageShowsTheEventAndGetTicketsOpensItsCheckout() {
        val page = open()

        page.findViewById<View>(R.id.checkout_button).performClick()
        val checkout = Screens.next(page)
        // Only the target class of the started intent is checked; the checkout itself is not
        // started here.
        assertEquals(CheckoutActivity::class.java.name, checkout.component!!.className)
    }

    /** Signed in: Get tickets, one ticket, Continue; the registration step fills in the user's name. */
    @Test
    fun getTicketsThenContinueFillsInTheRegistrationStep() {
        registrationStep()
    }

    /** Signed in, event 100's checkout at its registration step, the user's name filled in. */
    private fun registrationStep(): FragmentActivity {
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        // Sign-in completes asynchronously; waiting for user2 makes sure the checkout sees a
        // signed-in user and can fill in the name.
        Screens.await { UserService.getInstance().user2 != null }
        val page = open()
        // Settling lets the page's pending work finish, so the checkout button is bound before the
        // click.
        Screens.settle(page)
        page.findViewById<View>(R.id.checkout_button).performClick()
        val checkout = Screens.follow(page).get() as FragmentActivity
        val tickets = checkout.findViewById<RecyclerView>(R.id.ticket_list)
        // The ticket list fills asynchronously; clicking before a row exists would make
        // getChildAt(0) return null.
        Screens.await { tickets.childCount > 0 }
        // Tapping the icon in the first ticket row picks one ticket, which Continue needs before
        // it moves on.
        tickets.getChildAt(0).findViewById<View>(R.id.checkoutTicketIconImage).performClick()
        checkout.findViewById<View>(R.id.checkout_button).performClick()
        // The name is read from the view with id password_input. While that view is absent, the
        // safe call yields null, whose toString is "null", so the wait keeps going instead of
        // throwing.
        Screens.await { checkout.findViewById<TextView>(R.id.password_input)?.text.toString() == "Alice Arai" }
        return checkout
    }

    /** Paying for a yen ticket offers the convenience store first, its add-on fee under it, not under PayPal. */
    @Test
    fun theConvenienceStoreFeeShowsUnderTheConvenienceStoreOption() {
        val checkout = registrationStep()
        // the survey's required "First visit?" row, scrolled to as a user does
        checkout.findViewById<RecyclerView>(R.id.summary_list).scrollToPosition(1)
        Screens.settle(checkout)
        Screens.click(checkout, "Yes")
        checkout.findViewById<View>(R.id.checkout_button).performClick()
        // The dialog is a child fragment of one of the activity's fragments, so each fragment's
        // child manager is searched; the result is null until the dialog is added.
        fun dialog() = checkout.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PaymentMethodDialogFragment>().firstOrNull()
        // The binding is used only after the dialog's view exists.
        Screens.await { dialog()?.view != null }
        val methods = dialog()!!.binding
        val options = methods.firstOption.parent as ViewGroup
        assertEquals("+220 fee", methods.secondLabel.text.toString())
        // The fee label's index is exactly one past the first option's in the same parent, so it
        // sits directly under that option.
        assertEquals(options.indexOfChild(methods.firstOption) + 1, options.indexOfChild(methods.secondLabel))
    }

    @Test
    fun theDescriptionOpensTheDescriptionPage() {
        val page = open()
        page.findViewById<View>(R.id.description).performClick()
        assertEquals(EventDescriptionActivity_::class.java.name, Screens.next(page).component!!.className)
    }

    @Test
    fun aCategoryTagOpensTheSearchForThatCategory() {
        val page = open()
        Screens.click(page, "Music")
        val search = Screens.follow(page).get()
        // The search must show the seeded Music event and must not show the other-category event;
        // both checks are repeated until the results settle.
        Screens.await { Screens.visibleText(search).let { "Sold-out Session" in it && "Kotlin Coroutines Deep Dive" !in it } }
    }

    @Test
    fun watchThenUnwatchFromTheEventPage() {
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        Screens.await { UserService.getInstance().user2 != null }
        val page = open()
        Screens.settle(page)
        val watch = page.findViewById<View>(R.id.event_icon)
        watch.performClick()
        // The selected state flips only after the watch request completes, so each click is
        // followed by a wait rather than an immediate assert.
        Screens.await { watch.isSelected }
        watch.performClick()
        Screens.await { !watch.isSelected }
    }
}
