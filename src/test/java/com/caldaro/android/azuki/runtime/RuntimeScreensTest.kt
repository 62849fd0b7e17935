/*
 * Opens screens through Screens.start with the intents their callers build, and waits through
 * Screens.awaitText until every expected text shows. Most tests first call Screens.signIn against
 * the url of the server BackendRule runs; the event-page and city tests run signed out. show
 * passes pulled for list screens that are pulled until their content appears. The checkout tests
 * fetch event 101 from the API service first, so the intent carries the event the screen expects;
 * one of them also sends the intent through a Parcel.
 */
package com.caldaro.android.azuki.runtime

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.view.CheckoutActivity_IntentBuilder
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.view.EventActivity_
import com.caldaro.android.azuki.home.cities.SelectCityActivity_
import com.caldaro.android.azuki.profile.following.FollowingActivity_IntentBuilder
import com.caldaro.android.azuki.profile.payments.view.ManagePaymentsActivity
import com.caldaro.android.azuki.profile.settings.view.ChangeEmailActivity
import com.caldaro.android.azuki.profile.settings.view.SettingsActivity
import com.caldaro.android.azuki.start.PlayServicesHost
import com.caldaro.android.azuki.start.Screens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendRule

/**
 * Screens as their callers open them, signed in as the seed's Alice against the backend stand-in:
 * each shows what the backend holds (these screens showed nothing, or crashed, before the layout,
 * stand-in and UserService mends).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class])
class RuntimeScreensTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens [intent]'s screen and waits for [texts]; a [pulled] screen's list is pulled till then. */
    private fun show(intent: Intent, vararg texts: String, pulled: Boolean = false): Activity =
        Screens.start(intent).get().also { Screens.awaitText(it, texts.toList(), pulled) }

    /**
     * The url comes from the rule, so sign-in reaches this test's server.
     */
    private fun signIn() = Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")

    @Test
    fun theSettingsScreenListsItsRows() {
        signIn()
        show(Intent(app, SettingsActivity::class.java), "Change password", "Country of residence")
    }

    @Test
    fun changeEmailShowsTheSignedInUsersAddress() {
        signIn()
        show(Intent(app, ChangeEmailActivity::class.java), "Your current email address is alice@example.com")
    }

    @Test
    fun savedCardsListsTheUsersCard() {
        signIn()
        show(Intent(app, ManagePaymentsActivity::class.java), "•••• 4242", pulled = true)
    }

    @Test
    fun followingListsTheFollowedGroup() {
        signIn()
        val screen = show(FollowingActivity_IntentBuilder(app).withAppActionInfo(null).get(), "Tokyo Jazz Club", pulled = true)
        // Waiting for the group's name is not enough on its own: the empty-state text must also be
        // absent from what is visible.
        assertFalse("You are not following any groups yet." in Screens.visibleText(screen))
    }

    @Test
    fun checkoutListsTheEventsTickets() {
        signIn()
        // runBlocking because getEvent suspends. The event fetched here fills the builder's
        // extras.
        val event = runBlocking { AppModule.provideApiService2(AppModule.provideRetrofit2(app)).getEvent(101, null, null) }
        show(
            CheckoutActivity_IntentBuilder(app).event(event).eventId(event.id).eventName(event.name)
                .locationType(event.locationType).group(event.group!!).lawUrl(null).get(),
            "Free entry"
        )
    }

    @Test
    fun checkoutOfAnOnlineEventShowsItsStreamingInfo() {
        signIn()
        val event = runBlocking { AppModule.provideApiService2(AppModule.provideRetrofit2(app)).getEvent(101, null, null) }
        val intent = CheckoutActivity_IntentBuilder(app).event(event).eventId(event.id).eventName(event.name)
            .locationType(event.locationType).group(event.group!!).lawUrl(null).get()
        // The screen gets its intent through a parcel, as a device delivers it.
        val parcel = Parcel.obtain().apply { intent.writeToParcel(this, 0); setDataPosition(0) }
        // setExtrasClassLoader lets the extras' app classes be found when the bundle is read.
        val delivered = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(app.classLoader) }
        parcel.recycle()
        val screen = show(delivered, "Free entry")
        // isShown also requires every ancestor to be visible, not only the view itself.
        assertTrue(screen.findViewById<View>(R.id.tickets_text).isShown)
    }

    @Test
    fun aSessionEventsPageListsItsSessionsAndAnOnlineEventsPageOpens() {
        val page = show(EventActivity_.IntentBuilder_(app).setEventId(105).get(), "Hawker Food Tour")
        // The seed's two open sessions (its third is a draft), as rows of the carousel.
        Screens.await { page.findViewById<RecyclerView>(R.id.session_recycler_view)?.childCount == 2 }
        // A second page opens in the same test, and its texts must include "Online".
        show(EventActivity_.IntentBuilder_(app).setEventId(101).get(), "Kotlin Coroutines Deep Dive", "Online")
    }

    @Test
    fun theCityPickerListsTheCities() {
        // Runs signed out; the city list needs no sign-in.
        show(Intent(app, SelectCityActivity_::class.java), "Tokyo", "Osaka", "Singapore")
    }
}
