/*
 * Holds the state of one group screen: the group, the current user's relation to it, lists and
 * paged flows of upcoming and past events, and the results of follow and unfollow requests. Each
 * load method launches a coroutine in viewModelScope that collects or observes a repository source
 * and writes each result into a private mutable flow, exposed read-only through a matching public
 * property. After a follow or unfollow request succeeds, the follower count and user details are
 * first updated in memory and then saved on the I/O dispatcher, before the request result is
 * emitted. A shared page counter and loading flag link the past-events calls: the initial call
 * resets the counter that each load-more call advances.
 */
package com.caldaro.android.azuki.group.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.caldaro.android.azuki.di.IoDispatcher
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.group.data.FollowGroupRequest
import com.caldaro.android.azuki.group.data.Group
import com.caldaro.android.azuki.group.data.GroupStats
import com.caldaro.android.azuki.group.data.Role
import com.caldaro.android.azuki.group.data.UserGroupDetails
import com.caldaro.android.azuki.group.model.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.request.Response
import app.request.Response.Loading
import app.request.Response.Success

class GroupViewModel(
    private val groupRepository: GroupRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Starts in Loading with no data, so collectors show a loading state until loadGroup delivers.
     * While its data is null, the follower updates and the saves after a follow or unfollow do
     * nothing.
     */
    private val _group by lazy { MutableStateFlow<Response<Group>>(Loading("", null)) }
    /**
     * Without replay, a follow result emitted while no collector is active is dropped and is not
     * delivered later, unlike the StateFlows.
     */
    private val _followRequestState by lazy { MutableSharedFlow<Response<Any>>() }
    /**
     * Data is null when the user has no relation to the group; toggleFollow reads the role here to
     * choose between follow and unfollow.
     */
    private val _userGroupDetails by lazy { MutableStateFlow<Response<UserGroupDetails?>>(Loading("", null)) }
    private val _unfollowRequestState by lazy { MutableSharedFlow<Response<Any?>>() }
    private val _initUpcomingEvents by lazy { MutableStateFlow<Response<List<EventCard>>>(Loading("", null)) }
    private val _initPastEvents by lazy { MutableStateFlow<Response<List<EventCard>>>(Loading("", null)) }

    /**
     * Last past-events page whose next-page check succeeded; set to 1 by getPastEventsFlow and
     * loadInitialPastEvents, and advanced only by loadMorePastEvents.
     */
    private val _pageNumber = MutableStateFlow(1)
    /**
     * Checked before launching in loadMorePastEvents, so a call made while a check is in progress
     * returns at once.
     */
    private val _isLoading = MutableStateFlow(false)

    private val _pastEventsError = MutableStateFlow<Boolean>(false)
    private val _hasMorePastEvents = MutableStateFlow<Boolean>(false)

    private val _navigateToTab = MutableSharedFlow<Int>()

    val group: StateFlow<Response<Group>> = _group

    val userGroupDetails: StateFlow<Response<UserGroupDetails?>> = _userGroupDetails

    val followRequestState: SharedFlow<Response<Any>> = _followRequestState

    val unfollowRequestState: SharedFlow<Response<Any?>> = _unfollowRequestState

    val initUpcomingEvents: StateFlow<Response<List<EventCard>>> = _initUpcomingEvents

    val initPastEvents: StateFlow<Response<List<EventCard>>> = _initPastEvents

    val isLoading: StateFlow<Boolean> = _isLoading

    val pastEventsError: StateFlow<Boolean> = _pastEventsError

    val hasMorePastEvents: StateFlow<Boolean> = _hasMorePastEvents

    val navigateToTab: SharedFlow<Int> = _navigateToTab

    // Cache the Flow objects to prevent re-creating them
    private var _upcomingEventsFlow: Flow<PagingData<EventCard>>? = null
    private var _pastEventsFlow: Flow<PagingData<EventCard>>? = null

    // Observe past events directly
    fun observePastEvents(groupId: Int, page: Int) {
        // Each call starts another collector that keeps running in viewModelScope, so collectors
        // from earlier calls also write into the same state and the latest emission wins.
        viewModelScope.launch {
            groupRepository.getPastEvents(groupId, page).collect {
                _initPastEvents.value = it
            }
        }
    }

    fun getPastEventsFlow(groupId: Int): Flow<PagingData<EventCard>> {
        // The paged flow is built only once per ViewModel, so a later call with a different
        // groupId still returns the first group's flow; cachedIn keeps loaded pages for new
        // collectors while viewModelScope lives.
        if (_pastEventsFlow == null) {
            _pageNumber.value = 1
            // Create new flow only if null
            _pastEventsFlow = groupRepository.getPastEventsPaged(groupId)
                .cachedIn(viewModelScope)
        }
        return _pastEventsFlow!!
    }

    fun getUpcomingEventsFlow(groupId: Int): Flow<PagingData<EventCard>> {
        if (_upcomingEventsFlow == null) {
            _upcomingEventsFlow = groupRepository.getUpcomingEventsPaged(groupId)
                .cachedIn(viewModelScope)
        }
        return _upcomingEventsFlow!!
    }

    fun loadUserGroupDetails(groupId: Int) {
        viewModelScope.launch {
            groupRepository.getGroupDetails(groupId).observe {
                // Loading, failed and empty results are ignored, so the previous details stay
                // visible; only a Success with data replaces them.
                if (it is Success && it.data != null) {
                    _userGroupDetails.value = it
                }
            }
        }
    }

    fun loadGroup(groupId: Int) {
        viewModelScope.launch {
            groupRepository.getGroup(groupId).observe {
                _group.value = it
            }
        }
    }

    fun loadInitialPastEvents(groupId: Int) {
        viewModelScope.launch {
            // Starts over at page 1, checks it, then leaves the counter at 1.
            _pageNumber.value = 1
            _pastEventsError.value = false
            try {
                val page = _pageNumber.value
                _hasMorePastEvents.value =
                    groupRepository.hasNextPage(groupId, page)
                _pageNumber.value = page
            } catch (e: Exception) {
                _pastEventsError.value = true
            }
        }
    }

    fun loadMorePastEvents(groupId: Int) {
        if (_isLoading.value) return

        viewModelScope.launch {
            _isLoading.value = true
            _pastEventsError.value = false

            try {
                // Example: with the counter at 1, page 2 is checked; on success the counter
                // becomes 2, on failure it stays at 1 and the next call checks page 2 again.
                val nextPage = _pageNumber.value + 1
                _hasMorePastEvents.value = groupRepository.hasNextPage(groupId, nextPage)
                _pageNumber.value = nextPage
            } catch (e: Exception) {
                _pastEventsError.value = true
            } finally {
                // Cleared in finally, so a failed check does not block later load-more calls.
                _isLoading.value = false
            }
        }
    }

    fun observeUpcomingEvents(groupId: Int, page: Int) {
        viewModelScope.launch {
            groupRepository.getUpcomingEvents(groupId, page).collect {
                _initUpcomingEvents.value = it
            }
        }
    }

    private fun followGroupRequest(groupId: Int) {
        val request = FollowGroupRequest(groupId = groupId)
        viewModelScope.launch {
            groupRepository.followGroup(request).observe {
                if (it is Success) {
                    // The in-memory group and details are updated first, so the save below writes
                    // the increased count and the FOLLOWER role.
                    incrementFollowers()
                    _group.value.data?.let { group ->
                        _userGroupDetails.value?.data?.let { details ->
                            withContext(ioDispatcher) {
                                groupRepository.saveUserGroupDetails(details)
                                groupRepository.saveGroup(group)
                            }
                        }
                    }
                }
                // Every response is emitted, including Loading and failures, after any local
                // update and save.
                _followRequestState.emit(it)
            }
        }
    }

    fun unfollowGroup(groupId: Int) {
        unfollowGroupRequest(groupId)
    }

    private fun unfollowGroupRequest(groupId: Int) {
        viewModelScope.launch {
            groupRepository.unfollowGroup(groupId).observe {
                if (it is Success) {
                    decrementFollowers()
                    _group.value.data?.let { group ->
                        withContext(ioDispatcher) {
                            // Only the group is saved; the cleared user details are not saved
                            // here.
                            groupRepository.saveGroup(group)
                        }
                    }
                }
                _unfollowRequestState.emit(it)
            }
        }
    }

    private fun incrementFollowers() {
        _group.value.data?.let {
            val newStats =
                it.stats?.copy(followers = ((it.stats?.followers ?: 0) + 1)) ?: GroupStats(
                    followers = 1
                )
            val newGroup = it.copy(stats = newStats)
            _userGroupDetails.value = Success("", UserGroupDetails(it.id, Role.FOLLOWER, false))
            _group.value = Success("", newGroup)
        }
    }

    private fun decrementFollowers() {
        _group.value.data?.let {
            val newStats =
                it.stats?.copy(followers = ((it.stats?.followers ?: 0) - 1)) ?: GroupStats(
                    followers = 1
                )
            val newGroup = it.copy(stats = newStats)
            // Clearing the details means toggleFollow's next call sends a follow request.
            _userGroupDetails.value = Success("", null)
            _group.value = Success("", newGroup)
        }
    }

    fun navigateToTab(tab: Int) {
        viewModelScope.launch {
            // Without replay, a tab emitted while nothing collects is lost, so each tab is
            // delivered once to the collectors active at that moment.
            _navigateToTab.emit(tab)
        }
    }

    fun toggleFollow(groupId: Int) {
        // A FOLLOWER role sends an unfollow request; any other role, and details that are null or
        // not yet loaded, send a follow request.
        when (userGroupDetails.value?.data?.role) {
            Role.FOLLOWER -> unfollowGroupRequest(groupId)
            else -> followGroupRequest(groupId)
        }
    }
}
