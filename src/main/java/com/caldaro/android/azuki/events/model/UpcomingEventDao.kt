/*
 * Room DAO that lists event cards for one pod and clears that pod's upcoming_event rows. Both read
 * queries gather events linked to the pod in three ways, through a hosting row, as the event's
 * host, or through an affiliation row, and merge them with UNION, so a row repeated with identical
 * columns appears once. The paged query backs a PagingSource, the list query stops after a given
 * count, and writes come from BaseDao.
 */
package com.caldaro.android.azuki.events.model

import androidx.room.Dao
import androidx.room.Query

import dao.BaseDao

import com.caldaro.android.azuki.data.models.event.UpcomingEvent
import com.caldaro.android.azuki.events.data.EventCard

import androidx.paging.PagingSource

@Dao
abstract class UpcomingEventDao : BaseDao<UpcomingEvent>() {
    /**
     * Sort key: events whose status is PENDING_APPROVAL, ON_HOLD, DRAFT or one of the finished,
     * canceled or payout states sort by startDate; any other status, such as OPEN or SOLD_OUT,
     * sorts by endDate, ascending. The affiliation branch reports the event's host_id as podId,
     * not the queried pod. Each branch sets imageId to 0, so the LEFT JOIN compares every row with
     * image_table id 0.
     */
    @Query("SELECT * FROM (SELECT e.id, e.endDate, e.startDate, e.title, 0 AS imageId, e.bannerImage, hosting.group_id AS podId, e.status AS statusString\n" +
            "FROM event AS e \n" +
            "INNER JOIN hosting ON hosting.event_id = e.id AND hosting.group_id = :podId \n" +
            "UNION\n" +
            "SELECT e.id, e.endDate, e.startDate, e.title, 0 AS imageId, e.bannerImage, e.host_id AS podId, e.status AS statusString\n" +
            "FROM event AS e \n" +
            "WHERE e.host_id = :podId\n" +
            "UNION\n" +
            "SELECT event.id, event.endDate, event.startDate, event.title, 0 AS imageId, event.bannerImage, event.host_id AS podId, event.status AS statusString FROM affiliation \n" +
            "INNER JOIN event ON affiliation.event_id=event.id AND affiliation.group_id=:podId) AS unionEvent LEFT JOIN image_table ON unionEvent.imageId = image_table.id ORDER BY ( \n" +
            "    CASE\n" +
            "    WHEN unionEvent.statusString IN ('PENDING_APPROVAL')\n" +
            "        THEN unionEvent.startDate\n" +
            "    WHEN unionEvent.statusString IN ('ON_HOLD','DRAFT')\n" +
            "        THEN unionEvent.startDate\n" +
            "    WHEN unionEvent.statusString IN ('FINISHED', 'CANCELED', 'PAYOUT_POSTPONED','PAYOUT_WORKING','PAYOUT_CREATED','PAID_OUT','CLOSED')\n" +
            "        THEN unionEvent.startDate\n" +
            "    ELSE unionEvent.endDate\n" +
            "    END\n" +
            "    ASC)")
    abstract fun findUpcomingEventsByPod(podId: Int): PagingSource<Int, EventCard>

    /**
     * Same three-way union and ordering as findUpcomingEventsByPod, without imageId or the
     * image_table join; LIMIT caps the rows, and in SQLite a negative limit means no cap.
     */
    @Query("SELECT * FROM (SELECT e.id, e.endDate, e.startDate, e.title, e.bannerImage, hosting.group_id AS podId, e.status AS statusString\n" +
            "FROM event AS e \n" +
            "INNER JOIN hosting ON hosting.event_id = e.id AND hosting.group_id =:podId \n" +
            "UNION\n" +
            "SELECT e.id, e.endDate, e.startDate, e.title, e.bannerImage, e.host_id AS podId, e.status AS statusString\n" +
            "FROM event AS e \n" +
            "WHERE e.host_id =:podId\n" +
            "UNION\n" +
            "SELECT event.id, event.endDate, event.startDate, event.title, event.bannerImage, event.host_id AS podId, event.status AS statusString FROM affiliation \n" +
            "INNER JOIN event ON affiliation.event_id=event.id AND affiliation.group_id=:podId) AS unionEvent ORDER BY ( \n" +
            "    CASE\n" +
            "    WHEN unionEvent.statusString IN ('PENDING_APPROVAL')\n" +
            "        THEN unionEvent.startDate\n" +
            "    WHEN unionEvent.statusString IN ('ON_HOLD','DRAFT')\n" +
            "        THEN unionEvent.startDate\n" +
            "    WHEN unionEvent.statusString IN ('FINISHED', 'CANCELED', 'PAYOUT_POSTPONED','PAYOUT_WORKING','PAYOUT_CREATED','PAID_OUT','CLOSED')\n" +
            "        THEN unionEvent.startDate\n" +
            "    ELSE unionEvent.endDate\n" +
            "    END\n" +
            "    ASC) LIMIT :limit")
    abstract fun getUpcomingEventsByPod(podId: Int, limit: Int): List<EventCard>


    /**
     * Clears rows in upcoming_event, a different table from the event, hosting and affiliation
     * tables the queries read.
     */
    @Query(value = "DELETE FROM upcoming_event WHERE podId == :podId")
    abstract suspend fun deleteByPodId(podId: Int)
}
