/*
 * Declares the group operations screens use: remote reads reported through Response flows, local
 * saves, and limited or paged lists of upcoming and past events.
 */
package com.caldaro.android.azuki.group.model

import app.request.Response

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.group.data.FollowGroupRequest
import com.caldaro.android.azuki.group.data.Group
import com.caldaro.android.azuki.group.data.UserGroupDetails

import androidx.paging.PagingData

interface GroupRepository {
    // Group API calls
    suspend fun getGroup(groupId: Int): Flow<Response<Group>>
    /**
     * The wrapped value is nullable, so a response may carry no details.
     */
    fun getGroupDetails(groupId: Int): Flow<Response<UserGroupDetails?>>
    fun followGroup(followGroupRequest: FollowGroupRequest): Flow<Response<Any>>
    fun unfollowGroup(groupId: Int): Flow<Response<Any?>>
    suspend fun saveUserGroupDetails(userGroup: UserGroupDetails)
    suspend fun saveGroup(group: Group)
    fun getUpcomingEvents(groupId: Int, limit: Int): Flow<Response<List<EventCard>>>
    fun getUpcomingEventsPaged(groupId: Int): Flow<PagingData<EventCard>>
    suspend fun hasNextPage(groupId: Int, currentPage: Int): Boolean
    fun getPastEvents(groupId: Int, limit: Int): Flow<Response<List<EventCard>>>
    fun getPastEventsPaged(groupId: Int): Flow<PagingData<EventCard>>
}
