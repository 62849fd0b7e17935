/*
 * Drives SearchViewModel through keyword, category, date, topic, see-more and maintenance cases,
 * and reads what gets listed the way the screen reads it: from a SearchResultAdapter fed by the
 * model's paging flow. The helper listed starts collecting both searchResults and
 * searchResultItems, then runs one action. It waits on the main looper until the adapter shows the
 * same event ids as the latest results page, cancels its collectors and keeps the shown events in
 * lastListed. One view model serves each test, so filters set by one listed call stay in force for
 * the next.
 */
package com.caldaro.android.azuki.search

import android.os.Looper
import android.os.Parcel
import android.widget.Button
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.request.Response
import com.caldaro.android.azuki.R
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
import com.caldaro.android.azuki.search.view.DateFiltersFragment
import com.caldaro.android.azuki.search.view.adapter.SearchResultAdapter
import com.caldaro.android.azuki.view.FilterChip
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The Search tab's jobs through SearchViewModel and its repository against the backend stand-in
 * (seed: JP events 100 "Shibuya Jazz Night" (Music, +30 days), 101 "Kotlin Coroutines Deep Dive"
 * (Technology, +14 days), 106 "Web Conference Tokyo" (Technology, +60 days), SG event 105). The
 * results are read as the tab reads them, through its SearchResultAdapter.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest : EventsBackendTest() {

    /**
     * Built on first use and then kept for the test. Successive listed calls therefore search with
     * the filters left by earlier ones, which aCategoryAndADateFilterNarrowTheList relies on.
     */
    private val viewModel by lazy {
        val app = RuntimeEnvironment.getApplication()
        // Uses the same Retrofit and API service factories that AppModule provides to the app, so
        // requests go through the app's own client setup.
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
        val adapter = SearchResultAdapter()
        val scope = MainScope()
        // UNDISPATCHED runs the collector up to its first suspension immediately. It is therefore
        // subscribed before start() fires and cannot miss the page that start produces, even
        // though the main looper has not yet been idled.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.searchResults.collect { page = it } }
        // As the results list shows them: the new search's pages load once the list takes them.
        scope.launch { viewModel.searchResultItems.collectLatest { adapter.submitData(it) } }
        start()
        val shown = { adapter.snapshot().items.filterIsInstance<Event>() }
        // Passes only once a page has arrived and the adapter holds the same event ids in the same
        // order. A partly loaded adapter therefore does not end the wait.
        awaitMain { page != null && shown().map { it.id } == page!!.events.map { it.id } }
        // Cancelling stops both collectors so they cannot write to page or to this adapter during
        // later listed calls.
        scope.cancel()
        lastListed = shown()
        return lastListed.map { it.name }
    }

    /** The events that the last [listed] showed. */
    private var lastListed = emptyList<Event>()

    @Test
    fun aKeywordSearchListsMatchingEvents() {
        val names = listed { viewModel.setKeyword("jazz") }

        assertTrue(names.toString(), "Shibuya Jazz Night" in names)
        assertTrue(names.toString(), "Kotlin Coroutines Deep Dive" !in names)
        // Searched "near me": the server picked Japan, whose categories the filter then offers.
        assertEquals("JP", viewModel.currentLocation.value?.country)
        // The categories request completes separately from the search, so the test waits for
        // Success before reading its data.
        awaitMain { viewModel.categories.value is Response.Success }
        assertTrue(viewModel.categories.value!!.data!!.categories.any { it.tagName == "Technology" })
        // The keyword is remembered, newest first.
        awaitMain { runBlocking { db.getRecentKeywordDao().getAll() }.isNotEmpty() }
        assertEquals("jazz", runBlocking { db.getRecentKeywordDao().getAll() }.first().keyword)
    }

    @Test
    fun aListedEventKeepsItsBaseFieldsThroughAParcel() {
        listed { viewModel.setKeyword("jazz") }
        val event = lastListed.first { it.name == "Shibuya Jazz Night" }
        val parcel = Parcel.obtain()
        // setDataPosition(0) rewinds the parcel so the read starts at the written bytes; recycle
        // returns the parcel to its pool.
        parcel.writeParcelable(event, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<Event>(Event::class.java.classLoader)!!
        parcel.recycle()

        // Compares id, name, start date and venue, plus the pod's id below, and no other fields.
        assertEquals(listOf(event.id, event.name, event.startDate, event.venue), listOf(restored.id, restored.name, restored.startDate, restored.venue))
        assertEquals(event.pod.id, restored.pod.id)
    }

    @Test
    fun aCategoryAndADateFilterNarrowTheList() {
        val all = listed { viewModel.search() }
        assertTrue(all.toString(), all.containsAll(listOf("Shibuya Jazz Night", "Web Conference Tokyo")))

        // Category id 2 leaves the two Technology events, the one at +14 days before the one at
        // +60.
        val technology = listed { viewModel.selectCategory("2") }
        assertEquals(listOf("Kotlin Coroutines Deep Dive", "Web Conference Tokyo"), technology)

        // The category from the previous call is still set, so "this month" keeps the Technology
        // event at +14 days and drops the one at +60.
        val thisMonth = listed { viewModel.applyDateRange(DateFilter.MONTH.id) }
        assertEquals(listOf("Kotlin Coroutines Deep Dive"), thisMonth)

        // A custom range (the date picker's UTC days) searches those days only.
        val day = 24 * 3600 * 1000L
        // Integer division drops the time of day, giving today's UTC midnight in milliseconds.
        // Days 50 to 70 from it bracket the event at +60 days and exclude the Technology event at
        // +14.
        val today = System.currentTimeMillis() / day * day
        val custom = listed { viewModel.applyCustomDateRange(today + 50 * day, today + 70 * day) }
        assertEquals(listOf("Web Conference Tokyo"), custom)
        // A custom range replaces the stored date range id with the custom one.
        assertEquals(DateFilter.CUSTOM_DATE.id, viewModel.dateRange)
    }

    @Test
    @Config(qualifiers = "ar")
    fun aCustomRangeOnAnArabicDeviceSearchesThoseDays() {
        // Runs the same +50 to +70 day window under the ar locale qualifier and expects the same
        // list as in the default locale, so the range must not depend on the device language.
        val day = 24 * 3600 * 1000L
        val today = System.currentTimeMillis() / day * day
        val custom = listed { viewModel.applyCustomDateRange(today + 50 * day, today + 70 * day) }
        assertEquals(listOf("Web Conference Tokyo"), custom)
    }

    @Test
    fun aTopicOfTheResultsNarrowsTheList() {
        listed { viewModel.search() }
        // Topics fill in separately from the results, so the test waits for a non-empty list
        // before picking the one named jazz.
        awaitMain { viewModel.topics.value!!.isNotEmpty() }
        val jazz = viewModel.topics.value!!.first { it.tagName == "jazz" }

        val names = listed { viewModel.selectTopic(jazz.tagId) }
        assertTrue(names.toString(), "Shibuya Jazz Night" in names && names.none { it.startsWith("Kotlin") })
        assertEquals(true, viewModel.hasTopic.value)
        // "0" (the dialog's "all topics") clears it.
        assertTrue("Kotlin Coroutines Deep Dive" in listed { viewModel.selectTopic("0") })
        // Selecting "0" leaves topicId null rather than storing the "0".
        assertNull(viewModel.topicId)
    }

    @Test
    fun anEmptyKeywordIsNotKeptAndSearchesWithoutOne() {
        val names = listed { viewModel.setKeyword("   ") }

        // A whitespace-only keyword leaves keyword null, the search runs unfiltered, and nothing
        // is written to the recent keyword table.
        assertNull(viewModel.keyword.value)
        assertTrue(names.toString(), names.containsAll(listOf("Shibuya Jazz Night", "Kotlin Coroutines Deep Dive")))
        assertTrue(runBlocking { db.getRecentKeywordDao().getAll() }.isEmpty())
    }

    @Test
    fun seeMoreTagsBecomeTheFiltersTheSearchKnows() {
        // The module's path carries tag ids 2 and 998, a from date, a to value that is not a date,
        // and dr=week.
        val module = DiscoveryModule(4, DiscoveryModuleType.SEARCH, "Tech", "search?tag_ids=2,998&dr_from=2030-01-05&dr_to=bad&dr=week", "JP", 1, 0L)
        viewModel.showSeeMore(SeeMoreData(module, LocationParams("Tokyo", 35.68, 139.76, "JP")))
        // A date pair that does not parse falls back to dr.
        assertEquals("week", viewModel.dateRange)
        // Tag 2 becomes the category asynchronously, so the test waits for categoryId before
        // running the pending search.
        awaitMain { viewModel.categoryId == "2" }
        // 998 is no category or topic: it stays pending until the user clears it.
        listed { viewModel.runPendingSearch() }
        assertEquals(true, viewModel.hasUnresolvedPendingTags.value)
        listed { viewModel.clearPendingTopics() }
        // Clearing pending topics removes only the unresolved 998; the resolved category 2 stays
        // selected, as the next assertion checks.
        assertEquals(false, viewModel.hasUnresolvedPendingTags.value)
        assertEquals("2", viewModel.categoryId)
    }

    @Test
    fun categoriesDuringMaintenanceFailWithTheMaintenanceError() {
        // Maintenance is switched on before the first request, so the categories call that
        // updateLocation starts meets it.
        backend.server().setMaintenance(true)
        // willCallSearch = false updates the location without starting a search; the categories
        // request is what this test then waits on.
        viewModel.updateLocation(Location("JP", null, null, null), willCallSearch = false)

        awaitMain { viewModel.categories.value is Response.Failure }
        // The typed error sits two levels down: the Response's exception wraps another object
        // whose exception field holds it.
        assertTrue(viewModel.categories.value!!.exception!!.exception is ServiceUnavailableException)
    }

    @Test
    fun theDateDialogAppliesTheCheckedRangeAndClears() {
        // The dialog's host holds the screen's view model, as the Search tab's activity does.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the views, so layouts can resolve the app
        // theme's attributes.
        controller.get().setTheme(R.style.Theme_Caldaro)
        val host = controller.setup().get()
        // Registers the test's model on the host. The factory returns that model for any class,
        // and the first lookup stores it in the host's ViewModelStore, so later SearchViewModel
        // requests on this host get the same instance.
        ViewModelProvider(host, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[SearchViewModel::class.java]

        val dialog = DateFiltersFragment()
        dialog.show(host.supportFragmentManager, "date")
        // Idling runs the pending fragment transaction, so the dialog's view exists before
        // requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        // The month option is found by its localized label rather than by position in the radio
        // group.
        val month = dialog.requireView().findViewById<RadioGroup>(R.id.filters_radio_group)
            .children.first { (it as FilterChip).text == host.getString(R.string.search_date_month) }
        val names = listed {
            month.performClick()
            // The choice shows for 350 ms before it applies and the dialog closes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        assertEquals(DateFilter.MONTH.id, viewModel.dateRange)
        // "This month" keeps the +14 day event and drops the +60 day one.
        assertTrue(names.toString(), "Web Conference Tokyo" !in names && "Kotlin Coroutines Deep Dive" in names)
        // After applying, the dialog is either being removed or already detached.
        assertTrue(dialog.isRemoving || !dialog.isAdded)

        // A new dialog is shown because the first one has closed.
        val again = DateFiltersFragment()
        again.show(host.supportFragmentManager, "date")
        shadowOf(Looper.getMainLooper()).idle()
        listed { again.requireView().findViewById<Button>(R.id.filters_clear_button).performClick() }
        assertNull(viewModel.dateRange)
        assertEquals(false, viewModel.hasDateRange.value)
    }
}
