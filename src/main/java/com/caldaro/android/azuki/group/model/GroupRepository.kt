package com.caldaro.android.azuki.group.model

import D8.b_2

import L9.h_2

import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.group.data.FollowGroupRequest
import com.caldaro.android.azuki.group.data.Group
import com.caldaro.android.azuki.group.data.UserGroupDetails

import n2.O_2

interface GroupRepository {
    // Group API calls
    suspend fun getGroup(groupId: Int): h_2<b_2<Group>>
    fun getGroupDetails(groupId: Int): h_2<b_2<UserGroupDetails>>
    fun followGroup(followGroupRequest: FollowGroupRequest): h_2<b_2<Any?>>
    fun unfollowGroup(groupId: Int): h_2<b_2<Any?>>
    /**
     * Unlike the fetch calls, the two save calls suspend and return nothing, so completing is
     * their only result.
     */
    suspend fun saveUserGroupDetails(userGroup: UserGroupDetails)
    suspend fun saveGroup(group: Group)
    /**
     * Each event kind has a one-shot form capped by limit and a paged form without one.
     */
    fun getUpcomingEvents(groupId: Int, limit: Int): h_2<b_2<List<EventCard>>>
    fun getUpcomingEventsPaged(groupId: Int): h_2<O_2<EventCard>>
    suspend fun hasNextPage(groupId: Int, currentPage: Int): Boolean
    fun getPastEvents(groupId: Int, limit: Int): h_2<b_2<List<EventCard>>>
    fun getPastEventsPaged(groupId: Int): h_2<O_2<EventCard>>
}
