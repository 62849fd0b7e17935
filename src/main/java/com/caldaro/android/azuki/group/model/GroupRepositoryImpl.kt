/*
 * Serves a group's details, membership state and event lists by pairing remote API calls with a
 * Room database cache. The single reads pass a database read, a remote request and a save step to
 * cachedFetch or cachedSingleFetch. Each event save runs in a transaction that inserts the event
 * cards and replaces the group's past or upcoming join rows. Paged lists only read the DAOs:
 * upcoming pages are filled by a remote mediator, and past pages only show rows stored by
 * getPastEvents or hasNextPage. Follow and unfollow only call the API and write nothing locally.
 */
package com.caldaro.android.azuki.group.model

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.data.models.event.PastEvent
import com.caldaro.android.azuki.data.models.event.UpcomingEvent
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.group.GroupUpcomingEventRemoteMediator
import com.caldaro.android.azuki.group.data.FollowGroupRequest
import com.caldaro.android.azuki.group.data.Group
import com.caldaro.android.azuki.group.data.UserGroupDetails
import com.caldaro.android.azuki.network.ApiServiceMoshi
import kotlinx.coroutines.flow.Flow
import app.request.Response
import app.request.cachedFetch
import app.request.cachedSingleFetch
import app.request.remoteFlow

/**
 * The opt-in is needed because the upcoming-events Pager is given a RemoteMediator, which the
 * paging library marks as experimental.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class GroupRepositoryImpl(
    private val apiServiceMoshi: ApiServiceMoshi,
    private val database: CaldaroDatabase
) : GroupRepository {

    /**
     * All DAOs come from the one database, so the withTransaction blocks below cover writes made
     * through any of them.
     */
    private val groupDao = database.getGroupDao()
    private val upcomingEventDao = database.getUpcomingEventDao()
    private val pastEventDao = database.getPastEventDao()

    private val userGroupDao = database.getUserGroupDao()
    private val eventCardDao = database.getEventCardDao()

    override suspend fun getGroup(groupId: Int): Flow<Response<Group>> {
        return cachedSingleFetch(
            "",
            requestFromDB = { groupDao.getById(groupId) },
            requestFromRemote = { apiServiceMoshi.getGroup(groupId) },
            saveRemoteToDb = { group -> groupDao.insert(group) }
        ) as Flow<Response<Group>>
    }

    override fun getPastEvents(
        groupId: Int,
        limit: Int
    ): Flow<Response<List<EventCard>>> {
        // The database read honours limit, but the remote step always stores the first page of 5
        // past events, so with limit 3 the flow shows 3 of the 5 saved cards.
        return cachedFetch(
            "",
            requestFromDB = {
                pastEventDao.getCardsByPodId(groupId, limit)
            },
            requestFromRemote = {
                apiServiceMoshi.getGroupEvents(
                    groupId = groupId,
                    pageSize = 5,
                    page = 1,
                    past = 1,
                )
            },
            saveRemoteToDb = { response ->
                database.withTransaction {
                    val eventCards = response.tickets
                    // The group's old past rows are deleted first so that events no longer on page
                    // one drop out, and the delete and both inserts commit together.
                    pastEventDao.deleteByPodId(groupId)
                    database.getEventCardDao().insertAll(eventCards)
                    // Each join row takes the group id from the ticket itself and the event id
                    // converted to Int, which points it at the card inserted just above.
                    pastEventDao.insertAll(eventCards.map { PastEvent(it.group!!.id, it.id.toInt()) })
                }
            }
        )
    }

    override fun getGroupDetails(groupId: Int): Flow<Response<UserGroupDetails?>> {
        return cachedSingleFetch(
            "",
            requestFromDB = { userGroupDao.getByGroupId(groupId) },
            requestFromRemote = { apiServiceMoshi.getUserGroup(groupId) },
            saveRemoteToDb = { userGroup -> userGroupDao.insert(userGroup.copy(groupId = groupId)) }
        )
    }

    override fun followGroup(followGroupRequest: FollowGroupRequest): Flow<Response<Any>> {
        return remoteFlow("") {
            apiServiceMoshi.followGroup(
                followGroupRequest
            )
        }
    }

    override fun getUpcomingEventsPaged(groupId: Int): Flow<PagingData<EventCard>> {
        // The mediator writes remote pages into the database, and the paging source reads only
        // from upcomingEventDao, so the list always shows cached rows.
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10),
            remoteMediator = GroupUpcomingEventRemoteMediator(groupId, apiServiceMoshi, database),
            pagingSourceFactory = { upcomingEventDao.findUpcomingEventsByPod(groupId) }
        ).flow
    }

    override suspend fun saveGroup(group: Group) {
        groupDao.insert(group)
    }

    /**
     * Fetches page currentPage of past events (5 per page) and stores it before reporting whether
     * more pages exist; with totalPages 3, page 1 returns true and page 3 returns false.
     */
    override suspend fun hasNextPage(groupId: Int, currentPage: Int): Boolean {
        val eventCardListResponse = apiServiceMoshi.getGroupEvents(
            groupId = groupId,
            pageSize = 5,
            page = currentPage,
            past = 1,
        )
        val pastEvents = eventCardListResponse.tickets.map { PastEvent(it.group!!.id, it.id.toInt()) }
        database.withTransaction {
            // Only page 1 clears the group's rows, so later pages add to the rows kept from
            // earlier pages.
            if (currentPage == 1) {
                pastEventDao.deleteByPodId(groupId)
            }
            eventCardDao.insertAll(eventCardListResponse.tickets)
            pastEventDao.insertAll(pastEvents)
        }
        return currentPage < eventCardListResponse.paginationInfo.totalPages
    }

    override fun getUpcomingEvents(
        groupId: Int,
        limit: Int
    ): Flow<Response<List<EventCard>>> {
        // The remote step stores the first 10 cards from the preview endpoint, and the database
        // read then trims them to limit.
        return cachedFetch(
            "",
            requestFromDB = {
                upcomingEventDao.getUpcomingEventsByPod(groupId, limit)
            },
            requestFromRemote = {
                apiServiceMoshi.getGroupEventsPreview(
                    groupId = groupId,
                    pageSize = 10,
                    page = 1,
                )
            },
            saveRemoteToDb = { response ->
                database.withTransaction {
                    val eventCards = response.tickets
                    upcomingEventDao.deleteByPodId(groupId)
                    database.getEventCardDao().insertAll(eventCards)
                    upcomingEventDao.insertAll(eventCards.map { UpcomingEvent(it.group!!.id, it.id.toInt()) })
                }
            }
        )
    }

    override fun getPastEventsPaged(groupId: Int): Flow<PagingData<EventCard>> {
        // There is no mediator here, so this pager never loads by itself and shows whatever past
        // rows are already in the database.
        return Pager(
            config = PagingConfig(pageSize = 5, prefetchDistance = 0, initialLoadSize = 5),
            pagingSourceFactory = { pastEventDao.findPastEventsByPod(groupId) }
        ).flow
    }

    override suspend fun saveUserGroupDetails(userGroup: UserGroupDetails) {
        userGroupDao.insert(userGroup)
    }

    /**
     * Like followGroup, this leaves the cached UserGroupDetails unchanged; saveUserGroupDetails
     * writes that row separately.
     */
    override fun unfollowGroup(groupId: Int): Flow<Response<Any?>> {
        return remoteFlow("") {
            apiServiceMoshi.unfollowGroup(groupId = groupId)
        }
    }

    companion object {
    }
}
