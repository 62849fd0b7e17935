/*
 * Drives MainActivity's bottom navigation in Robolectric, with a BackendRule server for each test,
 * and checks which screen each tab brings up. Signed out, the profile tab starts the login
 * activity instead of showing a fragment. Signed in through Screens, the tab shows
 * MainProfileFragment once UserService has loaded the user. Other tests create a user with a raw
 * POST to the signup endpoint and follow the profile's Edit button to the edit screen. A last test
 * delivers a message push to FcmListenerService and checks the count on the profile badge.
 */
package com.caldaro.android.azuki.main

import androidx.fragment.app.Fragment
import com.caldaro.android.Azuki.Activity.profile.EditProfileActivity_
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.AuthenticatorActivity_
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.fcm.FcmListenerService
import com.caldaro.android.azuki.home.view.MainEventsFragment
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.profile.MainProfileFragment
import com.caldaro.android.azuki.search.view.MainSearchFragment
import com.caldaro.android.azuki.start.PlayServicesHost
import com.caldaro.android.azuki.start.Screens
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendRule
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The main screen's four tabs (bottom navigation), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class])
class MainTabsTest {

    /**
     * Annotated on the getter so JUnit sees the rule on the Kotlin property; its url is the base
     * that every request is built on.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * singleOrNull returns null when no fragment or more than one is visible, so a tab switch
     * still in progress never matches.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.fragments.singleOrNull { it.isVisible }

    @Test
    fun eachTabShowsItsScreenAndProfileAsksASignedOutUserToSignIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        for ((tab, screen) in listOf(
            R.id.menu_item_search to MainSearchFragment::class.java,
            R.id.menu_item_tickets to MainTicketsFragment::class.java,
            R.id.menu_item_events to MainEventsFragment::class.java,
        )) {
            // Setting selectedItemId goes through the navigation's selection handling, as a tap on
            // that tab would.
            main.binding.bottomNavigation.selectedItemId = tab
            Screens.await { screen.isInstance(main.shown()) }
        }
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_profile
        // Signed out, the profile tab starts the login activity, read here as the next started
        // intent.
        assertEquals(AuthenticatorActivity_::class.java.name, Screens.next(main).component!!.className)
    }

    @Test
    fun signedInTheProfileTabShowsTheUser() {
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        // The tab opens the profile once the session's user has loaded (before that it asks to sign in).
        Screens.await { UserService.getInstance().user2 != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_profile
        // The profile fragment's view must contain the user's name; a missing view or a different
        // fragment keeps the wait going.
        Screens.await { (main.shown() as? MainProfileFragment)?.view?.let { "Alice" in Screens.visibleText(it) } == true }
    }

    @Test
    fun aNewUserOpensTheProfileTabAndEditsTheProfile() {
        // Creates the account with a form-encoded POST to the backend's signup endpoint.
        val signUp = URL(backend.url() + "signup").openConnection() as HttpURLConnection
        signUp.requestMethod = "POST"
        signUp.doOutput = true
        signUp.outputStream.use { it.write("email=dora@example.com&nickname=Dora&password=Dora-pass1".toByteArray()) }
        // A 200 answer means the account exists before sign-in is tried.
        assertEquals(200, signUp.responseCode)
        Screens.signIn(backend.url(), "dora@example.com", "Dora-pass1")
        Screens.await { UserService.getInstance().user2 != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_profile
        Screens.await { (main.shown() as? MainProfileFragment)?.view?.let { "Dora" in Screens.visibleText(it) } == true }
        // Log out is on screen, so the signed-in profile is showing.
        assertTrue("Log out" in Screens.visibleText(main))
        // Screens.click picks the view by its text; follow then starts the next activity, which
        // must be the edit profile screen.
        Screens.click(main, "Edit")
        assertTrue(Screens.follow(main).get() is EditProfileActivity_)
    }

    @Test
    fun aMessageThatArrivesLaterShowsTheProfileBadge() {
        // The seed host has no unread message: the profile badge is hidden.
        Screens.signIn(backend.url(), "host@example.com", "host-pass1")
        Screens.await { UserService.getInstance().user2 != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // A missing badge keeps the wait going, because null == false is false; only a badge that
        // exists and is hidden ends it.
        Screens.await { main.binding.bottomNavigation.getBadge(R.id.menu_item_profile)?.isVisible == false }
        // Alice writes to the organiser of her event; the push of her message reaches the app.
        val message = Screens.post(backend.url(), "alice@example.com", "alice-pass1", "message/event/100",
            "body=${URLEncoder.encode("Is there a cloakroom?", "UTF-8")}")["data"].asJsonObject["message"].asJsonObject
        // Push payload with type 1 and the message and thread ids, in the same azuki-data shape as
        // other pushes.
        val push = """{"azuki-aps-type":1,"azuki-message-id":"${message["id"].asString}","azuki-thread-id":"${message["thread"].asString}"}"""
        Robolectric.buildService(FcmListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("fcm").addData("azuki-data", push).build())
        // The badge count becomes one once the service has handled the push.
        Screens.await { main.binding.bottomNavigation.getBadge(R.id.menu_item_profile)?.number == 1 }
        assertTrue(main.binding.bottomNavigation.getBadge(R.id.menu_item_profile)!!.isVisible)
    }
}
