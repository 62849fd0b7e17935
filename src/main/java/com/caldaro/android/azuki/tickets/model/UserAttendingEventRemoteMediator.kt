/*
 * Pages the user's attending events from the network into the local Room database as a Paging 3
 * RemoteMediator. Refresh asks for the first page with no cursor. Prepend is never fetched. Append
 * builds a cursor from the last loaded event. Each response's events and user event profiles are
 * written in one database transaction. A page shorter than the request limit ends pagination.
 */
package com.caldaro.android.azuki.tickets.model

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.events.model.UserEventProfileDao
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.RetrofitClient

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import androidx.room.withTransaction

@ExperimentalPagingApi
class UserAttendingEventRemoteMediator(
    private val api: ApiService,
    private val userEventProfileDao: UserEventProfileDao,
    private val database: CaldaroDatabase
) : RemoteMediator<Int, Event>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Event>
    ): MediatorResult {
        // The cursor pairs the last loaded event's id with its end date formatted through
        // RetrofitClient. On append with no loaded page it stays null, so the request goes out
        // without a cursor.
        val cursor = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                state.pages.lastOrNull()?.data?.lastOrNull()?.let { lastEvent ->
                    val endDate = lastEvent.endDate
                        ?: return MediatorResult.Error(NullPointerException("Event end date is null"))
                    Pair(
                        lastEvent.id,
                        with(RetrofitClient) { endDate.formatDateTime() }
                    )
                }
            }
        }

        // Any exception thrown by the request, the response handling or the database writes
        // becomes MediatorResult.Error.
        return try {
            val response = api.getUserAttendingEvents(
                limit = 10,
                cursor?.first,
                cursor?.second
            )
            val events = response.body()!!.events
            val userEventProfiles = response.body()!!.userEventProfiles
            if (loadType == LoadType.REFRESH) {
                userEventProfileDao.deleteAllProfiles()
            }
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    userEventProfileDao.deleteAllProfiles()
                }
                userEventProfileDao.insertAll(userEventProfiles)
                database.getLegacyEventDao().insertAll(events)
            }

            // With the fixed limit of 10, a page of 7 events ends pagination, while a full page of
            // 10 allows another append.
            MediatorResult.Success(
                endOfPaginationReached = events.size < 10 // 10 means limit for each request
            )
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

}
