/*
 * Loads one group's events page by page from the network into the local database for Paging. The
 * last loaded event serves as the cursor for the next page. Subclasses supply the fetch call,
 * choose which of an event's times forms the cursor, and decide how the group's own list is
 * cleared and stored. This class decides when to refresh and when paging ends.
 */
package com.caldaro.android.azuki.pod.model

import android.annotation.SuppressLint
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.events.data.EventCard
import java.text.SimpleDateFormat
import java.util.TimeZone
import core.ApiResponse
import core.RefreshState

@OptIn(ExperimentalPagingApi::class)
internal abstract class GroupEventRemoteMediator(private val caldaroDatabase: CaldaroDatabase) :
    RemoteMediator<Int, EventCard>() {

    override suspend fun initialize(): InitializeAction {
        val lastSuccess = getRefreshStatus()

        // With no stored refresh state, the initial refresh is skipped. A refresh is launched only
        // when a state exists and reports that one is needed.
        return if (lastSuccess != null && lastSuccess.needsRefresh()) {
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    @SuppressLint("SimpleDateFormat")
    override suspend fun load(loadType: LoadType, state: PagingState<Int, EventCard>): MediatorResult {
        val maxId: String?
        val maxDateTime: String?
        when (loadType) {
            LoadType.REFRESH -> {
                maxId = null
                maxDateTime = null
            }

            // Only forward paging is supported, so prepend reports its end at once.
            LoadType.PREPEND -> return MediatorResult.Success(true)
            LoadType.APPEND -> {
                val lastPage = state.pages.lastOrNull()
                val lastItem = lastPage?.data?.lastOrNull()

                // With nothing loaded yet, the request goes out without a cursor, as a refresh
                // would, but stored events are not cleared.
                if (lastItem == null) {
                    maxId = null
                    maxDateTime = null
                } else {
                    val eventEndDate = getEventDateTime(lastItem)
                    // The cursor time is sent in UTC with a literal trailing Z, paired with the
                    // event's id.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                    maxId = lastItem.id
                    maxDateTime = dateFormat.format(eventEndDate.utc!!)
                }
            }
        }

        try {
            val response = fetchEvents(maxId, maxDateTime)
            // A missing body throws here and comes back as an Error below.
            val events = response.body()!!
            // Clearing, the card insert and the subclass save all run in one Room transaction. A
            // failure rolls back all three, so a refresh never leaves the group's list half
            // cleared.
            caldaroDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    clearEvents()
                }
                caldaroDatabase.eventCardDao().insertAll(events)
                saveEvents(events)
            }

            // A page shorter than the requested size of 10 is the last one.
            return MediatorResult.Success(
                endOfPaginationReached = events.size < 10
            )
        } catch (error: Exception) {
            // Any failure, including a throw inside the transaction, is reported to Paging instead
            // of propagating.
            return MediatorResult.Error(error)
        }
    }

    abstract suspend fun getRefreshStatus(): RefreshState?

    abstract suspend fun fetchEvents(maxId: String?, maxDatetime: String?): ApiResponse<List<EventCard>>

    abstract suspend fun getEventDateTime(event: EventCard): DateTime

    abstract suspend fun clearEvents()

    abstract suspend fun saveEvents(events: List<EventCard>)

    internal companion object {

    }
}
