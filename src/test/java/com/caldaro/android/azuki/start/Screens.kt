/*
 * Helpers that the start and push tests share to drive screens. await() is the loop the others
 * rest on: it advances Robolectric's main looper in 100 ms steps and sleeps briefly, so real
 * threads such as backend calls get time. next(), awaitText() and settle() build on the same
 * turning of the looper. next() reads the intent an activity started, start() builds the activity
 * it names, and follow() chains the two. signIn() and post() talk plain HTTP to the backend, and
 * visibleText() walks the view tree that click(), awaitText() and settle() read.
 */
package com.caldaro.android.azuki.start

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.azuki.AppLocalStore
import com.caldaro.android.azuki.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * Drives the program in Robolectric as its host would: turns the main looper while the backend
 * calls (real threads) answer, follows the activities the program starts, and reads back what a
 * screen shows (its visible text, a PNG of its window).
 */
object Screens {

    /**
     * Signs a seed user in at the backend stand-in ([endpoint]) and keeps the account where the
     * account gate keeps it after a sign-in (AccountManager: token under the account type, user secret),
     * on a device where the main screen's one-time forced logout ("FORCE_LOGOUT_USERS") already ran.
     */
    fun signIn(endpoint: String, email: String, password: String) {
        // The path is joined by plain concatenation, so endpoint must end with a slash.
        val connection = URL(endpoint + "signin").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The e-mail and password go into the form body exactly as given.
        connection.outputStream.use { it.write("username=$email&password=$password".toByteArray()) }
        // HttpURLConnection throws on reading the body of an error answer, so a failed sign-in
        // ends the test with an exception.
        val session = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        val app = RuntimeEnvironment.getApplication()
        val accountType = app.getString(R.string.account_type)
        val account = Account(email, accountType)
        // Created with no password and no user data; the token and secret are set on the next
        // lines.
        AccountManager.get(app).addAccountExplicitly(account, null, null)
        // The token is stored under an auth token type equal to the account type.
        AccountManager.get(app).setAuthToken(account, accountType, session.get("access_token").asString)
        AccountManager.get(app).setUserData(account, "ACCOUNT_USER_SECRET", session.get("user_secret").asString)
        // With this flag false, the main screen does not sign the stored account out again.
        AppLocalStore.saveString(app, "FORCE_LOGOUT_USERS", "false")
    }

    /** The seed host (host@example.com) adds [event] (the backend's event JSON) through POST event, published. */
    fun publishEvent(endpoint: String, event: String) {
        // The event JSON is URL-encoded to fit in a form body; the meta value is written already
        // encoded.
        post(endpoint, "host@example.com", "host-pass1", "event", "event=${URLEncoder.encode(event, "UTF-8")}&meta=%7B%22publish%22%3A1%7D")
    }

