package com.caldaro.android.azuki.events

import android.view.View
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.view.CheckoutActivity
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

    @get:Rule
    val backend = BackendRule()

    @Test
    fun theEventPageShowsTheEventAndGetTicketsOpensItsCheckout() {
        val intent = EventActivity_IntentBuilder(RuntimeEnvironment.getApplication()).putEventId(100).get()
        val page = Screens.start(intent).get()
        Screens.await { "Shibuya Jazz Night" in Screens.visibleText(page) }

        page.findViewById<View>(R.id.checkout_button).performClick()
        val checkout = Screens.next(page)
        assertEquals(CheckoutActivity::class.java.name, checkout.component!!.className)
    }
}
