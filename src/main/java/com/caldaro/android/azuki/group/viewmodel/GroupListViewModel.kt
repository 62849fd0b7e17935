/*
 * Exposes paged group lists to screens, wrapping each repository flow in cachedIn(viewModelScope)
 * so loaded pages survive a new collection and are dropped when the view model is cleared.
 * Following-group flows are built on demand and kept in a map per role, while the hosting-group
 * flow is built once, on its first request.
 */
package com.caldaro.android.azuki.group.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.data.HostingGroup
import com.caldaro.android.azuki.group.model.GroupListRepository
import kotlinx.coroutines.flow.Flow

class GroupListViewModel(groupRepository: GroupListRepository) :
    BaseViewModel() {

    private val repository = groupRepository

    /**
     * Keyed by the role string; entries are never removed, so each distinct role keeps its cached
     * flow for the view model's lifetime.
     */
    private val followingGroups = mutableMapOf<String, Flow<PagingData<FollowingGroups>>>()

    /**
     * Lazy, so the repository is not queried until getHostingGroupsPaged is first called, and
     * every later call returns this same cached flow.
     */
    private val hostingGroups by lazy { repository.getHostingGroupsPaged().cachedIn(viewModelScope) }

    fun getFollowingGroups(role: String): Flow<PagingData<FollowingGroups>> {
        // One cached flow per role, so a screen that collects again reuses its loaded pages.
        return followingGroups.getOrPut(role) {
            repository.getFollowingGroupsPaged(role).cachedIn(viewModelScope)
        }
    }

    fun getHostingGroupsPaged(): Flow<PagingData<HostingGroup>> {
        return hostingGroups
    }
}
