/*
 * Calls AppNavigator.openMyTickets from a plain activity and reads the intent Robolectric recorded
 * as started. It checks that the intent targets MainActivity with ACTION_MAIN and
 * FLAG_ACTIVITY_CLEAR_TOP set. It then starts MainActivity with that same intent to see which
 * bottom-navigation item the screen selects. BackendRule runs around the test, and
 * PlayServicesHost is installed as a shadow.
 */
package com.caldaro.android.azuki.oldactivitysub

import android.app.Activity
import android.content.Intent
import com.caldaro.android.azuki.AppNavigator
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.start.PlayServicesHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendRule

/** The older navigator's helpers (sign-in and ticket flows) open the program's main screen on the tab they ask for. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class])
class AppNavigatorTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun openMyTicketsStartsTheMainScreenOnTheTicketsTab() {
        // Its callers are screens: an activity context, as theirs.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.openMyTickets(caller)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.ACTION_MAIN, intent.action)
        // The flag is tested by mask because other flags may be set beside it.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // visible() attaches the window, so the selected item is read from a shown screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        assertEquals(R.id.menu_item_tickets, main.binding.bottomNavigation.selectedItemId)
    }
}
