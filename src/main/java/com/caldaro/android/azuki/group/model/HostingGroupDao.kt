/*
 * Declares a paged read of hosting groups and a suspending delete of all rows, beside BaseDao.
 */
package com.caldaro.android.azuki.group.model

import dao.BaseDao

import com.caldaro.android.azuki.group.data.HostingGroup

import androidx.paging.PagingSource

abstract class HostingGroupDao : BaseDao<HostingGroup>() {
    abstract fun getHostingGroups(): PagingSource<Int, HostingGroup>

    abstract suspend fun deleteAll()
}
