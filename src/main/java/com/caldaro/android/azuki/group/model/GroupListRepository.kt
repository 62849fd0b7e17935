/*
 * Declares two paged group streams as Flows of PagingData: following groups for a given role
 * string, and hosting groups.
 */
package com.caldaro.android.azuki.group.model

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.data.HostingGroup

import androidx.paging.PagingData

interface GroupListRepository {
    fun getFollowingGroupsPaged(
        role: String
    ): Flow<PagingData<FollowingGroups>>

    fun getHostingGroupsPaged(): Flow<PagingData<HostingGroup>>
}
