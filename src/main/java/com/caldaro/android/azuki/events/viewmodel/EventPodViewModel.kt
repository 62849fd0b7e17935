/*
 * Keeps a user's membership profile for one pod and lets the screen follow or unfollow that pod,
 * publishing each step as a Resource on three LiveData streams. If togglePodFollow runs before a
 * profile is loaded, it sets a pending flag and loads the profile first, and the toggle runs again
 * once a Success arrives for a profile that is not a follower. Follow and unfollow flip the
 * follower flag on the loaded profile at once, then collect the repository flow. On Success they
 * adjust the cached pod's member count and save the profile on the IO dispatcher, and on Error
 * they flip the flag back.
 */
package com.caldaro.android.azuki.events.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.caldaro.android.azuki.data.models.pod.UserPodProfile
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.pod.model.PodRepository

import kotlin.Lazy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import resource.Resource

class EventPodViewModel(
    private val podRepository: PodRepository
) : BaseViewModel() {
    /**
     * The public properties below read each lazy during construction, so each public LiveData is
     * the same object that the private code later sets values on.
     */
    private val userPodProfileLazy: Lazy<MutableLiveData<Resource<UserPodProfile>>> = lazy { createUserPodProfileLiveData() }

    private val followRequestLazy: Lazy<MutableLiveData<Resource<Any>>> = lazy { createFollowRequestLiveData() }

    private val unfollowRequestLazy: Lazy<MutableLiveData<Resource<Any>>> = lazy { createUnfollowRequestLiveData() }

    val userPodProfileResource: LiveData<Resource<UserPodProfile>> = resolveUserPodProfileState()
    val followRequestState: LiveData<Resource<Any>> = resolveFollowRequestState()
    val unfollowRequestState: LiveData<Resource<Any>> = resolveUnfollowRequestState()

    /**
     * Set when a toggle arrives before the profile is loaded, and cleared by loadUserPodProfile
     * when it retries the toggle.
     */
    private var pendingFollow = false

    private fun resolveFollowRequestState(): MutableLiveData<Resource<Any>> = followRequestLazy.value
    private fun resolveUnfollowRequestState(): MutableLiveData<Resource<Any>> = unfollowRequestLazy.value
    private fun resolveUserPodProfileState(): MutableLiveData<Resource<UserPodProfile>> = userPodProfileLazy.value

    private fun createFollowRequestLiveData(): MutableLiveData<Resource<Any>> = MutableLiveData()
    private fun createUnfollowRequestLiveData(): MutableLiveData<Resource<Any>> = MutableLiveData()
    private fun createUserPodProfileLiveData(): MutableLiveData<Resource<UserPodProfile>> = MutableLiveData()

    private fun followPod(podId: Int) {
        // A follow is not started while the latest unfollow state is Loading.
        if (unfollowRequestState.value is Resource.Loading) return

        // Optimistic flip before the server answers; a null result means no profile was loaded, so
        // the later profile save is skipped.
        val userPodProfile = updateProfileFollower(true)

        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            // Runs once for each emitted Resource, Loading included, on the main-thread dispatcher
            // of viewModelScope, which is why setValue can be used below.
            podRepository.followPod(podId).collect { obj ->
                val exception = obj.error?.content as Exception?
                if (exception != null) {
                    // The error content is replaced by what handleError returns, so observers
                    // receive the handled error.
                    obj.error = handleError(errorHandler, exception)
                }
                when (obj) {
                    is Resource.Success -> {
                        withContext(Dispatchers.IO) {
                            // The cached member count goes up by one, for example from 10 to 11;
                            // if getPod returns null, nothing is saved for the pod.
                            podRepository.getPod(podId)?.apply {
                                numMembers += 1
                                podRepository.savePod(this)
                            }
                            if (userPodProfile != null) {
                                podRepository.saveUserPodProfile(userPodProfile)
                            }
                        }
                    }
                    is Resource.Error -> {
                        // Rollback
                        updateProfileFollower(false)
                    }
                }
                // Each item is published only after its local side effects, so observers see
                // Success once the cached pod and profile are stored.
                followRequestLazy.value.setValue(obj)
            }
        }
    }

    private fun unfollowPod(podId: Int) {
        if (followRequestState.value is Resource.Loading) return

        val userPodProfile = updateProfileFollower(false)

        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            podRepository.unfollowPod(podId).collect { obj ->
                val exception = obj.error?.content as Exception?
                if (exception != null) {
                    obj.error = handleError(errorHandler, exception)
                }
                when (obj) {
                    is Resource.Success -> {
                        withContext(Dispatchers.IO) {
                            podRepository.getPod(podId)?.apply {
                                // Mirrors the follow path: a count of 11 becomes 10.
                                numMembers -= 1
                                podRepository.savePod(this)
                            }
                            if (userPodProfile != null) {
                                podRepository.saveUserPodProfile(userPodProfile)
                            }
                        }
                    }
                    is Resource.Error -> updateProfileFollower(true)
                }
                unfollowRequestLazy.value.setValue(obj)
            }
        }
    }

    private fun updateProfileFollower(isFollower: Boolean): UserPodProfile? {
        // Returns null both when nothing was ever posted and when the latest resource carries no
        // data.
        val userPodProfileResult = userPodProfileResource.value ?: return null
        val userPodProfile = userPodProfileResult.data ?: return null

        // Mutates the profile held by the current resource in place, then reposts it as a new
        // Success with an empty message so observers are notified.
        userPodProfile.setFollower(isFollower)

        userPodProfileLazy.value.setValue(Resource.Success("", userPodProfile))
        return userPodProfile
    }

    fun loadUserPodProfile(podId: Int) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            podRepository.getUserPodProfile(podId).collect { obj ->
                val exception = obj.error?.content as Exception?
                if (exception != null) {
                    obj.error = handleError(errorHandler, exception)
                }
                userPodProfileLazy.value.setValue(obj)
                // Only a Success for a non-follower profile consumes the pending flag, and the
                // data is asserted non-null here.
                if (obj is Resource.Success && pendingFollow && !obj.data!!.isFollower()) {
                    pendingFollow = false
                    // Delay follow until details is loaded
                    togglePodFollow(podId)
                }
            }
        }
    }

    fun togglePodFollow(podId: Int) {
        // Null covers both the case with no resource yet and a resource without data, such as one
        // that is still Loading.
        val userPodProfile = userPodProfileResource.value?.data
        if (userPodProfile == null) {
            pendingFollow = true
            // load pod details when calling follow.
            // will wait for the pod details before proceeding to actual follow
            loadUserPodProfile(podId)
            return
        }
        // The current flag picks the direction, so a follower profile leads to an unfollow.
        if (!userPodProfile.isFollower()) {
            followPod(podId)
        } else {
            unfollowPod(podId)
        }
    }
}
