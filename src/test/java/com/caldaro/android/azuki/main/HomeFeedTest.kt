package com.caldaro.android.azuki.main

import app.request.Response
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.EventsBackendTest
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.DiscoveryModuleType
import com.caldaro.android.azuki.home.data.HomeEventCardGroup
import com.caldaro.android.azuki.home.data.HomeEventCardMeta
import com.caldaro.android.azuki.home.data.HomeEventCardVenue
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.home.data.RecentlyViewedEvent
import com.caldaro.android.azuki.home.model.HomeRepositoryImpl
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.maintenance.viewmodel.MaintenanceViewModel
import com.caldaro.android.azuki.search.data.LocationPrediction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * The home feed, its location picker and the maintenance check through the program's view models
 * and HomeRepositoryImpl, against the backend stand-in (seed: JP has the popular, nearby, recently
 * viewed and Music modules, SG only popular).
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest : EventsBackendTest() {

    private val tokyo = LocationParams("Tokyo", 35.6812, 139.7671, "JP")
    private val singapore = LocationParams("Singapore", 1.2903, 103.852, "SG")

    private fun repository() = HomeRepositoryImpl(
        AppModule.provideApiService2(AppModule.provideRetrofit2(RuntimeEnvironment.getApplication())),
        db.getDiscoveryModuleDao(), db.getHomeEventCardDao(), db.getLocationPredictionDao(), db.getRecentlyViewedEventDao()
    )

    private fun modulesOf(viewModel: HomeViewModel, country: String): List<DiscoveryModule> {
        awaitMain {
            val modules = viewModel.discoveryModules.value
            modules is Response.Success && modules.data.orEmpty().all { it.countryCode == country }
        }
        return viewModel.discoveryModules.value.data!!
    }

    private fun cardsOf(viewModel: HomeViewModel, module: DiscoveryModule): List<Int> {
        viewModel.loadModuleCardsIfAbsent(module)
        awaitMain { viewModel.moduleEventCards.value[module.id].let { if (it is Response.Failure) throw it.exception!!.exception; it is Response.Success } }
        return viewModel.moduleEventCards.value[module.id]!!.data!!.map { it.id }
    }

    @Test
    fun theFeedShowsTheCountrysModulesWithTheirEventCards() {
        val viewModel = HomeViewModel(repository(), Dispatchers.IO)
        viewModel.setSelectedLocation(tokyo)
        val modules = modulesOf(viewModel, "JP")
        assertEquals(listOf(1, 2, 3, 4), modules.map { it.id })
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
        awaitMain { viewModel.recentLocations.value.map { it.placeId } == listOf("seed-singapore") }
    }

    @Test
    fun withoutALocationTheFeedAsksTheBackendWhereTheUserIs() {
        val viewModel = HomeViewModel(repository(), Dispatchers.IO)
        viewModel.retrieveDiscoveryModules()
        assertEquals(listOf(1, 2, 3, 4), modulesOf(viewModel, "JP").map { it.id })
        assertEquals("JP", viewModel.selectedLocation.value!!.countryCode)
    }

    @Test
    fun theRecentlyViewedModuleShowsEventsViewedOnThisDevice() = runBlocking {
        val now = System.currentTimeMillis()
        db.getRecentlyViewedEventDao().saveRecentlyViewedEvent(RecentlyViewedEvent(
            42, "Viewed", Date(now + 86_400_000), Date(now + 90_000_000), "Asia/Tokyo", null, false, null,
            HomeEventCardVenue("Hall"), HomeEventCardGroup("Group"), HomeEventCardMeta(null), null, now, now
        ))
        val viewModel = HomeViewModel(repository(), Dispatchers.IO)
        viewModel.setSelectedLocation(tokyo)
        val recentlyViewed = modulesOf(viewModel, "JP").single { it.type == DiscoveryModuleType.RECENTLY_VIEWED }
        assertEquals(recentlyViewed.id, viewModel.getRecentlyViewedModuleId())
        assertEquals(listOf(42), cardsOf(viewModel, recentlyViewed))
    }

    @Test
    fun theMaintenanceScreenStaysOnA503AndClosesOnceTheBackendAnswers() {
        val viewModel = MaintenanceViewModel(repository())
        backend.server().setMaintenance(true)
        viewModel.checkService()
        awaitMain { viewModel.serviceCheck.value is Response.Failure }
        assertTrue(viewModel.serviceCheck.value!!.exception!!.exception is ServiceUnavailableException)

        backend.server().setMaintenance(false)
        viewModel.checkService()
        awaitMain { viewModel.serviceCheck.value is Response.Success }
    }
}
