/*
 * Checks how each push payload ends up as a posted notification. push() builds a fresh
 * FcmListenerService through Robolectric and hands it a RemoteMessage whose only data entry is the
 * JSON payload. notification() then turns the main looper until a notification with the expected
 * id appears, because handlers post it after backend calls. picturesAnswer() must run before
 * push() in tests whose notifications load pictures, since it replaces Glide's URL loader for the
 * rest of the test. Tests that sign in wait for the user to load before pushing, and the tap tests
 * follow the notification's intent from the splash onward.
 */
package com.caldaro.android.azuki.start

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.events.view.EventActivity_
import com.caldaro.android.azuki.fcm.FcmListenerService
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.profile.messages.view.MessagesActivity
import com.caldaro.android.azuki.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendRule
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Push messages: the messaging service, as the Hilt graph builds it, hands each type of push to
 * its handler, which posts the notification (with what it loads from the backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * A getter rather than a stored value, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun push(data: String) {
        // create() runs the service's onCreate, where it gets its dependencies, before any message
        // reaches it; each push gets a new service.
        val service = Robolectric.buildService(FcmListenerService::class.java).create().get()
        // The whole payload travels as one JSON string under a single data key, which the handlers
        // then read.
        service.onMessageReceived(RemoteMessage.Builder("fcm").addData("azuki-data", data).build())
    }

    /**
     * Waits through Screens.await, turning the main looper for up to 60 seconds by default; a push
     * that never posts under this id fails with "timed out".
     */
    private fun notification(id: Int): Notification {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Handlers post only after their backend calls on other threads return, so the
        // notification is waited for rather than read at once.
        Screens.await { manager.getNotification(id) != null }
        return manager.getNotification(id)
    }

    /**
     * A missing extra yields the string "null", so an assertion on it fails showing that text
     * rather than throwing.
     */
    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()

    /**
     * The pictures' host (group logos, avatars) is out of a test's reach: every picture URL answers
     * a plain 1-pixel PNG, as the host would answer with the picture, or, when not [found], a failed
     * download.
     */
    private fun picturesAnswer(found: Boolean = true) {
        // The PNG bytes are made once per call; every fetch then wraps them in a new stream, so
        // each load reads from the start.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // replace drops every registered GlideUrl-to-InputStream loader in favour of this one, so
        // no load in this test goes to the network.
        Glide.get(app).registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                // Every URL is accepted, so no other loader is tried.
                override fun handles(model: GlideUrl) = true
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                    ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<InputStream> {
                        // With found false, each load reports an IOException through Glide's
                        // failure path instead of delivering bytes.
                        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) =
                            if (found) callback.onDataReady(ByteArrayInputStream(png))
                            else callback.onLoadFailed(java.io.IOException("404 Not Found"))
                        override fun cleanup() {}
                        override fun cancel() {}
                        override fun getDataClass() = InputStream::class.java
                        // The data is reported as remote, so Glide handles it as it would a
                        // download.
                        override fun getDataSource() = DataSource.REMOTE
                    })
            }
            override fun teardown() {}
        })
    }

    @Test
    fun aMessagePushShowsTheMessageFromTheBackend() {
        // The account is stored directly in AccountManager, without going through the login
        // screens.
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        // The app has loaded the signed-in user (its accounts listener) when the push comes.
        Screens.await { UserService.getInstance().user2 != null }
        // The seed's thread 5000: Hana Host wrote to Alice.
        push("""{"azuki-aps-type":1,"azuki-message-id":"50001","azuki-thread-id":"5000"}""")
        // The message notification is looked up under the message id from the payload, 50001.
        val shown = notification(50001)
        assertEquals("Hana Host", shown.text(Notification.EXTRA_TITLE))
        assertEquals("Message from Hana Host", shown.text(Notification.EXTRA_SUB_TEXT))
    }

    @Test
    fun anEventReminderPushShowsTheEventFetchedFromTheBackend() {
        picturesAnswer()
        // No user is signed in here, so this only passes if the reminder's event can be fetched
        // without one.
        push("""{"azuki-aps-type":2,"azuki-event-id":100}""")
        // Reminder notifications are looked up under the event id from the payload.
        val shown = notification(100)
        assertEquals("Reminder", shown.text(Notification.EXTRA_TITLE))
        assertEquals("Shibuya Jazz Night starts in 3 days", shown.text(Notification.EXTRA_TEXT))
    }

    @Test
    fun anEventReminderPushWhoseLogoFailsToLoadStillShowsTheEvent() {
        // Every picture load fails here, and the event text must still appear.
        picturesAnswer(found = false)
        push("""{"azuki-aps-type":2,"azuki-event-id":100}""")
        assertEquals("Shibuya Jazz Night starts in 3 days", notification(100).text(Notification.EXTRA_TEXT))
    }

    @Test
    @Config(shadows = [PlayServicesHost::class])
    fun tappingAnEventReminderOpensTheEventPageFromTheTicketsTab() {
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        Screens.await { UserService.getInstance().user2 != null }
        picturesAnswer()
        push("""{"azuki-aps-type":2,"azuki-event-id":100}""")
        // The notification's PendingIntent keeps the intent it would send; starting it opens the
        // splash as a tap would.
        val splash = Screens.start(shadowOf(notification(100).contentIntent).savedIntent).get()
        // The screen the splash opens then starts the event page; only that page's intent is
        // checked, and the page itself is never built.
        val page = Screens.next(Screens.follow(splash).get())
        assertEquals(EventActivity_::class.java.name, page.component!!.className)
        // A default of 0 makes a missing eventId extra fail the check, never matching 100.
        assertEquals(100, page.getIntExtra("eventId", 0))
    }

    @Test
    fun anEventUpdatedPushShowsTheEventFetchedFromTheBackend() {
        picturesAnswer()
        // This push carries the same event id, so its notification is read under id 100, as the
        // reminder's is.
        push("""{"azuki-aps-type":8,"azuki-event-id":100}""")
        val shown = notification(100)
        assertEquals("Shibuya Jazz Night", shown.text(Notification.EXTRA_TITLE))
        assertEquals("The event details were updated", shown.text(Notification.EXTRA_TEXT))
    }

    @Test
    fun aRecommendedEventsPushShowsTheCountFromItsArguments() {
        // This payload has no event or message id; its count and event name come only from
        // loc-args.
        push("""{"azuki-aps-type":16,"loc-args":["3","Shibuya Jazz Night"]}""")
        // The notification is looked up under 16, the payload's type value.
        val shown = notification(16)
        assertEquals("Your events", shown.text(Notification.EXTRA_TITLE))
        assertEquals("3 events recommended for you, including Shibuya Jazz Night", shown.text(Notification.EXTRA_TEXT))
    }

    @Test
    fun aNewEventsToMemberPushShowsTheGroupsNewEvents() {
        push("""{"azuki-aps-type":32,"azuki-pod-id":10,"azuki-event-id":100,"loc-args":["2","Tokyo Jazz Club","Hana Host"]}""")
        // Looked up under 10, the payload's pod id, not under its event id 100.
        assertEquals("2 new events on Tokyo Jazz Club by Hana Host", notification(10).text(Notification.EXTRA_TEXT))
    }

    @Test
    @Config(shadows = [PlayServicesHost::class])
    fun aSignedInStartRegistersThisInstallsTokenAndAStartWithNotificationsOffRemovesIt() {
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        // follow waits for the splash to start the main screen and builds it, which sets off the
        // token registration.
        Screens.follow(Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get())
        // This is the installation's token, which the backend's stored list must then match
        // exactly.
        val token = FirebaseMessaging.getInstance().token.result
        // Passes only when the backend holds this one token and nothing else.
        Screens.await { backend.server().deviceTokens() == listOf(token) }

        // Notifications are turned off before a new main screen starts; that start must remove the
        // token from the backend.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        Screens.await { backend.server().deviceTokens().isEmpty() }
        // Lets the main screen's pending work finish before the test ends.
        Screens.settle(main)
    }

    @Test
    @Config(shadows = [PlayServicesHost::class])
    fun tappingAMessagePushOpensItsThread() {
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        Screens.await { UserService.getInstance().user2 != null }
        push("""{"azuki-aps-type":1,"azuki-message-id":"50001","azuki-thread-id":"5000"}""")
        // Tapping a message notification also opens the splash first.
        val splash = Screens.start(shadowOf(notification(50001).contentIntent).savedIntent).get()
        // Only the intent is taken here; it must name MessagesActivity before it is built below.
        val opened = Screens.next(Screens.follow(splash).get())
        assertEquals(MessagesActivity::class.java.name, opened.component!!.className)
        // The thread screen is built from that same intent, so it gets the thread extras the
        // notification carried.
        val thread = Screens.start(opened).get()
        // Pulled while empty: the screen's refresh deletes the thread's stored messages (markThreadAsRead)
        // before it writes the fetched ones, so a first load that reads between the two can miss the write.
        Screens.awaitText(thread, listOf("Doors open at 18:30; the first set starts at 19:00."), pulled = true)
        // Lets the screen finish its remaining updates before the test ends.
        Screens.settle(thread)
    }
}
