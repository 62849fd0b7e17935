/*
 * Exercises GroupViewModel and GroupRepositoryImpl on AppModule's Moshi-based API service and the
 * per-test database, signing in through the base class. Paged lists are read in two steps: a
 * RemoteMediator REFRESH writes server pages into Room, then the matching DAO's PagingSource is
 * loaded once with a Refresh of ten to read what was stored. View-model results are awaited on the
 * main looper. Repository flows are read with runBlocking and last(), which waits until the flow
 * completes.
 */
package com.caldaro.android.azuki.groupprofile

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.request.Response
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.EventsBackendTest
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.group.GroupRemoteMediator
import com.caldaro.android.azuki.group.GroupUpcomingEventRemoteMediator
import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.data.Role
import com.caldaro.android.azuki.group.model.GroupRepositoryImpl
import com.caldaro.android.azuki.group.viewmodel.GroupViewModel
import com.caldaro.android.azuki.start.Screens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The group page's jobs through GroupViewModel and the group repositories, against the backend
 * stand-in (seed: Alice follows group 10; group 11 has events 101 and 106 ahead and 104 past).
 */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest : EventsBackendTest() {

    /**
     * lazy, because the application exists only once Robolectric has started the test; one test's
     * mediators and repositories all share this service.
     */
    private val api by lazy {
        val app = RuntimeEnvironment.getApplication()
        AppModule.provideApiServiceMoshi(AppModule.provideMoshiRetrofit(app, AppModule.provideMoshi()))
    }

    /** The Following screen's groups tab: the mediator fills Room and the DAO pages it back. */
    private fun followingGroups(): List<FollowingGroups> = runBlocking {
        // An empty PagingState with no anchor position is what a first refresh sees, with a page
        // size of 10.
        val state = PagingState<Int, FollowingGroups>(emptyList(), null, PagingConfig(10), 0)
        // The load's result is discarded; only what the mediator wrote into Room is read back.
        GroupRemoteMediator(api, db, "follower").load(LoadType.REFRESH, state)
        // Read after the mediator returns, so the page holds the refreshed rows. The cast fails
        // the test if the source returns an error or invalid result.
        val page = db.getFollowingGroupDao().getFollowingGroups()
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        page.data
    }

    @Test
    fun followThenUnfollowAGroupAndTheFollowingScreenListsIt() {
        signIn("alice@example.com", "alice-pass1")
        val repository = GroupRepositoryImpl(api, db)
        // Work runs on Dispatchers.IO, off the main thread, which is why awaitMain polls rather
        // than idling once.
        val viewModel = GroupViewModel(repository, Dispatchers.IO)
        viewModel.loadGroup(11)
        viewModel.loadUserGroupDetails(11)
        awaitMain { viewModel.group.value is Response.Success }
        assertEquals("Osaka Tech Meetup", viewModel.group.value.data!!.name)
        // Alice holds no role in group 11: no details.
        assertNull(runBlocking { repository.getGroupDetails(11).last() }.data)
        // Saved so that each toggle's count can be checked against the count before it.
        val followers = viewModel.group.value.data!!.stats!!.followers!!

        // The first toggle follows, because the user starts with no role in group 11.
        viewModel.toggleFollow(11)
        awaitMain { viewModel.userGroupDetails.value.data?.role == Role.FOLLOWER }
        // The count is read only after the role has changed, so the group state must already carry
        // the new count by then.
        assertEquals(followers + 1, viewModel.group.value.data!!.stats!!.followers)
        // The expected order lists the group the user already followed ahead of the newly followed
        // one.
        assertEquals(listOf("Tokyo Jazz Club", "Osaka Tech Meetup"), followingGroups().map { it.name })

        viewModel.toggleFollow(11)
        // Null details means no role, the same state as before the first toggle.
        awaitMain { viewModel.userGroupDetails.value.data == null }
        assertEquals(followers, viewModel.group.value.data!!.stats!!.followers)
        assertEquals(listOf("Tokyo Jazz Club"), followingGroups().map { it.name })
    }

    @Test
    fun upcomingAndPastListsAreNotCrossed() = runBlocking {
        signIn("alice@example.com", "alice-pass1")
        val repository = GroupRepositoryImpl(api, db)
        // The Updates tab's previews.
        assertEquals(listOf("101", "106"), repository.getUpcomingEvents(11, 10).last().data!!.map { it.id })
        // The past preview must hold 104 alone, so an upcoming event showing in the past list, or
        // the reverse, fails one of these two lines.
        assertEquals(listOf("104"), repository.getPastEvents(11, 10).last().data!!.map { it.id })

        // The Events tab: upcoming pages through the mediator, past pages what hasNextPage stored.
        val state = PagingState<Int, EventCard>(emptyList(), null, PagingConfig(10), 0)
        // Only upcoming events go through a mediator here; past rows are read from their own DAO
        // further down.
        GroupUpcomingEventRemoteMediator(11, api, db).load(LoadType.REFRESH, state)
        val upcoming = db.getUpcomingEventDao().findUpcomingEventsByPod(11)
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("101", "106"), upcoming.data.map { it.id })
        // The past DAO is read only after this call, because the past rows come from it; reading
        // that table first would find nothing.
        assertFalse(repository.hasNextPage(11, 1))
        val past = db.getPastEventDao().findPastEventsByPod(11)
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("104"), past.data.map { it.id })
    }

    @Test
    fun loadMoreOnThePastEventsAddsTheSecondPage() {
        // The host adds six published events, a year back, to group 11: with 104, two pages of five.
        for (i in 1..6) {
            // starts is Unix seconds: now, minus 365 days, minus i more days. For example, i = 1
            // is a year and a day ago and i = 6 a year and six days ago, so every start is
            // distinct and in the past.
            Screens.publishEvent(backend.url(), """{"name":"Past Talk $i","description":"A talk.","starts":"${System.currentTimeMillis() / 1000 - 365 * 86_400 - i * 86_400}",
                "pod_id":11,"timezone":"Asia/Tokyo","country":"JP","venue":{"name":"Hall","address":"1-1"},
                "tickets":[{"name":"Entry","price":0,"seatsMax":9}]}""")
        }
        signIn("alice@example.com", "alice-pass1")
        val viewModel = GroupViewModel(GroupRepositoryImpl(api, db), Dispatchers.IO)
        viewModel.loadInitialPastEvents(11)
        // hasMorePastEvents turning true shows the first page did not hold all seven past events,
        // and only then is the next page asked for.
        awaitMain { viewModel.hasMorePastEvents.value }

        // The Events tab's "more" action.
        viewModel.loadMorePastEvents(11)
        // isLoading is checked as well, so the rows are read only after the second request has
        // finished writing them.
        awaitMain { !viewModel.hasMorePastEvents.value && !viewModel.isLoading.value }
        val past = runBlocking { db.getPastEventDao().findPastEventsByPod(11)
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) } as PagingSource.LoadResult.Page
        // 7 is the six added events plus 104, so both pages end up stored together in Room.
        assertEquals(7, past.data.size)
    }

    @Test
    fun followWithoutSignInFailsAndKeepsTheCount() {
        // There is no signIn, so requests carry no token.
        val viewModel = GroupViewModel(GroupRepositoryImpl(api, db), Dispatchers.IO)
        viewModel.loadGroup(10)
        awaitMain { viewModel.group.value is Response.Success }
        val followers = viewModel.group.value.data!!.stats!!.followers
        var answer: Response<Any>? = null
        // followRequestState is collected from before the toggle so that its result is not missed.
        // Loading values are skipped, so answer holds the first final result.
        val collecting = MainScope().launch {
            viewModel.followRequestState.collect { if (it !is Response.Loading) answer = it }
        }
        awaitMain { collecting.isActive }
        viewModel.toggleFollow(10)
        awaitMain { answer != null }
        // Cancelled so that the MainScope coroutine does not outlive the test.
        collecting.cancel()
        assertTrue(answer is Response.Failure)
        assertEquals(followers, viewModel.group.value.data!!.stats!!.followers)
    }
}
