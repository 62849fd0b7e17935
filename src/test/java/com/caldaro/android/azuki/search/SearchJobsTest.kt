package com.caldaro.android.azuki.search

import app.request.Response
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.datastore.DataStoreRepositoryImpl
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.EventsBackendTest
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.DiscoveryModuleType
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.home.data.SeeMoreData
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.search.data.DateFilter
import com.caldaro.android.azuki.search.data.Location
import com.caldaro.android.azuki.search.data.SearchResults
import com.caldaro.android.azuki.search.model.SearchRepositoryImpl
import com.caldaro.android.azuki.search.view.adapter.SearchResultAdapter
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Search tab's jobs through SearchViewModel and its repository against the backend stand-in
 * (seed: JP events 100 "Shibuya Jazz Night" (Music, +30 days), 101 "Kotlin Coroutines Deep Dive"
 * (Technology, +14 days), 106 "Web Conference Tokyo" (Technology, +60 days), SG event 105). The
 * results are read as the tab reads them, through its SearchResultAdapter.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest : EventsBackendTest() {

    private val viewModel by lazy {
        val app = RuntimeEnvironment.getApplication()
        val api = AppModule.provideApiService(AppModule.provideRetrofit(app))
        SearchViewModel(
            SearchRepositoryImpl(api, db.getRecentKeywordDao(), db.getLocationPredictionDao()),
            DataStoreRepositoryImpl(app),
            Dispatchers.IO
        )
    }

    /** Runs [start] and returns the names of the events its search lists (all on one page here). */
    private fun listed(start: () -> Unit): List<String> {
        var page: SearchResults? = null
        val watch = MainScope().launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.searchResults.collect { page = it }
        }
        start()
        // The search shows an empty list first, then the new search's pages, which load once shown.
        val empty = viewModel.searchResultItems.value
        awaitMain { viewModel.searchResultItems.value !== empty }
        val adapter = SearchResultAdapter()
        val job = MainScope().launch { adapter.submitData(viewModel.searchResultItems.value) }
        awaitMain { page != null }
        // A page lists its events and then its related-categories row.
        awaitMain { adapter.itemCount == page!!.events.size + if (page!!.events.isEmpty()) 0 else 1 }
        job.cancel()
        watch.cancel()
        return adapter.snapshot().items.filterIsInstance<Event>().map { it.name }
    }

    @Test
    fun aKeywordSearchListsMatchingEvents() {
        val names = listed { viewModel.setKeyword("jazz") }

        assertTrue(names.toString(), "Shibuya Jazz Night" in names)
        assertTrue(names.toString(), "Kotlin Coroutines Deep Dive" !in names)
        // Searched "near me": the server picked Japan, whose categories the filter then offers.
        assertEquals("JP", viewModel.currentLocation.value?.country)
        awaitMain { viewModel.categories.value is Response.Success }
        assertTrue(viewModel.categories.value!!.data!!.categories.any { it.tagName == "Technology" })
        // The keyword is remembered, newest first.
        awaitMain { runBlocking { db.getRecentKeywordDao().getAll() }.isNotEmpty() }
        assertEquals("jazz", runBlocking { db.getRecentKeywordDao().getAll() }.first().keyword)
    }

    @Test
    fun aCategoryAndADateFilterNarrowTheList() {
        val all = listed { viewModel.search() }
        assertTrue(all.toString(), all.containsAll(listOf("Shibuya Jazz Night", "Web Conference Tokyo")))

        val technology = listed { viewModel.selectCategory("2") }
        assertEquals(listOf("Kotlin Coroutines Deep Dive", "Web Conference Tokyo"), technology)

        val thisMonth = listed { viewModel.applyDateRange(DateFilter.MONTH.id) }
        assertEquals(listOf("Kotlin Coroutines Deep Dive"), thisMonth)

        // A custom range (the date picker's UTC days) searches those days only.
        val day = 24 * 3600 * 1000L
        val today = System.currentTimeMillis() / day * day
        val custom = listed { viewModel.applyCustomDateRange(today + 50 * day, today + 70 * day) }
        assertEquals(listOf("Web Conference Tokyo"), custom)
        assertEquals(DateFilter.CUSTOM_DATE.id, viewModel.dateRange)
    }

    @Test
    fun aTopicOfTheResultsNarrowsTheList() {
        listed { viewModel.search() }
        awaitMain { viewModel.topics.value!!.isNotEmpty() }
        val jazz = viewModel.topics.value!!.first { it.tagName == "jazz" }

        val names = listed { viewModel.selectTopic(jazz.tagId) }
        assertTrue(names.toString(), "Shibuya Jazz Night" in names && names.none { it.startsWith("Kotlin") })
        assertEquals(true, viewModel.hasTopic.value)
        // "0" (the dialog's "all topics") clears it.
        assertTrue("Kotlin Coroutines Deep Dive" in listed { viewModel.selectTopic("0") })
        assertNull(viewModel.topicId)
    }

    @Test
    fun anEmptyKeywordIsNotKeptAndSearchesWithoutOne() {
        val names = listed { viewModel.setKeyword("   ") }

        assertNull(viewModel.keyword.value)
        assertTrue(names.toString(), names.containsAll(listOf("Shibuya Jazz Night", "Kotlin Coroutines Deep Dive")))
        assertTrue(runBlocking { db.getRecentKeywordDao().getAll() }.isEmpty())
    }

    @Test
    fun seeMoreTagsBecomeTheFiltersTheSearchKnows() {
        val module = DiscoveryModule(4, DiscoveryModuleType.SEARCH, "Tech", "search?tag_ids=2,998&dr_from=2030-01-05&dr_to=bad&dr=week", "JP", 1, 0L)
        viewModel.showSeeMore(SeeMoreData(module, LocationParams("Tokyo", 35.68, 139.76, "JP")))
        // A date pair that does not parse falls back to dr.
        assertEquals("week", viewModel.dateRange)
        awaitMain { viewModel.categoryId == "2" }
        // 998 is no category or topic: it stays pending until the user clears it.
        listed { viewModel.runPendingSearch() }
        assertEquals(true, viewModel.hasUnresolvedPendingTags.value)
        listed { viewModel.clearPendingTopics() }
        assertEquals(false, viewModel.hasUnresolvedPendingTags.value)
        assertEquals("2", viewModel.categoryId)
    }

    @Test
    fun categoriesDuringMaintenanceFailWithTheMaintenanceError() {
        backend.server().setMaintenance(true)
        viewModel.updateLocation(Location("JP", null, null, null), willCallSearch = false)

        awaitMain { viewModel.categories.value is Response.Failure }
        assertTrue(viewModel.categories.value!!.exception!!.exception is ServiceUnavailableException)
    }
}
