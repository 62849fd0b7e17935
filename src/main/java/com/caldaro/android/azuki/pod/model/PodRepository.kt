/*
 * Declares every pod operation as a flow. The followed-pods list is wrapped in Response, single
 * requests are wrapped in Resource, and events arrive as PagingData, either from the local cache
 * or paged from the server. updatePodCache is the only suspend member, and it writes a fetched
 * PodResponse into local storage.
 */
package com.caldaro.android.azuki.pod.model

import androidx.paging.PagingData
import app.request.Response
import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.data.models.pod.PodResponse
import com.caldaro.android.azuki.data.models.pod.UserPodProfile
import com.caldaro.android.azuki.events.data.EventCard
import kotlinx.coroutines.flow.Flow
import resource.Resource

/**
 * Pods (the older name of groups) as the inbox's filters and PodViewModel read them: the pod and
 * the user's profile in it, follow / unfollow, and its upcoming events.
 */
interface PodRepository {
    fun getUserFollowingPods(): Flow<Response<List<Pod>>>
    fun getPod(podId: Int, forceRefresh: Boolean): Flow<Resource<PodResponse>>
    fun getUserPodProfile(podId: Int): Flow<Resource<UserPodProfile?>>
    fun followPod(podId: Int): Flow<Resource<Any?>>
    fun unfollowPod(podId: Int): Flow<Resource<Any?>>
    suspend fun updatePodCache(podResponse: PodResponse)
    fun getPodEvents(podId: Int): Flow<PagingData<EventCard>>
    fun getPodEventsFromServer(podId: Int): Flow<PagingData<EventCard>>
}
