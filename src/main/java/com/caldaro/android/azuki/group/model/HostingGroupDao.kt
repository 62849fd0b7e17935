package com.caldaro.android.azuki.group.model

import E8.a_2

import com.caldaro.android.azuki.group.data.HostingGroup

import n2.W_2

abstract class HostingGroupDao : a_2<HostingGroup>() {
    /**
     * GroupListRepositoryImpl calls this as its paging source factory.
     */
    abstract fun getHostingGroups(): W_2<Int, HostingGroup>

    abstract suspend fun deleteAll()
}
