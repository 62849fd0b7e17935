/*
 * Runs the Profile tab's repositories and view models against the backend through
 * EventsBackendTest, which provides signIn, awaitMain, backend and the Room database db. Three
 * lazily built API services come from AppModule: api for most calls, api2 with it for settings,
 * and moshiApi for saved cards. Message tests reply or delete, then read back what
 * MessagesRemoteMediator wrote, through the DAO's paging source. Settings tests change a value and
 * reread it through a new view model; the card test deletes a card and refreshes to check it stays
 * gone.
 */
package com.caldaro.android.azuki.groupprofile

import android.os.Parcel
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.request.Response
import com.caldaro.android.azuki.account.data.User
import com.caldaro.android.azuki.account.model.UserRepositoryImpl
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.data.models.messages.ReplyBody
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.EventsBackendTest
import com.caldaro.android.azuki.profile.messages.model.MessageFormRepositoryImpl
import com.caldaro.android.azuki.profile.messages.model.MessageRepositoryImpl
import com.caldaro.android.azuki.profile.messages.model.MessagesRemoteMediator
import com.caldaro.android.azuki.profile.messages.viewmodel.MessageFormViewModel
import com.caldaro.android.azuki.profile.messages.viewmodel.MessagesViewModel
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import com.caldaro.android.azuki.profile.payments.model.PaymentCardRemoteMediator
import com.caldaro.android.azuki.profile.payments.model.PaymentCardRepositoryImpl
import com.caldaro.android.azuki.profile.payments.viewmodel.ManagePaymentsViewModel
import com.caldaro.android.azuki.profile.settings.model.SettingsRepositoryImpl
import com.caldaro.android.azuki.profile.settings.viewmodel.SettingsViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Profile tab's jobs through their view models and repositories, against the backend stand-in
 * (seed: Alice takes part in thread 5000 and has the saved card pm_alice_visa).
 */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : EventsBackendTest() {

    /**
     * A getter, so the application is fetched on each access rather than once at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * lazy builds each service on first use inside a test, and reuses it for the rest of that
     * test.
     */
    private val api by lazy { AppModule.provideApiService(AppModule.provideRetrofit(app)) }
    private val api2 by lazy { AppModule.provideApiService2(AppModule.provideRetrofit2(app)) }
    private val moshiApi by lazy {
        AppModule.provideApiServiceMoshi(AppModule.provideMoshiRetrofit(app, AppModule.provideMoshi()))
    }

    /** The thread screen's list: the mediator refreshes Room and the DAO pages it back. */
    private fun threadMessages(threadId: String): List<Message> = runBlocking {
        // An empty PagingState with no anchor and a page size of 18 is what a first REFRESH sees
        // before any page has loaded.
        val state = PagingState<Int, Message>(emptyList(), null, PagingConfig(18), 0)
        // The mediator's return value is ignored; only what it stored through the message DAO is
        // read back below.
        MessagesRemoteMediator(threadId, api, db.getMessageDao()).load(LoadType.REFRESH, state)
        (db.getMessageDao().getMessagesByThread(threadId)
            .load(PagingSource.LoadParams.Refresh(null, 18, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun sendAMessageAndSeeItInTheThread() {
        signIn("alice@example.com", "alice-pass1")
        val viewModel = MessageFormViewModel(MessageFormRepositoryImpl(api))
        viewModel.reply("5000", ReplyBody("50001", "See you at the door"))
        awaitMain { viewModel.replyRequest.value is Response.Success }

        // The thread is read back through the mediator, so the reply must have reached the server
        // and been fetched again into Room.
        val bodies = threadMessages("5000").map { it.body }
        // Newest first.
        assertEquals("See you at the door", bodies.first())
        assertTrue(bodies.contains("Doors open at 18:30; the first set starts at 19:00."))
    }

    @Test
    fun scrollingALongThreadLoadsItsOlderMessages() {
        signIn("alice@example.com", "alice-pass1")
        // 21 replies, each in its own second, put the seed message two pages down.
        repeat(21) { i ->
            Thread.sleep(1010 - System.currentTimeMillis() % 1000)
            // The sleep before each reply waits until just past the next whole second, so each of
            // the 21 replies gets its own second. For example, at 12.300 s it sleeps 1010 − 300 =
            // 710 ms, reaching 13.010 s.
            runBlocking { api.replyToThread("5000", ReplyBody("50001", "Reply $i")) }
        }
        // One mediator is reused for the refresh and both appends.
        val mediator = MessagesRemoteMediator("5000", api, db.getMessageDao())
        fun stored() = runBlocking {
            (db.getMessageDao().getMessagesByThread("5000")
                .load(PagingSource.LoadParams.Refresh(null, 100, false)) as PagingSource.LoadResult.Page)
        }
        runBlocking {
            // Each append passes everything stored so far as the only loaded page; since messages
            // are newest first, that page's last item is the oldest one stored.
            mediator.load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(20), 0))
            // The user scrolls to the end twice.
            repeat(2) { mediator.load(LoadType.APPEND, PagingState(listOf(stored()), null, PagingConfig(20), 0)) }
        }

        // In newest-first order the last stored message is the oldest, so the seed message must
        // have been fetched by the appends.
        assertEquals("Doors open at 18:30; the first set starts at 19:00.", stored().data.last().body)
    }

    @Test
    fun deletingAThreadRemovesItsMessagesOnlyWhenTheServerAgrees() {
        signIn("alice@example.com", "alice-pass1")
        // The seeded thread starts with one message, which the failed delete below must leave in
        // place.
        assertEquals(1, threadMessages("5000").size)
        val viewModel = MessagesViewModel(MessageRepositoryImpl(api, db.getThreadDao(), db.getMessageDao()))

        viewModel.deleteThread("5000", "404404")
        // The request's exception field holds the Response outcome, so the wait ends on Failure
        // here and on Success below.
        awaitMain { viewModel.deleteThreadRequest.value?.exception is Response.Failure }
        // The seed message survives the refused delete, so messages are removed only after the
        // server accepts.
        assertNotNull(db.getMessageDao().getMessage("50001"))

        viewModel.deleteThread("5000", "5000")
        awaitMain { viewModel.deleteThreadRequest.value?.exception is Response.Success }
        assertEquals(null, db.getMessageDao().getMessage("50001"))
    }

    @Test
    fun changeANotificationSettingAndReadItBack() {
        signIn("alice@example.com", "alice-pass1")
        val repository = SettingsRepositoryImpl(api, api2, db.getNotificationSettingsDao())
        val viewModel = SettingsViewModel(repository)
        viewModel.loadNotificationSettings()
        awaitMain { viewModel.notificationSettings.value is Response.Success }
        val settings = viewModel.notificationSettings.value!!.data!!
        // The seeded settings have messages enabled, so turning them off below is a real change.
        assertEquals(true, settings.messagesEnabled)

        // copy changes only messagesEnabled, so ordersEnabled goes back to the server unchanged,
        // as the reread checks.
        viewModel.updateNotificationSettings(settings.copy(messagesEnabled = false))
        awaitMain {
            viewModel.notificationSettings.value.let { it is Response.Success && it.data?.messagesEnabled == false }
        }
        // A new screen reads the saved setting back.
        val reread = SettingsViewModel(SettingsRepositoryImpl(api, api2, db.getNotificationSettingsDao()))
        // A new view model and repository share only the server and the DAO with the first, so
        // this reads what was saved.
        reread.loadNotificationSettings()
        awaitMain { reread.notificationSettings.value is Response.Success }
        assertEquals(false, reread.notificationSettings.value!!.data!!.messagesEnabled)
        assertEquals(true, reread.notificationSettings.value!!.data!!.ordersEnabled)
    }

    @Test
    fun aRefusedNotificationChangeKeepsTheSavedSettings() {
        signIn("alice@example.com", "alice-pass1")
        val viewModel = SettingsViewModel(SettingsRepositoryImpl(api, api2, db.getNotificationSettingsDao()))
        viewModel.loadNotificationSettings()
        awaitMain { viewModel.notificationSettings.value is Response.Success }
        val settings = viewModel.notificationSettings.value!!.data!!

        // Maintenance mode makes the server refuse the update.
        backend.server().setMaintenance(true)
        viewModel.updateNotificationSettings(settings.copy(ordersEnabled = false))
        awaitMain { viewModel.notificationSettings.value is Response.Failure }
        // The Failure still carries data, and that data is the saved settings (ordersEnabled
        // true), not the attempted change.
        assertEquals(true, viewModel.notificationSettings.value!!.data!!.ordersEnabled)
    }

    @Test
    fun removeASavedCard() {
        signIn("alice@example.com", "alice-pass1")
        val state = PagingState<Int, PaymentCard>(emptyList(), null, PagingConfig(10), 0)
        // A refresh fills the card table from the server, so the seeded card is in Room before the
        // delete.
        runBlocking { PaymentCardRemoteMediator(moshiApi, db, null).load(LoadType.REFRESH, state) }
        assertEquals(listOf("pm_alice_visa"), db.getPaymentCardDao().getPaymentCards().map { it.stripePaymentMethodId })

        val viewModel = ManagePaymentsViewModel(PaymentCardRepositoryImpl(moshiApi, db))
        var answer: Response<Any>? = null
        // Collecting starts and is confirmed active before deletePaymentCard, so the result
        // emitted after the delete reaches this collector; Loading values are skipped so answer
        // holds the final outcome.
        val collecting = MainScope().launch {
            viewModel.deleteCardResult.collect { if (it !is Response.Loading) answer = it }
        }
        awaitMain { collecting.isActive }
        viewModel.deletePaymentCard("pm_alice_visa")
        awaitMain { answer != null }
        // Cancelling stops the MainScope coroutine so it doesn't keep collecting after the test.
        collecting.cancel()

        assertTrue(answer is Response.Success)
        // The card is gone from Room right after the delete, without another refresh.
        assertEquals(emptyList<PaymentCard>(), db.getPaymentCardDao().getPaymentCards())
        // A second refresh from the server must not bring the card back, so the server deleted it
        // too.
        runBlocking { PaymentCardRemoteMediator(moshiApi, db, null).load(LoadType.REFRESH, state) }
        assertEquals(emptyList<PaymentCard>(), db.getPaymentCardDao().getPaymentCards())
    }

    @Test
    fun theSignedInUserKeepsItsIdentityThroughAParcel() {
        signIn("alice@example.com", "alice-pass1")
        // first skips Loading and takes the first finished response; the !! calls fail the test if
        // it carries no user.
        val user = runBlocking { UserRepositoryImpl(api).getUser().first { it !is Response.Loading }.data!!.user!! }
        val parcel = Parcel.obtain()
        user.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = User.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(listOf(user.id, user.nickname, user.email), listOf(restored.id, restored.nickname, restored.email))
        // A non-empty id makes sure the equality above isn't comparing two empty ids.
        assertTrue(user.id.isNotEmpty())
    }
}
