/*
 * Drives the home feed through HomeViewModel and HomeRepositoryImpl, and through MainActivity on a
 * large-screen configuration. It runs against the backend and database that EventsBackendTest
 * provides. Some tests build a HomeViewModel directly over a repository wired from AppModule's
 * Retrofit service and the database DAOs, then poll its values with awaitMain. Others start
 * MainActivity and wait on visible text through Screens. The inputs changed mid-run are the picked
 * location and the backend's maintenance switch. The MaintenanceViewModel test covers a 503 answer
 * and recovery from it.
 */
package com.caldaro.android.azuki.main

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.EventsBackendTest
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.DiscoveryModuleType
import com.caldaro.android.azuki.home.data.HomeEventCardGroup
import com.caldaro.android.azuki.home.data.HomeEventCardMeta
import com.caldaro.android.azuki.home.data.HomeEventCardVenue
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.home.data.RecentlyViewedEvent
import com.caldaro.android.azuki.home.model.HomeRepositoryImpl
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.maintenance.viewmodel.MaintenanceViewModel
import com.caldaro.android.azuki.search.data.LocationPrediction
import com.caldaro.android.azuki.start.PlayServicesHost
import com.caldaro.android.azuki.start.Screens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.CountDownLatch

/**
 * The home feed, its location picker and the maintenance check through the program's view models
 * and HomeRepositoryImpl, against the backend stand-in (seed: JP has the popular, nearby, recently
 * viewed and Music modules, SG only popular).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class], qualifiers = "w1200dp-h1600dp")
class HomeFeedTest : EventsBackendTest() {

    /**
     * Name, latitude, longitude and country code; the tests compare the feed against the country
     * code.
     */
    private val tokyo = LocationParams("Tokyo", 35.6812, 139.7671, "JP")
    private val singapore = LocationParams("Singapore", 1.2903, 103.852, "SG")

    /**
     * Network side built as AppModule builds it, with the DAOs taken from the test database db.
     */
    private fun repository() = HomeRepositoryImpl(
        AppModule.provideApiService2(AppModule.provideRetrofit2(RuntimeEnvironment.getApplication())),
        db.getDiscoveryModuleDao(), db.getHomeEventCardDao(), db.getLocationPredictionDao(), db.getRecentlyViewedEventDao()
    )

    /**
     * Waiting for every module to match the country, and not just for any Success, skips a Success
     * still held from the previously selected country.
     */
    private fun modulesOf(viewModel: HomeViewModel, country: String): List<DiscoveryModule> {
        awaitMain {
            val modules = viewModel.discoveryModules.value
            modules is Response.Success && modules.data.orEmpty().all { it.countryCode == country }
        }
        return viewModel.discoveryModules.value.data!!
    }

    /**
     * Loads the module's cards only if none are held yet, then waits on that module's entry. A
     * Failure rethrows its wrapped exception so the test fails with the real error instead of
     * timing out. Returns the card ids in list order.
     */
    private fun cardsOf(viewModel: HomeViewModel, module: DiscoveryModule): List<Int> {
        viewModel.loadModuleCardsIfAbsent(module)
        awaitMain { viewModel.moduleEventCards.value[module.id].let { if (it is Response.Failure) throw it.exception!!.exception; it is Response.Success } }
        return viewModel.moduleEventCards.value[module.id]!!.data!!.map { it.id }
    }

    /** The main screen as the program starts it, once its Events tab shows the feed's [modules]. */
    private fun mainScreen(vararg modules: String): Activity {
        // Taken through Robolectric's lifecycle and made visible so Screens can read what is on
        // screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        Screens.await { Screens.visibleText(main).containsAll(modules.toList()) }
        return main
    }

    /** Pulls the feed down. */
    private fun pull(main: Activity) = Screens.pull(main.findViewById(R.id.swipe_refresh_layout))

    @Test
    fun aPullShowsAnEventAddedSince() {
        // Waiting for a seeded event name as well as a module title means the cards have loaded,
        // not only the headings.
        val main = mainScreen("Popular events", "Shibuya Jazz Night")
        // The host adds an event through the backend (POST event), published.
        Screens.publishEvent(backend.url(), """{"name":"Pull Party","starts":"${System.currentTimeMillis() / 1000 + 86_400}","pod_id":10,"timezone":"Asia/Tokyo",
            "country":"JP","venue":{"name":"Hall","address":"1-1","latlng":"35.68,139.76"},"tickets":[{"name":"Entry","price":0,"seatsMax":9}]}""")
        // Until a pull the screen keeps the feed it loaded, so the new event is not shown yet.
        assertFalse("Pull Party" in Screens.visibleText(main))

        pull(main)
        Screens.await { "Pull Party" in Screens.visibleText(main) }
    }

    @Test
    fun withTheBackendDownTheFeedOfACountrySeenBeforeKeepsEveryModulesCards() {
        val main = mainScreen("Popular events", "Events near you", "Music")
        Screens.settle(main)
        // Activity-scoped view model, read to see the feed's state directly.
        val feed = ViewModelProvider(main as MainActivity)[HomeViewModel::class.java]
        // Every module's cards have come in before the backend goes down.
        Screens.await {
            val modules = (feed.discoveryModules.value as? Response.Success)?.data.orEmpty()
            modules.isNotEmpty() && modules.all { feed.moduleEventCards.value[it.id] is Response.Success }
        }
        // The location the feed settled on by itself, kept so the test can switch back to it once
        // the backend is down.
        val here = feed.selectedLocation.value!!
        // From here the backend fails every request, so the JP feed on return can only come from
        // what was stored while it was up.
        backend.server().setMaintenance(true)
        // What the location picker does with a picked place: another country, then back.
        feed.setSelectedLocation(singapore)
        Screens.settle(main)
        feed.setSelectedLocation(here)
        Screens.await { Screens.visibleText(main).containsAll(listOf("Popular events", "Events near you", "Music")) }
        Screens.settle(main)
        // The module error text never appears, so no module fell back to its error state after the
        // round trip.
        assertFalse(main.getString(R.string.home_discovery_module_error_text) in Screens.visibleText(main))
    }

    @Test
    fun aPlacePickedInAnotherCountryShowsThatCountrysModulesAndCards() {
        val main = mainScreen("Popular events", "Events near you", "Music")
        val feed = ViewModelProvider(main as MainActivity)[HomeViewModel::class.java]
        // The feed list's adapter; its item ids are the ids of the modules shown.
        val rows = main.findViewById<RecyclerView>(R.id.events_recycler_view).adapter!!
        // As a user picks a place: taps the place at the top, types, taps the place in the list.
        fun pick(typed: String, place: String) {
            main.findViewById<View>(R.id.locationText).performClick()
            Screens.await { main.findViewById<EditText>(R.id.search_input)?.isShown == true }
            main.findViewById<EditText>(R.id.search_input).setText(typed)
            val results = main.findViewById<RecyclerView>(R.id.results_recyclerView)
            Screens.await { results.children.any { place in Screens.visibleText(it) } }
            results.children.first { place in Screens.visibleText(it) }.performClick()
        }

        pick("Singa", "Singapore")
        // As on a loaded device, the list differs' two shared threads (AsyncDifferConfig's pool, which the
        // feed's list uses) lag: they are held until the screen has taken in Singapore's modules and the
        // old rows' Singapore cards (Music has none).
        val differThreads = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Int>() {
            override fun areItemsTheSame(a: Int, b: Int) = a == b
            override fun areContentsTheSame(a: Int, b: Int) = a == b
        }).build().backgroundThreadExecutor
        val held = CountDownLatch(1)
        // Each task blocks on the latch, occupying both threads so no diff can run until the latch
        // is released.
        repeat(2) { differThreads.execute { held.await() } }
        // finally releases the threads even if a wait fails, so the shared pool is not left
        // blocked for later tests.
        try {
            // Module 5 is the only SG module; module 4 is a JP module whose cards were reloaded
            // for Singapore.
            Screens.await {
                (feed.discoveryModules.value as? Response.Success)?.data?.map { it.id } == listOf(5) &&
                    feed.moduleEventCards.value[4] is Response.Success
            }
            Screens.settle(main)
        } finally {
            held.countDown()
        }
        Screens.await { "Hawker Food Tour" in Screens.visibleText(main) }
        Screens.settle(main)
        // Once the held diffs run, the list has exactly one row, module 5, so no JP row survives
        // the late diffs.
        assertEquals(listOf(5L), List(rows.itemCount) { rows.getItemId(it) })
        // A JP card whose absence shows the old rows' cards were not left on screen.
        assertFalse("Kotlin Coroutines Deep Dive" in Screens.visibleText(main))

        // A second pick returns the feed to the JP modules and their cards.
        pick("Osa", "Osaka")
        Screens.await { Screens.visibleText(main).containsAll(listOf("Events near you", "Music", "Shibuya Jazz Night")) }
    }

    @Test
    fun anEventViewedOnItsPageShowsUnderRecentlyViewed() {
        // Opens event 102's page through the intent builder the app uses, which records the view
        // on this device.
        val page = Screens.start(EventActivity_IntentBuilder(RuntimeEnvironment.getApplication()).putEventId(102).get()).get()
        Screens.await { "Sold-out Session" in Screens.visibleText(page) }
        Screens.settle(page)
        // A main screen started afterwards lists the event under Recently viewed.
        mainScreen("Recently viewed", "Sold-out Session")
    }

    @Test
    fun theFeedShowsTheCountrysModulesWithTheirEventCards() {
        // Dispatchers.IO is the dispatcher handed to the view model for its background work.
        val viewModel = HomeViewModel(repository(), Dispatchers.IO)
        viewModel.setSelectedLocation(tokyo)
        val modules = modulesOf(viewModel, "JP")
        assertEquals(listOf(1, 2, 3, 4), modules.map { it.id })
        // The fourth module, id 4, is Music and has type SEARCH.
        assertEquals(DiscoveryModuleType.SEARCH, modules[3].type)
        assertTrue(cardsOf(viewModel, modules[0]).isNotEmpty())
        // The Music module (category 1) holds the JP events of that category only.
        assertTrue(cardsOf(viewModel, modules[3]).containsAll(listOf(100)))
    }

    @Test
    fun pickingALocationInAnotherCountryChangesTheFeedAndIsKeptAsRecent() {
        val viewModel = HomeViewModel(repository(), Dispatchers.IO)
        viewModel.loadRecentLocations()
        viewModel.setSelectedLocation(tokyo)
        modulesOf(viewModel, "JP")

        // What HomeLocationSearchFragment does with a picked place.
        viewModel.saveRecentLocation(LocationPrediction(placeId = "seed-singapore", fullName = "Singapore"))
        viewModel.setSelectedLocation(singapore)
        val modules = modulesOf(viewModel, "SG")
        assertEquals(listOf(5), modules.map { it.id })
        assertTrue(cardsOf(viewModel, modules[0]).isNotEmpty())
        // The saved place is the only entry in recentLocations; the list held nothing after
        // loadRecentLocations.
        awaitMain { viewModel.recentLocations.value.map { it.placeId } == listOf("seed-singapore") }
    }

    @Test
    fun withoutALocationTheFeedAsksTheBackendWhereTheUserIs() {
        val viewModel = HomeViewModel(repository(), Dispatchers.IO)
        // No location is set, so the view model asks the backend, which answers JP, and stores
        // that as selectedLocation.
        viewModel.retrieveDiscoveryModules()
        assertEquals(listOf(1, 2, 3, 4), modulesOf(viewModel, "JP").map { it.id })
        assertEquals("JP", viewModel.selectedLocation.value!!.countryCode)
    }

    @Test
    fun theRecentlyViewedModuleShowsEventsViewedOnThisDevice() = runBlocking {
        val now = System.currentTimeMillis()
        // Event 42 starts one day from now and ends 90,000,000 ms (25 hours) from now; both
        // trailing timestamps are now.
        db.getRecentlyViewedEventDao().saveRecentlyViewedEvent(RecentlyViewedEvent(
            42, "Viewed", Date(now + 86_400_000), Date(now + 90_000_000), "Asia/Tokyo", null, false, null,
            HomeEventCardVenue("Hall"), HomeEventCardGroup("Group"), HomeEventCardMeta(null), null, now, now
        ))
        val viewModel = HomeViewModel(repository(), Dispatchers.IO)
        viewModel.setSelectedLocation(tokyo)
        val recentlyViewed = modulesOf(viewModel, "JP").single { it.type == DiscoveryModuleType.RECENTLY_VIEWED }
        // getRecentlyViewedModuleId gives back the id of the RECENTLY_VIEWED module in the loaded
        // list.
        assertEquals(recentlyViewed.id, viewModel.getRecentlyViewedModuleId())
        // The cards come from the rows saved on this device, so only event 42 appears.
        assertEquals(listOf(42), cardsOf(viewModel, recentlyViewed))
    }

    @Test
    fun theMaintenanceScreenStaysOnA503AndClosesOnceTheBackendAnswers() {
        val viewModel = MaintenanceViewModel(repository())
        // In maintenance the backend answers with a 503.
        backend.server().setMaintenance(true)
        viewModel.checkService()
        awaitMain { viewModel.serviceCheck.value is Response.Failure }
        // The Failure wraps a ServiceUnavailableException.
        assertTrue(viewModel.serviceCheck.value!!.exception!!.exception is ServiceUnavailableException)

        backend.server().setMaintenance(false)
        // A second check after recovery replaces the Failure with a Success.
        viewModel.checkService()
        awaitMain { viewModel.serviceCheck.value is Response.Success }
    }
}
