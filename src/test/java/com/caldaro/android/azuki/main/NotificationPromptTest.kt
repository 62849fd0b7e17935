/*
 * Drives MainViewModel's notification-prompt check three times against a real
 * DataStoreRepositoryImpl and the database from EventsBackendTest, gathering every value the
 * one-shot willShowNotifPrompt flow emits into offers. The first check must offer. Recording the
 * display and checking again must add nothing. After the stored display date is moved more than 90
 * days back, the next check must offer again.
 */
package com.caldaro.android.azuki.main

import androidx.lifecycle.viewModelScope
import com.caldaro.android.azuki.datastore.DataStoreRepositoryImpl
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.EventsBackendTest
import com.caldaro.android.azuki.fcm.model.DeviceTokenRepositoryImpl
import com.caldaro.android.azuki.main.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main screen's notification prompt: offered once, then again only 90 days after it showed. */
@RunWith(RobolectricTestRunner::class)
class NotificationPromptTest : EventsBackendTest() {

    @Test
    fun thePromptIsOfferedAgainOnlyNinetyDaysAfterItShowed() {
        val app = RuntimeEnvironment.getApplication()
        val store = DataStoreRepositoryImpl(app)
        val viewModel = MainViewModel(
            db, store, DeviceTokenRepositoryImpl(AppModule.provideApiService2(AppModule.provideRetrofit2(app))), Dispatchers.IO
        )
        val offers = mutableListOf<Boolean>()
        // As MainActivity does: the one-shot event is collected before it is asked for.
        val collecting = MainScope().launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.willShowNotifPrompt.collect { offers += it }
        }
        // True once no child job of viewModelScope is active, so the record and the second check
        // have finished. A missing offer can only be judged after the work that might have emitted
        // it has ended.
        val settled = { viewModel.viewModelScope.coroutineContext.job.children.none { it.isActive } }

        viewModel.checkNotifPromptEligibility()
        awaitMain { offers == listOf(true) }

        viewModel.recordNotifPromptDisplay()
        awaitMain(settled)
        viewModel.checkNotifPromptEligibility()
        awaitMain(settled)
        // Still one offer, because the second check ran within 90 days of the display just
        // recorded.
        assertEquals(1, offers.size)

        // 91 days back in milliseconds is 91 × 86 400 000 = 7 862 400 000, one day past the 90-day
        // window. The test passes only if this is the key the display date is kept under.
        runBlocking { store.putLong("notif_prompt_display_date", System.currentTimeMillis() - 91L * 24 * 60 * 60 * 1000) }
        viewModel.checkNotifPromptEligibility()
        awaitMain { offers.size == 2 }
        // The collector runs in MainScope rather than in the view model's scope, so it has to be
        // cancelled by hand or it outlives the test.
        collecting.cancel()
    }
}
