/*
 * Holds the state for one pod's screen: the pod with the user's profile in it, the user's own pod
 * profile, the follow and unfollow request states, and one-shot refresh events. Each load or
 * request collects a repository Flow in viewModelScope, adds an error message to any error it has
 * not yet handled, and posts each emission to a private MutableLiveData exposed as read-only
 * LiveData. Follow and unfollow change the shown pod before the request runs, undo that change on
 * error and write the pod to the repository cache on success. loadPod must have delivered data
 * before toggleFollow is called.
 */
package com.caldaro.android.azuki.pod.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.caldaro.android.azuki.data.models.pod.PodResponse
import com.caldaro.android.azuki.data.models.pod.UserPodProfile
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.pod.model.PodRepository
import com.caldaro.android.azuki.viewmodel.UserLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import resource.Resource
import app.error.ErrorHolder

class PodViewModel(
    private val repository: PodRepository
): BaseViewModel() {

    /**
     * Each backing field is made on first access, which happens when the public LiveData property
     * below it is set up.
     */
    private val podResourceMutable by lazy { MutableLiveData<Resource<PodResponse>>() }
    private val userPodProfileMutable by lazy { MutableLiveData<Resource<UserPodProfile?>>() }
    private val followRequestMutable by lazy { MutableLiveData<Resource<Any?>>() }
    private val unfollowRequestMutable by lazy { MutableLiveData<Resource<Any?>>() }
    private val refreshMutable by lazy { MutableLiveData<ErrorHolder<Any?>>() }

    val podResource: LiveData<Resource<PodResponse>> = podResourceMutable
    val userPodProfileResource: LiveData<Resource<UserPodProfile?>> = userPodProfileMutable
    val followRequestState: LiveData<Resource<Any?>> = followRequestMutable
    val unfollowRequestState: LiveData<Resource<Any?>> = unfollowRequestMutable
    val refreshEvent: LiveData<ErrorHolder<Any?>> = refreshMutable

    val userLiveData by lazy {
        UserLiveData()
    }

    // Updates the displayed pod right away; reverted if the request fails
    private fun markUnfollowed() {
        // The shown PodResponse is changed in place and then set again so observers get it: a pod
        // with 10 members shows 9 and the profile's follower flag turns false.
        val pod = podResource.value ?: return
        pod.data?.let {
            it.pod.numMembers -= 1
            it.userPodProfile?.follower = false
        }
        podResourceMutable.value = pod
    }

    /**
     * Undoes markUnfollowed when an unfollow fails.
     */
    private fun markFollowed() {
        val pod = podResource.value ?: return
        pod.data?.let {
            it.pod.numMembers += 1
            it.userPodProfile?.follower = true
        }
        podResourceMutable.value = pod
    }

    private fun unfollowPod(podId: Int) {
        // Returns without doing anything while a follow request is still loading, so an unfollow
        // cannot start until that request finishes.
        if (followRequestState.value is Resource.Loading) {
            return
        }
        markUnfollowed()
        viewModelScope.launch {
            repository.unfollowPod(podId).collect { result ->
                result.error?.getContentIfNotHandled()?.let {
                    val errorMessage = handleError(DefaultErrorHandler(), it)
                    result.setErrorMessage(errorMessage)
                }
                // An error restores the follower state shown before the request; a success stores
                // the pod, already changed on screen, in the repository cache.
                if (result is Resource.Error) {
                    markFollowed()
                } else if (result is Resource.Success) {
                    // Needs podResource to still hold data at this point.
                    val podResponse = podResource.value!!.data!!
                    repository.updatePodCache(podResponse)
                }
                // Each emission is published, including loading, so the guard in followPod can see
                // a pending unfollow.
                unfollowRequestMutable.value = result
            }
        }
    }

    private fun followPod(podId: Int) {
        if (unfollowRequestState.value is Resource.Loading) {
            return
        }
        markFollowed()
        viewModelScope.launch {
            repository.followPod(podId).collect { result ->
                result.error?.getContentIfNotHandled()?.let {
                    val errorMessage = handleError(DefaultErrorHandler(), it)
                    result.setErrorMessage(errorMessage)
                }
                if (result is Resource.Error) {
                    markUnfollowed()
                } else if (result is Resource.Success) {
                    val podResponse = podResource.value!!.data!!
                    repository.updatePodCache(podResponse)
                }
                followRequestMutable.value = result
            }
        }
    }

    /**
     * Every emission replaces the current pod resource; forceRefresh is passed to the repository
     * unchanged.
     */
    fun loadPod(podId: Int, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            repository.getPod(podId, forceRefresh).collect {
                it.error?.getContentIfNotHandled()?.let { e ->
                    val errorMessage = handleError(DefaultErrorHandler(), e)
                    it.setErrorMessage(errorMessage)
                }
                podResourceMutable.value = it
            }
        }
    }

    fun getPodEvents(podId: Int): Flow<PagingData<EventCard>> {
        // cachedIn shares and keeps the paged data for as long as the ViewModel's scope lives, so
        // collectors that come back get it without a reload.
        return repository.getPodEvents(podId).cachedIn(viewModelScope)
    }

    fun podEventsFromServer(podId: Int): Flow<PagingData<EventCard>> {
        return repository.getPodEventsFromServer(podId).cachedIn(viewModelScope)
    }

    fun loadUserPodProfile(podId: Int, followIfNeeded: Boolean = false) {
        viewModelScope.launch {
            repository.getUserPodProfile(podId).collect {
                it.error?.getContentIfNotHandled()?.let { e ->
                    val errorMessage = handleError(DefaultErrorHandler(), e)
                    it.setErrorMessage(errorMessage)
                }
                userPodProfileMutable.value = it

                // When a profile loads, the pod resource is rebuilt with this profile, but only if
                // a pod has already loaded; otherwise only userPodProfileResource changes.
                if (it is Resource.Success) {
                    val oldValue = podResource.value
                    val pod = oldValue?.data?.pod
                    if (pod != null) {
                        val profile = it.data
                        podResourceMutable.value = Resource.Success(
                            requestName = "GET_POD_REQUEST",
                            data = PodResponse(pod, profile)
                        )
                        val userProfile = it.data!!
                        // With followIfNeeded, a user who is not a follower, host or member is
                        // followed automatically.
                        if (userProfile.follower.not() && userProfile.isHost.not() && userProfile.isMember.not() && followIfNeeded) {
                            followPod(podId)
                        }
                    }
                }
            }
        }
    }

    /**
     * When the pod has no user profile yet, the profile is loaded with followIfNeeded set, so the
     * follow runs once the profile arrives.
     */
    fun toggleFollow(podId: Int) {
        val pod = podResource.value!!.data!!
        val userProfile = pod.userPodProfile
        if (userProfile == null) {
            loadUserPodProfile(podId, true)
            return
        }
        val follow = userProfile.follower
        if (!follow) {
            followPod(podId)
        } else {
            unfollowPod(podId)
        }
    }

    fun requestRefresh() {
        // Each call wraps a new object, so observers treat every request as a separate event.
        refreshMutable.value = ErrorHolder(Any())
    }

    companion object
}
