package com.caldaro.android.azuki.group

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.model.FollowingGroupDao
import com.caldaro.android.azuki.network.ApiServiceMoshi

import n2.B_2
import n2.X_2
import n2.b0_2

import u2.y_2

class GroupRemoteMediator(
    private val apiService: ApiServiceMoshi,
    private val caldaroDatabase: CaldaroDatabase,
    private val role: String
) : b0_2<Int, FollowingGroups>() {
    private val followingGroupDao: FollowingGroupDao = caldaroDatabase.followingGroupDao
    private var currentPage = 1

    override suspend fun c(
        loadType: B_2,
        state: X_2<Int, FollowingGroups>
    ): b0_2.b_2 {
        return try {
            val page = when (loadType) {
                // REFRESH always restarts from page 1.
                B_2.REFRESH -> { currentPage = 1; currentPage }
                B_2.PREPEND -> return b0_2.b_2.b_3(true)
                // currentPage advances only after the page is stored, so a failed APPEND requests
                // the same page again.
                B_2.APPEND -> (currentPage + 1)
            }

            val apiResponse = apiService.getFollowingGroups(role, page)
            // A null list counts as empty, and 0 < PAGE_SIZE then ends paging.
            val responseList = apiResponse.followingGroups ?: listOf()

            y_2.e(caldaroDatabase) {
                if (loadType == B_2.REFRESH) {
                    followingGroupDao.deleteAll()
                }

                followingGroupDao.insertAll(responseList)
            }

            currentPage = page
            // The end is inferred from a short page. For example, 7 items stops paging, while 10
            // asks for another page, so a full last page costs one extra empty request.
            return b0_2.b_2.b_3(responseList.size < PAGE_SIZE)
        } catch (e: Exception) {
            b0_2.b_2.a_2(e)
        }
    }

    companion object {
        /**
         * The end check assumes the server returns this many items on a full page.
         */
        private const val PAGE_SIZE = 10
    }
}
