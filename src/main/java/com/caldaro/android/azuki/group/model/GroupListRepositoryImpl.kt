/*
 * Builds paged group lists that the paging source reads from the local database, while a remote
 * mediator, given the API service and the database, feeds that data. Each call creates a new
 * Pager, so each flow has its own paging state.
 */
package com.caldaro.android.azuki.group.model

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.group.GroupRemoteMediator
import com.caldaro.android.azuki.group.HostingGroupRemoteMediator
import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.data.HostingGroup
import com.caldaro.android.azuki.network.ApiServiceMoshi

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

@OptIn(androidx.paging.ExperimentalPagingApi::class)
class GroupListRepositoryImpl(
    private val apiServiceMoshi: ApiServiceMoshi,
    private val database: CaldaroDatabase
): GroupListRepository {

    /**
     * Both DAOs are fetched once, when the repository is built, and shared by every Pager it
     * creates.
     */
    private val followingGroupDao = database.getFollowingGroupDao()
    private val hostingGroupDao = database.getHostingGroupDao()

    override fun getFollowingGroupsPaged(role: String): Flow<PagingData<FollowingGroups>> {
        // Pages of 10 rows, with a first load of 10; the next page is requested within 2 items of
        // the loaded edge.
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10),
            remoteMediator = GroupRemoteMediator(apiServiceMoshi, database, role),
            pagingSourceFactory = { followingGroupDao.getFollowingGroups() }
        ).flow
    }

    override fun getHostingGroupsPaged(): Flow<PagingData<HostingGroup>> {
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10),
            remoteMediator = HostingGroupRemoteMediator(apiServiceMoshi, database),
            pagingSourceFactory = { hostingGroupDao.getHostingGroups() }
        ).flow
    }
}
