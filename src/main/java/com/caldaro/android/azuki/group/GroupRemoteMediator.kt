/*
 * Pages the groups followed for a given role from the API into the following-group table. A
 * refresh restarts at page 1 and replaces the table's rows in the same transaction.
 */
package com.caldaro.android.azuki.group

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.model.FollowingGroupDao
import com.caldaro.android.azuki.network.ApiServiceMoshi

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import androidx.room.withTransaction

@OptIn(ExperimentalPagingApi::class)
class GroupRemoteMediator(
    private val apiService: ApiServiceMoshi,
    private val caldaroDatabase: CaldaroDatabase,
    private val role: String
) : RemoteMediator<Int, FollowingGroups>() {
    private val followingGroupDao: FollowingGroupDao = caldaroDatabase.getFollowingGroupDao()
    /**
     * Holds the last page written; APPEND requests the page after it.
     */
    private var currentPage = 1

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, FollowingGroups>
    ): MediatorResult {
        return try {
            val page = when (loadType) {
                // The page is reset before the request, so a refresh always starts from the first
                // page.
                LoadType.REFRESH -> { currentPage = 1; currentPage }
                LoadType.PREPEND -> return MediatorResult.Success(true)
                LoadType.APPEND -> (currentPage + 1)
            }

            val apiResponse = apiService.getFollowingGroups(role, page)
            val responseList = apiResponse.followingGroups ?: listOf()

            caldaroDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    followingGroupDao.deleteAll()
                }

                followingGroupDao.insertAll(responseList)
            }

            // The page advances only after the rows are stored, so a failed request or write
            // leaves the next APPEND on the same page.
            currentPage = page
            // A short page ends paging: 7 rows against PAGE_SIZE 10 stops it, while a full 10
            // allows another APPEND.
            return MediatorResult.Success(responseList.size < PAGE_SIZE)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
