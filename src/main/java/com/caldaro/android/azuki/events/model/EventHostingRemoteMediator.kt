/*
 * Fills the event_hosting table from the network for a paged list that reads only from the
 * database. A refresh fetches page 1 and replaces the table's contents, an append fetches the next
 * page and adds it, and nothing is ever loaded before the first item. Pages are requested 10 items
 * at a time, and a short page ends pagination.
 */
package com.caldaro.android.azuki.events.model

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.events.data.EventHosting
import com.caldaro.android.azuki.network.ApiService2

@OptIn(ExperimentalPagingApi::class)
class EventHostingRemoteMediator(
    private val apiService2: ApiService2,
    private val caldaroDatabase: CaldaroDatabase
) : RemoteMediator<Int, EventHosting>() {

    /**
     * Looked up from the database on each use rather than stored.
     */
    private val eventHostingDao
        get() = caldaroDatabase.getEventHostingDao()

    /**
     * The 1-based page cursor lives only in this instance. REFRESH resets it to 1 and APPEND
     * advances it before each request and steps it back when that request fails.
     */
    private var page = 1

    override suspend fun load(loadType: LoadType, state: PagingState<Int, EventHosting>): MediatorResult {
        return try {

            when (loadType) {
                LoadType.REFRESH -> {
                    page = 1
                }

                // The list only grows downward from page 1, so there is never anything to prepend.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // The cursor advances before the request: after a refresh sets it to 1, the
                    // first append asks for page 2.
                    page += 1
                }
            }

            val response = apiService2.getEventHostings(
                pageSize = 10,
                page = page
            )
            val eventHostings = response.data!!

            // Clearing and inserting in one transaction means observers see either the old rows or
            // the new first page, never an empty table in between.
            caldaroDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    eventHostingDao.clearAll()
                }

                eventHostingDao.insertAll(eventHostings)
            }

            // A page of fewer than 10 items ends pagination, for example one with 7 items. A full
            // page of 10 allows another append even if it was the last page; that append returns 0
            // items and then ends pagination.
            MediatorResult.Success(eventHostings.size < 10)
        } catch (e: Exception) {
            // Rolls the cursor back so a retried append asks for the same page again; a failed
            // refresh leaves the cursor at 1.
            if (loadType == LoadType.APPEND) page -= 1
            MediatorResult.Error(e)
        }
    }

    companion object
}
