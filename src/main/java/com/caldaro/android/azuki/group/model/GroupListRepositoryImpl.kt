package com.caldaro.android.azuki.group.model

import L9.h_2

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.group.GroupRemoteMediator
import com.caldaro.android.azuki.group.HostingGroupRemoteMediator
import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.data.HostingGroup
import com.caldaro.android.azuki.network.ApiServiceMoshi

import n2.M_2
import n2.N_2
import n2.O_2

class GroupListRepositoryImpl(
    private val apiServiceMoshi: ApiServiceMoshi,
    private val database: CaldaroDatabase
): GroupListRepository {

    /**
     * Both DAOs are taken once here and shared by every pager this repository builds.
     */
    private val followingGroupDao = database.followingGroupDao()
    private val hostingGroupDao = database.hostingGroupDao()

    override fun getFollowingGroupsPaged(role: String): h_2<O_2<FollowingGroups>> {
        // role reaches only GroupRemoteMediator, and the DAO query returns every following_groups
        // row whatever the role.
        return M_2(
            config = N_2(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10),
            remoteMediator = GroupRemoteMediator(apiServiceMoshi, database, role),
            pagingSourceFactory = { followingGroupDao.getFollowingGroups() }
        ).a()
    }

    override fun getHostingGroupsPaged(): h_2<O_2<HostingGroup>> {
        // Uses the same page settings as following groups: 10 rows on first load and per page.
        return M_2(
            config = N_2(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10),
            remoteMediator = HostingGroupRemoteMediator(apiServiceMoshi, database),
            pagingSourceFactory = { hostingGroupDao.getHostingGroups() }
        ).a()
    }
}
