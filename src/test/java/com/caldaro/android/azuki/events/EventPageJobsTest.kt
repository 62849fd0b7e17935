/*
 * Drives the event page's view models against the backend's seed data and waits on the main looper
 * for their results. The repository, signIn and awaitMain come from EventsBackendTest. The tests
 * cover event details and sessions, a password-protected event, watching and unwatching, and
 * refetching the user's event profile after the page goes to the background and comes back. They
 * also cover turning a web-only tickets error into the page's web-ticket action.
 */
package com.caldaro.android.azuki.events

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.request.Response
import com.caldaro.android.azuki.events.view.StartCheckoutErrorHandler
import com.caldaro.android.azuki.events.view.handleCheckoutError
import resource.Resource
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.Event
import com.caldaro.android.azuki.events.event.UserEventProfileViewModel
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.viewmodel.EventViewModel
import com.caldaro.android.azuki.events.viewmodel.RecurringEventCarouselViewModel
import com.caldaro.android.azuki.network.ApiError
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/** The event page's data jobs, through the view models the page collects. */
@RunWith(RobolectricTestRunner::class)
class EventPageJobsTest : EventsBackendTest() {

    @Test
    fun openEventShowsTitleAndSessions() {
        val repository = eventRepository()
        val event = EventViewModel(repository)
        val carousel = RecurringEventCarouselViewModel(repository)

        // Details and sessions for event 105 are requested together, and the wait below holds
        // until both succeed.
        event.loadEventDetails(105, "", "")
        carousel.loadEventSessions(105, false, null, null)
        awaitMain { event.eventDetails.value is Response.Success && carousel.sessions.value is Response.Success }

        assertEquals("Hawker Food Tour", event.eventDetails.value!!.data!!.name)
        val sessions = carousel.sessions.value.data!!
        // A published event lists its open and sold-out sessions (the seed's third one is a draft).
        assertEquals(listOf(10501, 10502), sessions.map { it.id })
        // Every session returned has OPEN as its status.
        assertTrue(sessions.all { it.status == EventStatus.OPEN })
    }

    @Test
    fun privateEventNeedsItsPassword() {
        val event = EventViewModel(eventRepository())

        event.loadEventDetails(103, "", "")
        awaitMain { event.eventDetails.value is Response.Failure }
        // The failure's exception is unwrapped twice to reach the CaldaroException that carries
        // the API error code.
        val error = event.eventDetails.value!!.exception!!.exception as CaldaroException
        assertTrue(ApiError.UNAUTHORIZED.matches(error.errorCode))

        // The second argument carries the event's password. With it, the same event now loads.
        event.loadEventDetails(103, "bluenote", "")
        awaitMain { event.eventDetails.value is Response.Success }
        assertEquals("Members-only Rehearsal", event.eventDetails.value!!.data!!.name)
    }

    @Test
    fun watchThenUnwatch() {
        signIn("alice@example.com", "alice-pass1")
        val event = EventViewModel(eventRepository())
        val results = mutableListOf<String>()
        // The watch results are shared flows without replay: collect before acting, as the page does.
        val scope = CoroutineScope(Dispatchers.Main)
        event.startWatchingEvent.onEach { results += "start:" + it.javaClass.simpleName }.launchIn(scope)
        event.stopWatchingEvent.onEach { results += "stop:" + it.javaClass.simpleName }.launchIn(scope)
        // Lets the main looper run once, so both collectors are subscribed before the first watch
        // call is made.
        awaitMain { true }

        event.startWatchingEvent(100)
        awaitMain { "start:Success" in results }
        event.loadEventWatchStatus(100)
        awaitMain { event.eventWatchStatus.value is Response.Success }
        // After a successful watch, the status lists event 100.
        assertEquals(listOf("100"), event.eventWatchStatus.value.data!!.map { it.id })

        event.stopWatchingEvent(100)
        awaitMain { "stop:Success" in results }
        event.loadEventWatchStatus(100)
        // The wait runs until the status is loaded and is empty, because the status from before
        // the unwatch was not empty.
        awaitMain { event.eventWatchStatus.value is Response.Success && event.eventWatchStatus.value.data!!.isEmpty() }
        // Cancelling the scope stops both collectors so they do not outlive the test.
        scope.cancel()
    }

    /**
     * The page went to the background once (sign-in opened over it); back on it, the user's event
     * profile is fetched again and arrives (seed: Alice watches event 101).
     */
    @Test
    fun eventProfileArrivesAfterThePageWasInTheBackground() {
        signIn("alice@example.com", "alice-pass1")
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val profiles = ViewModelProvider(page.get()).get(UserEventProfileViewModel::class.java)
        // An observer that does nothing keeps the LiveData active for the page's lifecycle.
        profiles.liveData.observe(page.get()) {}
        // Moves the page through pause/stop and back to resume, as happens when the sign-in screen
        // opens over it and then closes.
        page.pause().stop()
        page.restart().start().resume()

        profiles.fetchUserEventProfile(Event().apply { id = 101 })
        awaitMain { profiles.liveData.value != null }
        // The profile wrapped in the LiveData value must show event 101 as watched.
        assertTrue(profiles.liveData.value!!.value!!.isWatching)
    }

    /**
     * Get tickets for an event sold on the web only: the tickets request fails with 4034, which
     * the page's checkout error rules turn into the external ticket page, button enabled.
     */
    @Test
    fun webOnlyEventGoesToTheWebTicketPage() {
        val app = RuntimeEnvironment.getApplication()
        val event = EventViewModel(eventRepository())
        // The inventory for event 106 is expected to fail, so the wait holds until it reports
        // Resource.Error.
        event.loadTicketInventory("106")
        awaitMain { event.getTicketInventory().value is Resource.Error }

        var webPageOpened = false
        val page = object : StartCheckoutErrorHandler {
            override val context: Context = app
            // The button starts disabled, so seeing it enabled afterwards shows the error rule
            // ran.
            override val checkoutButton: TextView = Button(app).apply { isEnabled = false }
            override val eventId: Int = 106
            override fun onCheckoutWebOnly() { webPageOpened = true }
            override fun onTicketWinnersOnly() {}
        }
        // The inventory error's exception goes through the page's checkout error rules with both
        // remaining arguments null.
        page.handleCheckoutError(event.getTicketInventory().value!!.error!!.exception, null, null)

        assertTrue(webPageOpened)
        assertTrue(page.checkoutButton.isEnabled)
    }
}

