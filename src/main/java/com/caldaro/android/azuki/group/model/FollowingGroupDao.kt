package com.caldaro.android.azuki.group.model

import E8.a_2

import com.caldaro.android.azuki.group.data.FollowingGroups

import n2.W_2

/**
 * Each FollowingGroups row is read back in followingGroupsCreatedAt order, oldest first.
 */
abstract class FollowingGroupDao: a_2<FollowingGroups>() {
    abstract fun getFollowingGroups(): W_2<Int, FollowingGroups>

    /**
     * The implementation deletes every row of following_groups, with no filter.
     */
    abstract suspend fun deleteAll()

}
