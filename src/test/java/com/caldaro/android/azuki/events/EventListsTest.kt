/*
 * Runs the paging mediators for the followed and hosted event lists against the backend and reads
 * the first page back from Room. The database, signIn and the backend come from EventsBackendTest.
 * Each test builds the API through AppModule and runs one REFRESH load with an empty PagingState
 * and a page size of 10. It then loads the DAO's paging source the way a list would on its first
 * page.
 */
package com.caldaro.android.azuki.events

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.EventHosting
import com.caldaro.android.azuki.events.model.EventHostingRemoteMediator
import com.caldaro.android.azuki.events.model.WatchedEventsRemoteMediator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The event lists' data as their fragments page it: the mediator fills Room from the backend and the
 * DAO pages it back (following: EventsFollowingFragment; hosting: EventsHostingFragment).
 */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class EventListsTest : EventsBackendTest() {

    /**
     * Signs nothing in itself, so the caller must call signIn first. It returns the mediator's
     * result together with the cards Room pages back after the refresh.
     */
    private suspend fun refreshAndReadFirstPage(): Pair<RemoteMediator.MediatorResult, List<EventCard>> {
        val app = RuntimeEnvironment.getApplication()
        val api = AppModule.provideApiService2(AppModule.provideRetrofit2(app))
        // An empty state (no pages loaded yet, no anchor) with a page size of 10 is what a list's
        // very first refresh would pass.
        val state = PagingState<Int, EventCard>(emptyList(), null, PagingConfig(10), 0)
        val result = WatchedEventsRemoteMediator(api, db).load(LoadType.REFRESH, state)
        val page = db.getWatchedEventDao().findWatchedEvents()
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        return result to page.data
    }

    @Test
    fun followingListShowsTheWatchedEvent() = runBlocking {
        // Alice (seed) watches event 101.
        signIn("alice@example.com", "alice-pass1")
        // Both the refresh result and the cards read back from Room are checked.
        val (result, cards) = refreshAndReadFirstPage()

        assertTrue(result is RemoteMediator.MediatorResult.Success)
        // One watched event: a page shorter than 10 ends the paging.
        assertTrue((result as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        assertEquals(listOf("Kotlin Coroutines Deep Dive"), cards.map { it.name })
    }

    @Test
    fun hostingListShowsTheHostsEvents() = runBlocking {
        // Hana hosts groups 10 and 11: events 100-104 and 106.
        signIn("host@example.com", "host-pass1")
        val app = RuntimeEnvironment.getApplication()
        val api = AppModule.provideApiService2(AppModule.provideRetrofit2(app))
        // The same refresh-then-page sequence, for the hosted events mediator and its DAO.
        val state = PagingState<Int, EventHosting>(emptyList(), null, PagingConfig(10), 0)
        val result = EventHostingRemoteMediator(api, db).load(LoadType.REFRESH, state)
        val page = db.getEventHostingDao().findAllEventHosting()
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page

        // If the load fails, the assertion message shows the mediator's throwable.
        assertTrue((result as? RemoteMediator.MediatorResult.Error)?.throwable.toString(), result is RemoteMediator.MediatorResult.Success)
        // Ids are compared as a set because this test does not check page order.
        assertEquals(setOf("100", "101", "102", "103", "104", "106"), page.data.map { it.id }.toSet())
    }

    @Test
    fun listsNeedASignedInUser() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val api = AppModule.provideApiService2(AppModule.provideRetrofit2(app))
        val state = PagingState<Int, EventCard>(emptyList(), null, PagingConfig(10), 0)
        // No signIn happens here, so the request goes out without a token.
        val result = WatchedEventsRemoteMediator(api, db).load(LoadType.REFRESH, state)
        // Without a token the backend answers 401: the paging error the list's footer shows.
        assertTrue(result is RemoteMediator.MediatorResult.Error)
    }
}
