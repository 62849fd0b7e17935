package com.caldaro.android.azuki.group

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.group.data.HostingGroup
import com.caldaro.android.azuki.group.model.HostingGroupDao
import com.caldaro.android.azuki.network.ApiServiceMoshi

/**
 * A RemoteMediator that fetches a page of [HostingGroup] until no more pages are returned.
 */
@ExperimentalPagingApi
class HostingGroupRemoteMediator(
    private val apiService: ApiServiceMoshi,
    private val caldaroDatabase: CaldaroDatabase
) : RemoteMediator<Int, HostingGroup>() {

    private val hostingGroupDao: HostingGroupDao = caldaroDatabase.getHostingGroupDao()

    /**
     * Page number of the last page stored. It moves forward only after a page has been written.
     */
    private var currentPage = 1

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, HostingGroup>
    ): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> {
                    currentPage = 1
                    currentPage
                }
                // REFRESH always loads the first page, so there is never anything to prepend.
                // Immediately return, reporting end of pagination.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                // APPEND asks for the page after the last one stored.
                LoadType.APPEND -> currentPage + 1
            }

            val response = apiService.getHostingGroups(page).data

            caldaroDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // The clear runs in the same transaction as the insert, so readers never see
                    // an empty table between them.
                    hostingGroupDao.deleteAll()
                }

                // Insert the new groups into the database, which invalidates the current PagingData,
                // allowing Paging to present the updates in the DB.
                hostingGroupDao.insertAll(response)
            }

            // Set only after the transaction commits. A failed fetch or write leaves it unchanged,
            // so the next APPEND asks for the same page again.
            currentPage = page
            // A page of fewer than 10 items is taken as the last. For example, 7 items ends
            // paging, while exactly 10 asks for one more page.
            MediatorResult.Success(endOfPaginationReached = response.size < 10)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    companion object
}
