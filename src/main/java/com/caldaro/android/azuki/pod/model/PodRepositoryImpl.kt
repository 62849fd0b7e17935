/*
 * Implements PodRepository over ApiService and CaldaroDatabase, and each request runs inside
 * requestFlow or resourceFlow under its own tag. getPod and getUserPodProfile also write the
 * server's answer into the pod and user_pod_profile tables on Dispatchers.IO. Events come either
 * from the upcoming-event DAO through a Pager or from PodEventPagingSource, which asks the server
 * for PAGE_SIZE events per page.
 */
package com.caldaro.android.azuki.pod.model

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.request.Response
import app.request.requestFlow
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.data.models.pod.PodResponse
import com.caldaro.android.azuki.data.models.pod.UserPodProfile
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import resource.Resource
import resource.resourceFlow

class PodRepositoryImpl(
    private val apiService: ApiService,
    private val database: CaldaroDatabase
) : PodRepository {

    override fun getUserFollowingPods(): Flow<Response<List<Pod>>> {
        return requestFlow("user_following_pods_request") {
            apiService.getUserFollowingPods().successData.pods
        }
    }

    /** Always read from the server (the pod table has no reader); the answer is cached. */
    override fun getPod(podId: Int, forceRefresh: Boolean): Flow<Resource<PodResponse>> =
        resourceFlow("GET_POD_REQUEST") {
            apiService.getPod(podId).successData.also { updatePodCache(it) }
        }

    override fun getUserPodProfile(podId: Int): Flow<Resource<UserPodProfile?>> =
        resourceFlow("GET_USER_POD_PROFILE_REQUEST") {
            // A missing profile yields null and nothing is stored. Otherwise podId is first set
            // from the request, so the stored row names its pod.
            apiService.getUserPodProfile(podId).successData.userPodProfile?.also { profile ->
                profile.podId = podId
                // The DAO insert blocks until the row is written, so it runs on Dispatchers.IO
                // rather than on the collector's dispatcher.
                withContext(Dispatchers.IO) { database.getUserPodProfileDao().insert(profile) }
            }
        }

    override fun followPod(podId: Int): Flow<Resource<Any?>> =
        resourceFlow("FOLLOW_POD_REQUEST") { apiService.followPod(podId).data }

    override fun unfollowPod(podId: Int): Flow<Resource<Any?>> =
        resourceFlow("UNFOLLOW_POD_REQUEST") { apiService.unfollowPod(podId).data }

    override suspend fun updatePodCache(podResponse: PodResponse) {
        withContext(Dispatchers.IO) {
            database.getPodDao().insert(podResponse.pod)
            // The profile is given the pod's id before its insert. A response without a profile
            // leaves the stored profile as it was.
            podResponse.userPodProfile?.let { profile ->
                profile.podId = podResponse.pod.id
                database.getUserPodProfileDao().insert(profile)
            }
        }
    }

    /** The pod's upcoming events as cached. */
    override fun getPodEvents(podId: Int): Flow<PagingData<EventCard>> =
        Pager(PagingConfig(PAGE_SIZE)) { database.getUpcomingEventDao().findUpcomingEventsByPod(podId) }
            .flow.flowOn(Dispatchers.IO)

    /** The pod's upcoming events, paged from the server. */
    override fun getPodEventsFromServer(podId: Int): Flow<PagingData<EventCard>> =
        Pager(PagingConfig(PAGE_SIZE)) { PodEventPagingSource(apiService, podId) }.flow

    private class PodEventPagingSource(
        private val apiService: ApiService,
        private val podId: Int
    ) : PagingSource<Int, EventCard>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventCard> = try {
            val page = params.key ?: 1
            val events = apiService.getPodEvents(podId, PAGE_SIZE, page).data.orEmpty()
            // With PAGE_SIZE 10, page 1 with 10 events gives keys null and 2. Page 3 with 4 events
            // gives 2 and null, which ends the list. A full last page costs one more request.
            LoadResult.Page(events, if (page == 1) null else page - 1, if (events.size < PAGE_SIZE) null else page + 1)
        } catch (e: Exception) {
            // Any exception becomes LoadResult.Error, so a failed page is reported through Paging
            // instead of ending the flow.
            LoadResult.Error(e)
        }

        /**
         * With no refresh key, params.key is null on refresh and loading restarts at page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, EventCard>): Int? = null
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
