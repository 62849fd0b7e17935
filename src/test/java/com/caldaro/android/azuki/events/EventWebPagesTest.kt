/*
 * Starts each event web-page activity from the intent its generated builder produces, runs it
 * under Robolectric, and compares the URL its web view last loaded with the one
 * CaldaroWeb.buildWebUri gives for the expected path. The description cases first fetch event 101
 * through EventController from the test backend set up by the base class, so they rely on that
 * backend's seed data. The ticket case needs only an id string. The Arabic case changes the
 * process-wide default locale and restores it in finally, so later tests run under the original
 * locale.
 */
package com.caldaro.android.azuki.events

import android.webkit.WebView
import com.caldaro.android.azuki.CaldaroWeb
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.controller.EventController
import com.caldaro.android.azuki.events.view.EventDescriptionActivity_
import com.caldaro.android.azuki.events.view.ExternalTicketWebviewActivity
import com.caldaro.android.azuki.events.view.ExternalTicketWebviewActivity_IntentBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The event's web pages: the description ("learn more") and the external ticket page. */
@RunWith(RobolectricTestRunner::class)
class EventWebPagesTest : EventsBackendTest() {

    @Test
    fun openTheDescription() {
        val app = RuntimeEnvironment.getApplication()
        // The event as the event page holds it (legacy model, from the backend).
        val event = EventController.fetchEvent(101, null).blockingFirst().first
        // blockingFirst waits for the first emission, and .first takes the first component of that
        // pair, which is the event object passed to the builder.
        val intent = EventDescriptionActivity_.IntentBuilder_(app).setEvent(event).get()

        // setup() takes the activity through create to resume, so the page load has already been
        // asked for by the time get() returns.
        val activity = Robolectric.buildActivity(EventDescriptionActivity_::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.webview)
        // Whole strings are compared, so scheme, host, path and query must all match exactly.
        assertEquals(
            CaldaroWeb.buildWebUri("event/101/description", false).toString(),
            shadowOf(webView).lastLoadedUrl
        )
    }

    /** A device set to Arabic, whose digits aren't ASCII, still asks for the event's own page. */
    @Test
    fun openTheDescriptionInArabic() {
        val app = RuntimeEnvironment.getApplication()
        val event = EventController.fetchEvent(101, null).blockingFirst().first
        val intent = EventDescriptionActivity_.IntentBuilder_(app).setEvent(event).get()
        // Saved first because Locale.setDefault is process-wide and would leak into later tests.
        val before = Locale.getDefault()
        Locale.setDefault(Locale("ar", "EG"))
        try {
            val activity = Robolectric.buildActivity(EventDescriptionActivity_::class.java, intent).setup().get()

            // The expected path is a literal, so it keeps ASCII digits whatever the locale; a URL
            // formatted with the locale's own digits would not match it.
            assertEquals(
                CaldaroWeb.buildWebUri("event/101/description", false).toString(),
                shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
            )
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun externalTicketPageOpensTheEventsSalesPage() {
        val app = RuntimeEnvironment.getApplication()
        // Here the event id goes in as a String, not as an event object.
        val intent = ExternalTicketWebviewActivity_IntentBuilder(app).setEventId("106").get()

        val activity = Robolectric.buildActivity(ExternalTicketWebviewActivity::class.java, intent).setup().get()

        // This activity reaches its web view through binding rather than findViewById.
        val loaded = shadowOf(activity.binding.webView).lastLoadedUrl
        // Event 106 appears twice, in the path and in utm_content, and true is passed where the
        // description tests pass false, so a change to either flag or to the tracking parameters
        // fails here.
        assertEquals(
            CaldaroWeb.buildWebUri(
                "sales/event/106/tickets?azuki=1&utm_campaign=getTickets&utm_medium=azukiandroid" +
                    "&utm_source=CaldaroAppAndroid&utm_content=event:106", true
            ).toString(),
            loaded
        )
    }
}
