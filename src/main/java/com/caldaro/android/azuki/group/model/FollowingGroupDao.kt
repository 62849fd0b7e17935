/*
 * Declares the paged, createdAt-ordered read and full clear of followed groups, beside BaseDao's
 * inserts.
 */
package com.caldaro.android.azuki.group.model

import dao.BaseDao

import com.caldaro.android.azuki.group.data.FollowingGroups

import androidx.paging.PagingSource

abstract class FollowingGroupDao: BaseDao<FollowingGroups>() {
    abstract fun getFollowingGroups(): PagingSource<Int, FollowingGroups>

    abstract suspend fun deleteAll()

}
