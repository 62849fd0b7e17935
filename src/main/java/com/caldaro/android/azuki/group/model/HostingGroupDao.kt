package com.caldaro.android.azuki.group.model

import dao.BaseDao

import com.caldaro.android.azuki.group.data.HostingGroup

import n2.W_2

abstract class HostingGroupDao : BaseDao<HostingGroup>() {
    /**
     * GroupListRepositoryImpl calls this as its paging source factory.
     */
    abstract fun getHostingGroups(): W_2<Int, HostingGroup>

    abstract suspend fun deleteAll()
}