    /** Signs [email] in at the backend and POSTs [form] to [path] as that user, as another device of theirs does; gives the answer. */
    fun post(endpoint: String, email: String, password: String, path: String, form: String): JsonObject {
        val signin = URL(endpoint + "signin").openConnection() as HttpURLConnection
        signin.requestMethod = "POST"
        signin.doOutput = true
        signin.outputStream.use { it.write("username=$email&password=$password".toByteArray()) }
        // Every call signs in again and takes a fresh token; nothing is reused between calls.
        val token = JsonParser.parseString(signin.inputStream.bufferedReader().readText()).asJsonObject["access_token"].asString
        val post = URL(endpoint + path).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Authorization", "Bearer $token")
        post.outputStream.use { it.write(form.toByteArray()) }
        // Any status other than 200 fails with a message naming the path and the code, before the
        // body is read.
        check(post.responseCode == 200) { "POST $path answered ${post.responseCode}" }
        return JsonParser.parseString(post.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Pulls [list] down: what a SwipeRefreshLayout does once a pull is let go (spinner on, then its listener). */
    fun pull(list: SwipeRefreshLayout) {
        // Setting isRefreshing only shows the spinner and does not call the listener, so the
        // listener is fetched from the private mListener field and called directly.
        list.isRefreshing = true
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(list, "mListener").onRefresh()
    }

    /** Turns the main looper (and lets other threads run) until [done] holds, or fails after [timeoutMs]. */
    fun await(timeoutMs: Long = 60_000, done: () -> Boolean) {
        // The deadline uses wall-clock time and is checked only between turns, so a slow done()
        // can run past it.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // done() is checked before the deadline, so a condition that already holds returns
            // without turning the looper.
            check(System.currentTimeMillis() < end) { "timed out" }
            // idleFor advances the looper's clock by 100 ms and runs whatever falls due, including
            // delayed posts; the sleep gives real threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Waits until [screen] shows [texts]; a [pulled] screen's list is pulled every two seconds till
     * then, as a user does when it stays empty: Room's paging source (2.8) can miss a write that
     * lands while it first loads (the stand-in answers at once), and then shows that list empty
     * until the next write.
     */
    fun awaitText(screen: Activity, texts: List<String>, pulled: Boolean = false) {
        // Searches depth first and returns the first SwipeRefreshLayout found, or null; the !!
        // below then fails when a pulled screen has none.
        fun find(view: View): SwipeRefreshLayout? = view as? SwipeRefreshLayout
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Starts at the call time, so the first pull comes only after more than two seconds: near
        // 2.1 s, then again about two seconds later.
        var lastPull = System.currentTimeMillis()
        await {
            if (pulled && System.currentTimeMillis() - lastPull > 2_000) {
                pull(find(screen.window.decorView)!!)
                lastPull = System.currentTimeMillis()
            }
            // Order does not matter, but each text must equal a whole trimmed view text.
            visibleText(screen).containsAll(texts)
        }
    }

    /** Turns the looper until the activity's visible text stays the same for a second (at most [timeoutMs]). */
    fun settle(activity: Activity, timeoutMs: Long = 15_000) {
        var last = visibleText(activity)
        // Counts consecutive turns with unchanged text; any change resets it to zero.
        var still = 0
        val end = System.currentTimeMillis() + timeoutMs
        // Ten unchanged turns of 100 ms of looper time plus a 30 ms sleep come to about a second;
        // running out of time ends the loop without failing.
        while (still < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
            val now = visibleText(activity)
            if (now == last) still++ else { still = 0; last = now }
        }
    }

    /** Waits for the next activity the program starts from [from] and returns its intent. */
    fun next(from: Activity): Intent {
        // Peeking leaves the intent in place; nextStartedActivity below then takes it, so each
        // started activity is returned only once.
        await { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** Builds and shows the activity that [intent] names, as the host starts it. */
    fun start(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs the activity through create, start, postCreate and resume, and visible()
        // attaches its window so its views can be shown and drawn.
        return Robolectric.buildActivity(type, intent).setup().visible()
    }

    /** Waits for the next activity the program starts from [from], then builds and shows it (with its intent). */
    fun follow(from: Activity): ActivityController<out Activity> = start(next(from))

    /** Taps the shown view that reads [text] on the activity's window. */
    fun click(activity: Activity, text: String) {
        fun find(view: View): View? {
            // A hidden view, or one under a hidden parent, is skipped along with its whole
            // subtree, so only texts the user can see match.
            if (!view.isShown) return null
            // The text must match exactly after trimming; the first match in depth-first order is
            // the one tapped.
            if (view is TextView && view.text?.toString()?.trim() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        // Fails with the text that was sought when no shown view carries it.
        checkNotNull(find(activity.window.decorView)) { "no \"$text\" shown" }.performClick()
    }

    /** The texts the user sees on the activity's window, top to bottom as the views are laid out. */
    fun visibleText(activity: Activity): List<String> = visibleText(activity.window.decorView)

    /** The texts the user sees in [root] (a screen's part, such as a tab's fragment view). */
    fun visibleText(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // isShown is false when any ancestor is hidden, so whole hidden subtrees drop out.
            if (!view.isShown) return
            // Empty or blank texts are left out, and the kept ones are trimmed, as awaitText
            // compares them.
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString().trim()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** Saves a PNG of the activity's window under target/screens/ and returns its file. */
    fun save(activity: Activity, name: String): File {
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; createBitmap throws when a window has
        // not been laid out and its width or height is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/$name.png")
        // target/screens is resolved against the working directory and created when it is missing.
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
