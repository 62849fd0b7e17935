/*
 * Drives SettingsActivity and the linked-accounts screen it opens as a user would: touch events go
 * to the activity's item-touch listener, and whatever activity a tap launches is then started. The
 * password test follows the whole reset: the dialog's confirm, the toast, a check that a later
 * user reload sends nothing more, then a reset through the server's form endpoint and a sign-in
 * with the new password. The linking tests answer each service's sign-in by its own route: a
 * LoginManager answer, a redirect through the web view client for the web pages, or an activity
 * result.
 */
package com.caldaro.android.azuki.groupprofile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.Azuki.Activity.profile.SocialMediaActivity_
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.events.EventsBackendTest
import com.caldaro.android.azuki.profile.settings.view.SettingsActivity
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.start.PlayServicesHost
import com.caldaro.android.azuki.start.Screens
import com.caldaro.android.azuki.viewmodel.MeViewModel
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Date

/**
 * The settings screen's rows: the linked-accounts row opens the social-media screen, which lists the
 * services and links each through its sign-in; the change-password row mails a reset link.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : EventsBackendTest() {

    /** Taps the list's row at [position], a moment after any earlier tap, as the screen's touch listener sees it. */
    private fun tap(screen: RecyclerView.OnItemTouchListener, list: RecyclerView, position: Int) {
        // idleFor also moves SystemClock forward, so this tap's timestamps fall a second after any
        // earlier tap's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Measuring and laying out at 1080 × 1920 gives the rows real bounds; without that their
        // size would be zero and the tap point meaningless.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // getChildAt counts attached children, so position works only for rows already laid out on
        // screen.
        val row = list.getChildAt(position)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val now = SystemClock.uptimeMillis()
        // DOWN, then UP 50 ms later at the row's centre, both handed straight to
        // onInterceptTouchEvent, which is what a short single tap looks like to the listener.
        screen.onInterceptTouchEvent(list, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        screen.onInterceptTouchEvent(list, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Returns the status code without reading the body; the caller checks it for 200.
     */
    private fun post(path: String, form: String): Int {
        val connection = URL(backend.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.responseCode
    }

    @Test
    fun theLinkedAccountsRowOpensTheSocialMediaScreen() {
        signIn("alice@example.com", "alice-pass1")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().visible().get()
        // The activity is itself the touch listener. Row 1 is the linked-accounts row here, and
        // row 2 is the password row in the next test.
        tap(activity, activity.findViewById(R.id.settingsList), 1)
        // nextStartedActivity returns the intent the tap asked for; the screen it names is built
        // by hand below from that intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SocialMediaActivity_::class.java.name, started.component!!.className)
        // The screen it opens shows a row for each service (the user is loaded by then, as in the program).
        Screens.await { UserService.getInstance().user2 != null }
        val screen = Robolectric.buildActivity(SocialMediaActivity_::class.java, started).setup().visible().get()
        val services = screen.findViewById<RecyclerView>(R.id.simpleList)
        services.measure(1080, 1920)
        services.layout(0, 0, 1080, 1920)
        // itemCount counts the adapter's rows and childCount the laid-out ones; both must be
        // positive.
        assertTrue(services.adapter!!.itemCount > 0 && services.childCount > 0)
    }

    @Test
    fun changingThePasswordMailsOneLinkWhoseNewPasswordSignsIn() {
        signIn("alice@example.com", "alice-pass1")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().visible().get()
        tap(activity, activity.findViewById(R.id.settingsList), 2)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's confirm sends the request, and its answer shows as a toast.
        awaitMain { ShadowToast.shownToastCount() > 0 }
        assertEquals(activity.getString(R.string.password_update_instruction_sent), ShadowToast.getTextOfLatestToast())

        // A later change of the user sends no second request.
        val me = ViewModelProvider(activity).get(MeViewModel::class.java)
        var changes = 0
        // observeForever delivers the current value at once, so changes reaches 2 only after the
        // reload has published.
        me.get().observeForever { changes++ }
        me.reloadUser()
        awaitMain { changes >= 2 }
        // Three seconds of real time, in 100 ms looper steps, gives any delayed second request
        // time to show a toast.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, ShadowToast.shownToastCount())

        // The mailed link's page sets the new password, which signs in.
        assertEquals(200, post("user/reset_password",
            "email=alice@example.com&code=${backend.server().lastCode("alice@example.com")}&password=alice-pass2"))
        // signIn reads an access_token from the reply, so it fails if the new password is refused.
        signIn("alice@example.com", "alice-pass2")
    }

    private fun Activity.webView(): WebView? {
        // Searches depth-first from the decor view and returns the first WebView found, or null.
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(window.decorView)
    }

    /** The sign-in page in the screen's web view goes to [url], as its web view client is asked. */
    private fun redirect(screen: Activity, url: String) {
        val webView = screen.webView()!!
        // Calls the client's shouldOverrideUrlLoading directly, as the web view would on a
        // redirect, with a request object built for it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /** Alice's linked-accounts screen, opened as from the settings screen: the user is loaded first. */
    private fun linkedAccounts(): SocialMediaActivity_ {
        signIn("alice@example.com", "alice-pass1")
        Screens.await { UserService.getInstance().user2 != null }
        return Robolectric.buildActivity(SocialMediaActivity_::class.java).setup().visible().get()
    }

    /** The user approves on the Twitter sign-in page (the backend stand-in's); gives where it sends them back. */
    private fun approve(twitter: Activity): String {
        // lastLoadedUrl is the sign-in page the screen loaded; each request for it here is one
        // approval.
        val page = URL(shadowOf(twitter.webView()).lastLoadedUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header, the callback URL, can be read and
        // handed to redirect.
        page.instanceFollowRedirects = false
        return page.getHeaderField("Location")
    }

    @Test
    @Config(shadows = [PlayServicesHost::class])
    fun aTwitterSignInThatTheServiceRefusesSaysSoAndLinksNothing() {
        val screen = linkedAccounts()
        val rows = screen.findViewById<RecyclerView>(R.id.simpleList)
        Screens.await { "Link Twitter" in Screens.visibleText(screen) }
        tap(screen, rows, 1)
        val twitter = Screens.start(Screens.next(screen)).get()
        Screens.await { twitter.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        // The user approves twice (the page reloaded); the first approval's verifier is no longer valid.
        val first = approve(twitter)
        approve(twitter)
        // Only the first approval's callback is handed back, after the second approval has been
        // made.
        redirect(twitter, first)
        awaitMain { ShadowToast.shownToastCount() > 0 }
        assertEquals(twitter.getString(R.string.c_sign_in_failed), ShadowToast.getTextOfLatestToast())
        // The list screen still offers to link, so nothing was stored.
        assertTrue("Link Twitter" in Screens.visibleText(screen))
    }

    @Test
    @Config(shadows = [PlayServicesHost::class])
    fun eachLinkedAccountsRowLinksItsServiceThroughItsSignInAndUnlinksIt() {
        val screen = linkedAccounts()
        val rows = screen.findViewById<RecyclerView>(R.id.simpleList)
        // Each service makes a round trip: tap, answer the sign-in, wait until it finishes, pass
        // its result back to the list screen, check the linked label, then tap again to unlink.
        fun link(row: Int, service: String, answer: (Activity) -> Unit) {
            Screens.await { "Link $service" in Screens.visibleText(screen) }
            tap(screen, rows, row)
            val started = Screens.next(screen)
            val signIn = Screens.start(started).get()
            answer(signIn)
            Screens.await { signIn.isFinishing }
            // receiveResult hands the sign-in's result code and intent to the list screen, so it
            // gets them the way it gets a result from an activity it started.
            shadowOf(screen).receiveResult(started, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
            Screens.await { "$service (linked)" in Screens.visibleText(screen) }
            tap(screen, rows, row)
            Screens.await { "Link $service" in Screens.visibleText(screen) }
        }
        // Each sign-in answers as its user would: Facebook's stand-in by the test's call, Twitter's
        // OAuth page (the backend stand-in's) approved, Google's sign-in screen and Apple's page.
        LoginManager.answerForTest(AccessToken("facebook-alice", Date(Long.MAX_VALUE)))
        // The answer is set before the tap, so the row's login receives it without further input;
        // the lambda has nothing to do.
        link(0, "Facebook") {}
        link(1, "Twitter") { twitter ->
            Screens.await { twitter.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
            redirect(twitter, approve(twitter))
        }
        link(2, "Google") { google ->
            val account = GoogleSignInAccount.zaa("1", "google-alice", "alice@example.com", "Alice", null, null, null, 0L, "1", emptySet<Scope>())
            // The sign-in screen started an activity of its own; answering it with RESULT_OK and
            // an account under that extra key completes the sign-in.
            shadowOf(google).receiveResult(Screens.next(google), Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        }
        link(3, "Apple") { apple ->
            val callback = Uri.parse(shadowOf(apple.webView()).lastLoadedUrl).getQueryParameter("redirect_uri")
            // redirect_uri is read from the loaded page's query, and the callback gets the
            // id_token and code parameters a completed sign-in sends back.
            redirect(apple, "$callback?id_token=apple-alice&code=apple-code")
        }
    }
}
