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

    fun getFollowingGroups(role: String): Flow<PagingData<FollowingGroups>> {
        // Each call wraps a fresh repository flow, so the page cache is shared only by collectors
        // of this returned flow. Reuse it instead of calling again.
        return repository.getFollowingGroupsPaged(role).cachedIn(viewModelScope)
    }

    fun getHostingGroupsPaged(): Flow<PagingData<HostingGroup>> {
        return repository.getHostingGroupsPaged().cachedIn(viewModelScope)
    }
}
