/*
 * Fills the Room cache of attending events from the API, ten per page, for Paging. Each load picks
 * a page from the load type and fetches it. In one transaction it then replaces the cache on
 * refresh or appends to it otherwise.
 */
package com.caldaro.android.azuki.tickets.model

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.network.ApiService2

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import androidx.room.withTransaction

@OptIn(ExperimentalPagingApi::class)
class AttendingEventRemoteMediator(
    private val apiService: ApiService2,
    private val caldaroDatabase: CaldaroDatabase
) : RemoteMediator<Int, AttendingEvent>() {
    private val eventDao get() = caldaroDatabase.getAttendingEventDao()

    /**
     * Last requested page, reset to 1 on refresh and advanced by each append.
     */
    private var page = 1

    override suspend fun load(loadType: LoadType, state: PagingState<Int, AttendingEvent>): MediatorResult {
        try {
            when (loadType) {
                LoadType.REFRESH -> page = 1
                // Nothing precedes the first page, so prepend ends at once.
                LoadType.PREPEND -> return MediatorResult.Success(true)
                LoadType.APPEND -> page++
            }

            val data = apiService.getAttendingEvents(page, 10).body()!!
            // Replace the cached list on refresh, otherwise append the new page
            caldaroDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    eventDao.deleteAll()
                }
                eventDao.insertAll(data)
            }

            // A short page, say 7 of 10, marks the end of pagination.
            return MediatorResult.Success(data.size < 10)
        } catch (exception: Exception) {
            // Undo the increment so that a retried append asks for the same page.
            if (loadType == LoadType.APPEND) page--
            return MediatorResult.Error(exception)
        }
    }

    companion object
}
