// In the screens' package: the test fills the fields their AndroidAnnotations subclasses bind from
// layouts of another numbering.
package com.caldaro.android.Azuki.Activity

import android.net.Uri
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.azuki.data.models.Event
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.tickets.TicketsBackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The other-version web ticket and stream pages: each signs its page in through SSO and loads it. */
@RunWith(RobolectricTestRunner::class)
class OldWebTicketTest : TicketsBackendTest() {

    /**
     * User 2 is the signed-in user that both tests give the screen.
     */
    private val alice = User().apply { id = 2 }

    /**
     * On the ticket page, enabled resale should show the primary icon, and the sign-in should
     * record when its cookie was saved.
     */
    @Test
    fun ticketPageIsSignedInAndLoadedWithTheResaleButtonShown() {
        signIn("alice@example.com", "alice-pass1")
        buyTicket(100, 1001)
        val activity = Robolectric.buildActivity(WebviewTicketActivity::class.java).setup().get()
        activity.user = alice
        // Event 100 matches the bought ticket, and enabling resale is what the visible primary
        // icon below depends on.
        activity.event = Event().apply { id = 100; name = "Jazz night"; isResaleEnabled = true }
        activity.webView = WebView(activity)
        activity.progressBar = ProgressBar(activity)
        activity.primaryIcon = ImageView(activity)
        activity.secondaryIcon = ImageView(activity)

        // renderEvent starts the sign-in asynchronously, so the test waits until the web view
        // records a loaded URL.
        activity.renderEvent()
        awaitMain { shadowOf(activity.webView).lastLoadedUrl != null }
        // Checks only that the loaded URL contains this event's ticket path, with 100 matching the
        // event above.
        assertTrue(shadowOf(activity.webView).lastLoadedUrl.contains("event/100/ticket"))
        assertEquals(android.view.View.VISIBLE, activity.primaryIcon.visibility)
        // The signed-in page's cookie is kept for the next three hours
        assertTrue(activity.cookieSavedTime != null)
    }

    @Test
    fun streamPageIsSignedInAndLoaded() {
        signIn("alice@example.com", "alice-pass1")
        // Its manifest theme has an action bar, which the page hides
        val controller = Robolectric.buildActivity(WatchStreamWebviewActivity::class.java)
        // The theme goes through get() before setup() because the window and its action bar are
        // built during onCreate.
        controller.get().setTheme(com.caldaro.android.azuki.R.style.Theme_Caldaro_ActionBar)
        val activity = controller.setup().get()
        activity.user = alice
        activity.event = Event().apply { id = 101 }
        // The stream page's own URI, which the loaded URL must contain after sign-in.
        activity.uri = Uri.parse("https://stream.app.example/101")
        activity.webView = WebView(activity)
        activity.progressBar = ProgressBar(activity)
        activity.refreshLayout = SwipeRefreshLayout(activity)

        // Here initViews, not the lifecycle, starts the signed load, and it runs only after every
        // field is filled.
        activity.initViews()
        awaitMain { shadowOf(activity.webView).lastLoadedUrl != null }
        assertTrue(shadowOf(activity.webView).lastLoadedUrl.contains("stream.app.example/101"))
    }
}
