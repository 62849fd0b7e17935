/*
 * Caches one pod's events from the API in the local Room database for paging. `load` fetches a
 * page after the last loaded event, keyed by that event's id and end time. It then runs one
 * transaction that clears this pod's cached list on refresh and writes the events both to the
 * shared event table and to a subclass's own link table. Subclasses supply the endpoint, the link
 * table and the refresh flag through the abstract hooks.
 */
package com.caldaro.android.azuki.pod.model

import android.annotation.SuppressLint
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.data.models.pod.EventsResponse
import common.ApiResponse
import core.RefreshState
import java.text.SimpleDateFormat

/**
 * A [RemoteMediator] that fetches events from the api and caches them in the local database.
 * @param database cache database
 */
@OptIn(ExperimentalPagingApi::class)
abstract class PodEventRemoteMediator(
    private val database: CaldaroDatabase
) : RemoteMediator<Int, Event>() {

    /**
     * Called inside the refresh transaction before new rows are written, so only this mediator's
     * cached list is removed.
     */
    abstract suspend fun deleteCachedEvents()
    abstract suspend fun fetchEvents(maxId: Int?, maxDatetime: String?): ApiResponse<EventsResponse>
    /**
     * A null result means no cached state exists yet, and `initialize` then skips the initial
     * refresh.
     */
    abstract suspend fun getRefreshState(): RefreshState?
    abstract suspend fun insertEvents(events: List<Event>)

    override suspend fun initialize(): InitializeAction {
        // The inner return exits `initialize` directly, so the elvis fallback only applies when
        // `getRefreshState` returned null.
        return getRefreshState()?.let { refreshState ->
            return if (refreshState.needsRefresh()) {
                // Launch refresh when the cache asks for it
                InitializeAction.LAUNCH_INITIAL_REFRESH
            } else {
                // Otherwise keep the cached events
                InitializeAction.SKIP_INITIAL_REFRESH
            }
        } ?: InitializeAction.SKIP_INITIAL_REFRESH
    }

    @SuppressLint("SimpleDateFormat")
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Event>
    ): MediatorResult {
        // Any exception, including a null response body at the `!!`, is caught and becomes
        // `MediatorResult.Error`.
        return try {
            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    null // start from beginning
                }
                LoadType.PREPEND -> {
                    // No need to prepend anything
                    return MediatorResult.Success(true)
                }
                LoadType.APPEND -> {
                    // With no loaded pages, `loadKey` stays null, so the request starts from the
                    // beginning like a refresh but keeps the cached rows.
                    val lastEvent = state.pages.lastOrNull()?.data?.lastOrNull()
                    lastEvent?.let {
                        val cal = it.endDate
                        // An event without an end date still yields a key, with the id set and the
                        // datetime null.
                        val strDate = cal?.let { date ->
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z")
                            return@let sdf.format(date)
                        }
                        Pair(it.id, strDate)
                    }
                }
            }
            val result = fetchEvents(loadKey?.first, loadKey?.second)
            val events = result.body()!!.events

            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    deleteCachedEvents()
                }

                // The full events go into the shared event table first, then `insertEvents` adds
                // only the link rows that place them in this list.
                database.eventDao().insertAll(events)
                insertEvents(events)
            }

            // Only an empty page ends pagination, so a short final page still triggers one more
            // empty request.
            MediatorResult.Success(endOfPaginationReached = events.isEmpty())
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    companion object {
        /**
         * Subclasses pass this as the page size, so each request asks for at most 10 events.
         */
        const val NETWORK_PAGE_SIZE = 10
    }
}
