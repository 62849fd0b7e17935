package com.caldaro.android.azuki.tickets

import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.start.PlayServicesHost
import com.caldaro.android.azuki.start.Screens
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Tickets tab on the main screen, for a signed-in user who bought a ticket at the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class])
class TicketsTabScreenTest : TicketsBackendTest() {

    @Test
    fun theTicketsTabListsTheBoughtTicketsEvent() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(105, 1051, quantity = 2)
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_tickets
        Screens.await {
            main.supportFragmentManager.fragments.any {
                it is MainTicketsFragment && it.isVisible && "Hawker Food Tour" in Screens.visibleText(it.requireView())
            }
        }
    }
}
