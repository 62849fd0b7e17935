/*
 * Drives SplashActivity under Robolectric and checks where each start lands: the main screen with
 * its Events feed, the maintenance screen when the stored setting or the backend calls for it, the
 * account gate for an action that needs a user, and the notification prompt for a signed-in user.
 * The BackendRule gives each test a server whose state a test can change. Preferences, sign-in and
 * the notification setting are all set before the splash is built, so they hold from its first
 * lifecycle step. The Screens helpers then follow the intent the splash fires and wait on what
 * appears.
 */
package com.caldaro.android.azuki.start

import android.app.NotificationManager
import android.content.Intent
import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.AuthenticatorActivity_
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.maintenance.view.MaintenanceActivity
import com.caldaro.android.azuki.home.view.MainEventsFragment
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.main.view.NotificationPromptFragment
import com.caldaro.android.azuki.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendRule

/**
 * The start: the launcher, SplashActivity, routes to the main screen, whose Events tab shows the
 * backend's feed; to the maintenance screen when the setting says so; through sign-in for an action
 * that needs a user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class])
class StartTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun launchingSplashEndsOnTheMainScreenShowingTheEventsFeed() {
        // setup() takes the splash through create, start and resume, so it makes its routing
        // decision during the build.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        // The cast fails the test if the splash routes to anything other than MainActivity.
        val main = Screens.follow(splash).get() as MainActivity
        assertTrue(splash.isFinishing)
        // The feed's first module and its event cards, as the backend's seed has them for Tokyo.
        Screens.await { Screens.visibleText(main).containsAll(listOf("Popular events", "Kotlin Coroutines Deep Dive")) }
        // A plain launch must leave the Events item selected, and the next line checks that its
        // fragment is actually visible, not merely attached.
        assertEquals(R.id.menu_item_events, main.binding.bottomNavigation.selectedItemId)
        assertTrue(main.supportFragmentManager.fragments.any { it is MainEventsFragment && it.isVisible })
    }

    @Test
    fun withTheMaintenanceSettingOnSplashShowsTheMaintenanceScreen() {
        // commit() writes synchronously, unlike apply(), so the flag is stored before the splash
        // is built.
        CaldaroApplication.getSharedPreferences().edit().putBoolean("maintenance_mode", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        // Screens.next gives the intent the splash fired; its component names the target screen.
        assertEquals(MaintenanceActivity::class.java.name, Screens.next(splash).component!!.className)
        // Unlike the route to main, the splash is not finishing after it sends the user to
        // maintenance.
        assertFalse(splash.isFinishing)
    }

    @Test
    fun anActionLaunchWithTheMaintenanceSettingOnShowsTheMaintenanceScreen() {
        CaldaroApplication.getSharedPreferences().edit().putBoolean("maintenance_mode", true).commit()
        // The intent carries an OPEN_EVENT action under ACTION_INFO; the expected result matches
        // the plain launch, so the action does not skip the maintenance check.
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("ACTION_INFO", AppActionInfo(AppActionType.OPEN_EVENT))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().visible().get()
        assertEquals(MaintenanceActivity::class.java.name, Screens.next(splash).component!!.className)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun anActionThatNeedsASignedInUserGoesThroughTheAccountGate() {
        // No sign-in happens first, so OPEN_MY_TICKETS must be sent to the authenticator.
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("ACTION_INFO", AppActionInfo(AppActionType.OPEN_MY_TICKETS))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().visible().get()
        assertEquals(AuthenticatorActivity_::class.java.name, Screens.next(splash).component!!.className)
    }

    @Test
    fun afterTheMaintenanceScreenClosesTheRecreatedMainShowsTheEventsFeed() {
        // Here maintenance comes from the server, not the stored setting, so the start reaches
        // main first and main then sends the user to maintenance.
        backend.server().setMaintenance(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        // The result of follow is kept whole, because main.get() is later expected to return a new
        // instance, while failed keeps the first one.
        val main = Screens.follow(splash)
        val failed = main.get()
        val toMaintenance = Screens.next(failed)
        val maintenance = Screens.start(toMaintenance).get()
        // The server leaves maintenance before the tap, so the retry finds it available.
        backend.server().setMaintenance(false)
        Screens.click(maintenance, "Try again")
        Screens.await { maintenance.isFinishing }
        // The maintenance screen's result code is handed back to the first main through its
        // shadow, as on a return to it.
        shadowOf(failed).receiveResult(toMaintenance, shadowOf(maintenance).resultCode, null)
        // The identity check (!==) demands a different main instance showing the feed, so a
        // refresh of the old one would not pass.
        Screens.await { main.get() !== failed && Screens.visibleText(main.get()).containsAll(listOf("Popular events", "Kotlin Coroutines Deep Dive")) }
    }

    @Test
    fun aSignedInStartWithNotificationsOffShowsTheNotificationPrompt() {
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        // Notifications are turned off through the NotificationManager shadow; with a signed-in
        // user this is the case that should show the prompt.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        val main = Screens.follow(splash).get() as MainActivity
        Screens.await { main.supportFragmentManager.fragments.any { it is NotificationPromptFragment && it.isVisible } }
        Screens.settle(main)
    }
}
