/*
 * Writes Event objects into the `event` table through Room. Each event is flattened into one row
 * of 47 columns, together with its nested pod, pod owner, organizer and venue. insertAll and
 * insert both run a blocking write and pass their data to one shared insert adapter. That
 * adapter's bind method fills the statement's placeholders in the same order as the column list in
 * its query. Enums are stored as their constant names, dates as timestamps and the pod's upcoming
 * events as text, and a row that conflicts with an existing key replaces the old row.
 */
package com.caldaro.android.azuki.events.model

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.database.ListConverters
import com.caldaro.android.azuki.data.models.event.BaseEvent
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.data.models.event.EventStatus
import com.caldaro.android.azuki.data.models.event.StreamingService
import com.caldaro.android.azuki.data.models.event.Venue
import com.caldaro.android.azuki.data.models.pod.Owner
import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.data.models.pod.PodType
import java.util.Date
import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantNullableReturnType")
internal class LegacyEventDao_Impl(
    private val database: RoomDatabase
) : LegacyEventDao() {
    /**
     * Turns a Date into a nullable Long for columns 10 and 11; a null result is bound as SQL NULL.
     */
    private val dateConverters: DateConverters = DateConverters()

    /**
     * Turns the pod's upcomingEvents into one text value for column 30; a null result is stored as
     * NULL.
     */
    private val listConverters: ListConverters = ListConverters()

    /**
     * Shared by insert and insertAll, so both methods write exactly the same columns.
     */
    private val insertionAdapter: EntityInsertAdapter<Event> = object : EntityInsertAdapter<Event>() {
        // The 47 columns and 47 placeholders must stay aligned with the bind indices: `id` is the
        // third column, so it is bound at index 3. Adding a column needs a new placeholder and a
        // bind at the matching position.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `event` (`streamingService`,`splitTicketsEnabled`,`id`,`name`,`resaleEnabled`,`status`,`colorsyncEnabled`,`type`,`isOnline`,`endDate`,`startDate`,`cover`,`timezoneLabel`,`timezone`,`subtitle`,`videoSrc`,`luwakScore`,`eventCreatedAt`,`pod_id`,`pod_name`,`pod_description`,`pod_numMembers`,`pod_numUpcomingEvents`,`pod_numPastEvents`,`pod_type`,`pod_logo`,`pod_cover`,`pod_locationHint`,`pod_subdomain`,`pod_upcomingEvents`,`pod_podCreatedAt`,`pod_owner_id`,`pod_owner_nickname`,`pod_owner_url`,`pod_owner_avatar`,`pod_owner_avatarLarge`,`organizer_id`,`organizer_nickname`,`organizer_url`,`organizer_avatar`,`organizer_avatarLarge`,`venue_name`,`venue_address`,`venue_timezoneId`,`venue_countryCode`,`venue_lng`,`venue_lat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Indices are 1-based. Each nullable field branches to bindNull, while non-null fields are
        // bound directly.
        override fun bind(statement: SQLiteStatement, entity: Event) {
            val _tmpstreamingService: StreamingService? = entity.streamingService
            if (_tmpstreamingService == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, _tmpstreamingService.streamingServiceToString())
            }
            val _tmpsplitTicketsEnabled: Boolean = entity.splitTicketsEnabled
            // Booleans are stored as integers, so a true splitTicketsEnabled becomes 1 and false
            // becomes 0.
            val _tmp: Int = if (_tmpsplitTicketsEnabled) 1 else 0
            statement.bindLong(2, _tmp.toLong())
            statement.bindLong(3, entity.id.toLong())
            statement.bindText(4, entity.name)
            val _tmpresaleEnabled: Boolean = entity.resaleEnabled
            val _tmp_1: Int = if (_tmpresaleEnabled) 1 else 0
            statement.bindLong(5, _tmp_1.toLong())
            statement.bindText(6, entity.status.eventStatusToString())
            val _tmpcolorsyncEnabled: Boolean = entity.colorsyncEnabled
            val _tmp_2: Int = if (_tmpcolorsyncEnabled) 1 else 0
            statement.bindLong(7, _tmp_2.toLong())
            // type is stored as a number, while status in column 6 is stored as the enum's name.
            statement.bindLong(8, entity.type.toLong())
            val _tmpisOnline: Boolean = entity.isOnline
            val _tmp_3: Int = if (_tmpisOnline) 1 else 0
            statement.bindLong(9, _tmp_3.toLong())
            val _tmpendDate: Date? = entity.endDate
            // A null endDate, or a null from the converter, leaves column 10 NULL.
            val _tmp_4: Long? = dateConverters.dateToTimestamp(_tmpendDate)
            if (_tmp_4 == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, _tmp_4)
            }
            // startDate is passed straight to the converter and gets the same null handling in
            // column 11.
            val _tmp_5: Long? = dateConverters.dateToTimestamp(entity.startDate)
            if (_tmp_5 == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, _tmp_5)
            }
            statement.bindText(12, entity.cover)
            val _tmptimezoneLabel: String? = entity.timezoneLabel
            if (_tmptimezoneLabel == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmptimezoneLabel)
            }
            val _tmptimezone: String? = entity.timezone
            if (_tmptimezone == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmptimezone)
            }
            statement.bindText(15, entity.subtitle)
            statement.bindText(16, entity.videoSrc)
            statement.bindLong(17, entity.luwakScore.toLong())
            // The event's createdAt goes to `eventCreatedAt`, which keeps it apart from the pod's
            // `pod_podCreatedAt` at index 31.
            statement.bindLong(18, entity.createdAt.toLong())
            // The pod fills columns 19–36 under the `pod_` prefix, and its owner is nested further
            // under `pod_owner_`.
            val _pod: Pod = entity.pod
            statement.bindLong(19, _pod.id.toLong())
            statement.bindText(20, _pod.name)
            val _tmpdescription: String? = _pod.description
            if (_tmpdescription == null) {
                statement.bindNull(21)
            } else {
                statement.bindText(21, _tmpdescription)
            }
            statement.bindLong(22, _pod.numMembers.toLong())
            statement.bindLong(23, _pod.numUpcomingEvents.toLong())
            statement.bindLong(24, _pod.numPastEvents.toLong())
            statement.bindText(25, _pod.type.podTypeToString())
            statement.bindText(26, _pod.logo)
            statement.bindText(27, _pod.cover)
            val _tmplocationHint: String? = _pod.locationHint
            if (_tmplocationHint == null) {
                statement.bindNull(28)
            } else {
                statement.bindText(28, _tmplocationHint)
            }
            val _tmpsubdomain: String? = _pod.subdomain
            if (_tmpsubdomain == null) {
                statement.bindNull(29)
            } else {
                statement.bindText(29, _tmpsubdomain)
            }
            // The whole upcoming-events list is stored in a single text column rather than as
            // separate rows.
            val _tmp_6: String? =
                listConverters.fromEventList(_pod.upcomingEvents)
            if (_tmp_6 == null) {
                statement.bindNull(30)
            } else {
                statement.bindText(30, _tmp_6)
            }
            statement.bindLong(31, _pod.createdAt.toLong())
            val _pod_owner: Owner = _pod.owner
            statement.bindLong(32, _pod_owner.id.toLong())
            statement.bindText(33, _pod_owner.nickname)
            statement.bindText(34, _pod_owner.url)
            statement.bindText(35, _pod_owner.avatar)
            statement.bindText(36, _pod_owner.avatarLarge)
            // The organizer uses the same Owner shape as the pod owner but goes to columns 37–41
            // with the `organizer_` prefix.
            val _organizer: Owner = entity.organizer
            statement.bindLong(37, _organizer.id.toLong())
            statement.bindText(38, _organizer.nickname)
            statement.bindText(39, _organizer.url)
            statement.bindText(40, _organizer.avatar)
            statement.bindText(41, _organizer.avatarLarge)
            val _venue: Venue = entity.venue
            statement.bindText(42, _venue.name)
            statement.bindText(43, _venue.address)
            statement.bindText(44, _venue.timezoneId)
            statement.bindText(45, _venue.countryCode)
            // Longitude comes before latitude here (46 then 47), matching the `venue_lng`,
            // `venue_lat` order in the query.
            statement.bindDouble(46, _venue.lng)
            statement.bindDouble(47, _venue.lat)
        }
    }

    override fun insertAll(list: List<Event>) {
        // Runs on a writable connection inside a transaction and blocks the caller. If one element
        // fails, the whole list is rolled back together.
        performBlocking(database, false, true) { _connection: SQLiteConnection ->
            insertionAdapter.insert(_connection, list)
        }
    }

    /**
     * The single-item version, using the same blocking write transaction as insertAll.
     */
    override fun insert(data: Event) {
        performBlocking(database, false, true) { _connection: SQLiteConnection ->
            insertionAdapter.insert(_connection, data)
        }
    }

    /**
     * Maps each constant to its exact name. Because the when is exhaustive, a new EventStatus
     * constant will not compile until a branch is added here. Code that reads these rows must
     * expect the same strings.
     */
    private fun EventStatus.eventStatusToString(): String = when (this) {
        EventStatus.UNKNOWN -> "UNKNOWN"
        EventStatus.DRAFT -> "DRAFT"
        EventStatus.PENDING_APPROVAL -> "PENDING_APPROVAL"
        EventStatus.APPLICATION -> "APPLICATION"
        EventStatus.ENTRY -> "ENTRY"
        EventStatus.OPEN_TO_WINNERS -> "OPEN_TO_WINNERS"
        EventStatus.OPEN -> "OPEN"
        EventStatus.SOLDOUT -> "SOLDOUT"
        EventStatus.FINISHED -> "FINISHED"
        EventStatus.CANCELED -> "CANCELED"
        EventStatus.CANCELEDADMIN -> "CANCELEDADMIN"
        EventStatus.ONHOLD -> "ONHOLD"
        EventStatus.PAYOUT_POSTPONED -> "PAYOUT_POSTPONED"
        EventStatus.PAYOUT_WORKING -> "PAYOUT_WORKING"
        EventStatus.PAYOUTCREATED -> "PAYOUTCREATED"
        EventStatus.PAIDOUT -> "PAIDOUT"
        EventStatus.DELETED -> "DELETED"
    }

    /**
     * Produces the text stored in `pod_type` (index 25).
     */
    private fun PodType.podTypeToString(): String = when (this) {
        PodType.NONE -> "NONE"
        PodType.PUBLIC -> "PUBLIC"
        PodType.PRIVATE -> "PRIVATE"
    }

    /**
     * Only called for a non-null service; a null service is bound as NULL in column 1 before this
     * is reached.
     */
    private fun StreamingService.streamingServiceToString(): String = when (this) {
        StreamingService.NONE -> "NONE"
        StreamingService.CALDARO -> "CALDARO"
        StreamingService.OTHER -> "OTHER"
        StreamingService.YOUTUBE -> "YOUTUBE"
        StreamingService.FBLIVE -> "FBLIVE"
        StreamingService.ZOOM -> "ZOOM"
        StreamingService.YOUTUBE_MANUAL -> "YOUTUBE_MANUAL"
        StreamingService.FBLIVE_MANUAL -> "FBLIVE_MANUAL"
        StreamingService.ZOOM_MANUAL -> "ZOOM_MANUAL"
        StreamingService.VIMEO -> "VIMEO"
        StreamingService.VIMEO_MANUAL -> "VIMEO_MANUAL"
    }

    /**
     * Reports no converter classes, because both converters are created directly as fields of this
     * class.
     */
    public companion object {
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
