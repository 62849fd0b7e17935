/*
 * Stores and reads user_event_profile rows, and the events those rows point to, on top of a Room
 * database. Every write goes through one INSERT OR REPLACE adapter bound from a UserEventProfile
 * and runs inside a write transaction. The bulk delete runs the same way but suspends. Reads come
 * in three shapes: a Flow of raw profile rows that re-queries whenever that table changes, and two
 * readers of events joined with user_event_profile, one paged and one returning a blocking list.
 * Both event readers turn each row into an Event with a nested Pod and its Owner, an organizer
 * Owner and a Venue, and they share the private enum mappers and the two converter fields.
 */
package com.caldaro.android.azuki.events.model

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.database.ListConverters
import com.caldaro.android.azuki.data.models.event.BaseEvent
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.data.models.event.EventStatus
import com.caldaro.android.azuki.data.models.event.StreamingService
import com.caldaro.android.azuki.data.models.event.UserEventProfile
import com.caldaro.android.azuki.data.models.event.Venue
import com.caldaro.android.azuki.data.models.pod.Owner
import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.data.models.pod.PodType

import java.util.Date

import kotlin.reflect.KClass

/**
 * Implements UserEventProfileDao over a single RoomDatabase. Each method opens its own connection
 * through __db, prepares its statement there and closes that statement before returning. No
 * statement or cursor outlives a call.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class UserEventProfileDao_Impl(
  private val __db: RoomDatabase,
) : UserEventProfileDao() {
  /**
   * Turns the stored pod_upcomingEvents text back into a List<BaseEvent>. Both event readers call
   * it once per row, so it is created once here rather than per query.
   */
  private val __listConverters: ListConverters = ListConverters()

  /**
   * Converts the stored endDate and startDate numbers into Date for both event readers. A NULL
   * column reaches it as a null Long.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * Built once in init and reused by insert and insertAll, so single and bulk writes share the
   * same SQL text and the same binding order.
   */
  private val __insertionAdapterOfUserEventProfile: EntityInsertAdapter<UserEventProfile>

  init {
    this.__insertionAdapterOfUserEventProfile = object : EntityInsertAdapter<UserEventProfile>() {
      // nullif turns a profileId of 0 into NULL, so 0 means no id was given. Any other value is
      // stored as it is. OR REPLACE makes an incoming row overwrite any existing row it conflicts
      // with on a unique or primary key, instead of failing the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user_event_profile` (`profile_id`,`event_id`,`quantity`,`userEventProfileCreatedAt`) VALUES (nullif(?, 0),?,?,?)"

      // Positions 1 to 4 follow the column list in createQuery, so changing the order of one means
      // changing the other. Example: UserEventProfile(0, 42, 2, t) binds 0, 42, 2 and t, and
      // nullif stores the first as NULL. The Int fields are widened to Long, and createdAt is
      // already a Long.
      protected override fun bind(statement: SQLiteStatement, entity: UserEventProfile) {
        statement.bindLong(1, entity.profileId.toLong())
        statement.bindLong(2, entity.eventId.toLong())
        statement.bindLong(3, entity.quantity.toLong())
        statement.bindLong(4, entity.createdAt)
      }
    }
  }

  /**
   * Runs on the calling thread as a write transaction (the flags passed are not read-only, in a
   * transaction).
   */
  override fun insert(data: UserEventProfile): Unit = performBlocking(__db, false, true) { _connection ->
    __insertionAdapterOfUserEventProfile.insert(_connection, data)
  }

  /**
   * Writes the whole list inside one write transaction, so a failure part way through is not left
   * half applied. An empty list writes nothing.
   */
  override fun insertAll(list: List<UserEventProfile>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertionAdapterOfUserEventProfile.insert(_connection, list)
  }

  /**
   * Removes every row, because the statement has no WHERE clause. The change to user_event_profile
   * re-runs getUserEventsProfile's flow and invalidates any paging source from getAttendingEvents,
   * since both track that table.
   */
  public override suspend fun deleteAllProfiles(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM user_event_profile"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A DELETE returns no rows, so a single step runs it to completion.
      _stmt.step()
    } finally {
      // Closing in finally frees the statement even when step throws.
      _stmt.close()
    }
  }

  /**
   * Emits the full table as a list, then emits again after each change to user_event_profile. An
   * empty table gives an empty list, not null.
   */
  public override fun getUserEventsProfile(): Flow<List<UserEventProfile>> {
    val _sql: String = "SELECT * FROM user_event_profile"
    // The array names the tables whose changes trigger a re-query. The false flag runs each query
    // outside a transaction.
    return createFlow(__db, false, arrayOf("user_event_profile")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so the order in which SELECT * returns them does not
        // matter. A missing column throws before any row is read.
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "event_id")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "userEventProfileCreatedAt")
        val _result: MutableList<UserEventProfile> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserEventProfile
          val _tmpProfileId: Int
          // Each column is read as a Long and narrowed to Int. All four are read without null
          // checks.
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpEventId: Int
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId).toInt()
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = UserEventProfile(_tmpProfileId,_tmpEventId,_tmpQuantity,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages through events that have at least one user_event_profile row. Each page is loaded
   * separately, and the source is invalidated when either joined table changes.
   */
  public override fun getAttendingEvents(): PagingSource<Int, Event> {
    // This is an inner join, so events with no profile row are left out. An event with two profile
    // rows appears twice.
    val _sql: String = "SELECT * FROM event JOIN user_event_profile ON event.id = user_event_profile.event_id"
    val _statement: RoomRawQuery = RoomRawQuery(_sql)
    // A change to either table invalidates the current paging source.
    val _tables: Array<String> = arrayOf("event", "user_event_profile")
    return object : LimitOffsetPagingSource<Event>(_statement, __db, *_tables) {
      // Maps one page of rows. The flags make it read-only and not wrapped in a transaction.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Event> = performSuspending(__db, true, false)  { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Names are resolved against the joined result, which also holds the profile columns.
          // Only the event's own columns are read.
          val _columnIndexOfStreamingService: Int = getColumnIndexOrThrow(_stmt, "streamingService")
          val _columnIndexOfSplitTicketsEnabled: Int = getColumnIndexOrThrow(_stmt, "splitTicketsEnabled")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfResaleEnabled: Int = getColumnIndexOrThrow(_stmt, "resaleEnabled")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfColorsyncEnabled: Int = getColumnIndexOrThrow(_stmt, "colorsyncEnabled")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "isOnline")
          val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
          val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
          val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
          val _columnIndexOfTimezoneLabel: Int = getColumnIndexOrThrow(_stmt, "timezoneLabel")
          val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
          val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
          val _columnIndexOfVideoSrc: Int = getColumnIndexOrThrow(_stmt, "videoSrc")
          val _columnIndexOfLuwakScore: Int = getColumnIndexOrThrow(_stmt, "luwakScore")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "eventCreatedAt")
          // The _1, _2 and _3 suffixes separate the pod, pod owner, organizer and venue copies of
          // id, name and similar fields. _columnIndexOfId is the event's own id column.
          val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "pod_id")
          val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "pod_name")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "pod_description")
          val _columnIndexOfNumMembers: Int = getColumnIndexOrThrow(_stmt, "pod_numMembers")
          val _columnIndexOfUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "pod_numUpcomingEvents")
          val _columnIndexOfPastEvents: Int = getColumnIndexOrThrow(_stmt, "pod_numPastEvents")
          val _columnIndexOfType_1: Int = getColumnIndexOrThrow(_stmt, "pod_type")
          val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "pod_logo")
          val _columnIndexOfCover_1: Int = getColumnIndexOrThrow(_stmt, "pod_cover")
          val _columnIndexOfLocationHint: Int = getColumnIndexOrThrow(_stmt, "pod_locationHint")
          val _columnIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmt, "pod_subdomain")
          val _columnIndexOfEvents: Int = getColumnIndexOrThrow(_stmt, "pod_upcomingEvents")
          val _columnIndexOfCreatedAt_1: Int = getColumnIndexOrThrow(_stmt, "pod_podCreatedAt")
          val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmt, "pod_owner_id")
          val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "pod_owner_nickname")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "pod_owner_url")
          val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "pod_owner_avatar")
          val _columnIndexOfAvatarLarge: Int = getColumnIndexOrThrow(_stmt, "pod_owner_avatarLarge")
          val _columnIndexOfId_3: Int = getColumnIndexOrThrow(_stmt, "organizer_id")
          val _columnIndexOfNickname_1: Int = getColumnIndexOrThrow(_stmt, "organizer_nickname")
          val _columnIndexOfUrl_1: Int = getColumnIndexOrThrow(_stmt, "organizer_url")
          val _columnIndexOfAvatar_1: Int = getColumnIndexOrThrow(_stmt, "organizer_avatar")
          val _columnIndexOfAvatarLarge_1: Int = getColumnIndexOrThrow(_stmt, "organizer_avatarLarge")
          val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt, "venue_name")
          val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "venue_address")
          val _columnIndexOfTimezoneId: Int = getColumnIndexOrThrow(_stmt, "venue_timezoneId")
          val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "venue_countryCode")
          val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "venue_lng")
          val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "venue_lat")
          val _result: MutableList<Event> = mutableListOf()
          // Each row becomes one Event. A page with no rows gives an empty list.
          while (_stmt.step()) {
            val _item: Event
            val _tmpStreamingService: StreamingService?
            if (_stmt.isNull(_columnIndexOfStreamingService)) {
              _tmpStreamingService = null
            } else {
              _tmpStreamingService = __StreamingService_stringToEnum(_stmt.getText(_columnIndexOfStreamingService))
            }
            val _tmpSplitTicketsEnabled: Boolean
            // Booleans are stored as integers, and any nonzero value reads as true. For example, 1
            // reads as true and 0 reads as false.
            _tmpSplitTicketsEnabled = _stmt.getLong(_columnIndexOfSplitTicketsEnabled).toInt() != 0
            val _tmpId: Int
            // This is the pod's id (pod_id), not the event's. The event id is read later from the
            // id column.
            _tmpId = _stmt.getLong(_columnIndexOfId_1).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName_1)
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpNumMembers: Int
            _tmpNumMembers = _stmt.getLong(_columnIndexOfNumMembers).toInt()
            val _tmpUpcomingEvents: Int
            _tmpUpcomingEvents = _stmt.getLong(_columnIndexOfUpcomingEvents).toInt()
            val _tmpPastEvents: Int
            _tmpPastEvents = _stmt.getLong(_columnIndexOfPastEvents).toInt()
            val _tmpType_1: PodType
            // pod_type is read without a null check. A name the mapper does not know throws, which
            // fails the whole page.
            _tmpType_1 = __PodType_stringToEnum(_stmt.getText(_columnIndexOfType_1))
            val _tmpLogo: String
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
            val _tmpCover: String
            _tmpCover = _stmt.getText(_columnIndexOfCover_1)
            val _tmpLocationHint: String?
            if (_stmt.isNull(_columnIndexOfLocationHint)) {
              _tmpLocationHint = null
            } else {
              _tmpLocationHint = _stmt.getText(_columnIndexOfLocationHint)
            }
            val _tmpSubdomain: String?
            if (_stmt.isNull(_columnIndexOfSubdomain)) {
              _tmpSubdomain = null
            } else {
              _tmpSubdomain = _stmt.getText(_columnIndexOfSubdomain)
            }
            // pod_upcomingEvents may be NULL. Whatever is read, text or null, goes to
            // ListConverters.toEventList.
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfEvents)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfEvents)
            }
            val _tmpEvents: List<BaseEvent>?
            _tmpEvents = __listConverters.toEventList(_tmp)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt_1)
            val _tmpOwner: Owner
            val _tmpId_1: Int
            _tmpId_1 = _stmt.getLong(_columnIndexOfId_2).toInt()
            val _tmpNickname: String
            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpAvatar: String
            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
            val _tmpAvatarLarge: String
            _tmpAvatarLarge = _stmt.getText(_columnIndexOfAvatarLarge)
            // The pod owner comes only from the pod_owner_ columns and is nested inside the Pod.
            _tmpOwner = Owner(_tmpId_1,_tmpNickname,_tmpUrl,_tmpAvatar,_tmpAvatarLarge)
            val _tmpPod: Pod
            // The arguments follow the Pod constructor's positional order, so a change to that
            // constructor must be matched here.
            _tmpPod =
                Pod(_tmpId,_tmpName,_tmpDescription,_tmpNumMembers,_tmpUpcomingEvents,_tmpPastEvents,_tmpOwner,_tmpType_1,_tmpLogo,_tmpCover,_tmpLocationHint,_tmpSubdomain,_tmpEvents,_tmpCreatedAt)
            val _tmpOrganizer: Owner
            val _tmpId_2: Int
            _tmpId_2 = _stmt.getLong(_columnIndexOfId_3).toInt()
            val _tmpNickname_1: String
            _tmpNickname_1 = _stmt.getText(_columnIndexOfNickname_1)
            val _tmpUrl_1: String
            _tmpUrl_1 = _stmt.getText(_columnIndexOfUrl_1)
            val _tmpAvatar_1: String
            _tmpAvatar_1 = _stmt.getText(_columnIndexOfAvatar_1)
            val _tmpAvatarLarge_1: String
            _tmpAvatarLarge_1 = _stmt.getText(_columnIndexOfAvatarLarge_1)
            // The organizer is a second Owner built from the organizer_ columns. It is independent
            // of the pod owner.
            _tmpOrganizer =
                Owner(_tmpId_2,_tmpNickname_1,_tmpUrl_1,_tmpAvatar_1,_tmpAvatarLarge_1)
            val _tmpVenue: Venue
            val _tmpName_1: String
            _tmpName_1 = _stmt.getText(_columnIndexOfName_2)
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            val _tmpTimezoneId: String
            _tmpTimezoneId = _stmt.getText(_columnIndexOfTimezoneId)
            val _tmpCountryCode: String
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
            val _tmpLng: Double
            _tmpLng = _stmt.getDouble(_columnIndexOfLng)
            val _tmpLat: Double
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
            // The Venue comes from the venue_ columns. Longitude and latitude are read as Double.
            _tmpVenue = Venue(_tmpName_1,_tmpAddress,_tmpTimezoneId,_tmpCountryCode,_tmpLng,_tmpLat)
            // The constructor takes only three values. Every other field is assigned afterwards,
            // so these properties must stay mutable.
            _item = Event(_tmpStreamingService,_tmpPod,_tmpSplitTicketsEnabled)
            val _tmpId_3: Int
            _tmpId_3 = _stmt.getLong(_columnIndexOfId).toInt()
            // The event's own id comes from the id column, not from pod_id.
            _item.id = _tmpId_3
            val _tmpName_2: String
            _tmpName_2 = _stmt.getText(_columnIndexOfName)
            _item.name = _tmpName_2
            val _tmpResaleEnabled: Boolean
            _tmpResaleEnabled = _stmt.getLong(_columnIndexOfResaleEnabled).toInt() != 0
            _item.resaleEnabled = _tmpResaleEnabled
            val _tmpStatus: EventStatus
            // status must be non-NULL, and unknown names throw IllegalArgumentException.
            _tmpStatus = __EventStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
            _item.status = _tmpStatus
            val _tmpColorsyncEnabled: Boolean
            _tmpColorsyncEnabled = _stmt.getLong(_columnIndexOfColorsyncEnabled).toInt() != 0
            _item.colorsyncEnabled = _tmpColorsyncEnabled
            val _tmpType: Int
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            _item.type = _tmpType
            val _tmpIsOnline: Boolean
            _tmpIsOnline = _stmt.getLong(_columnIndexOfOnline).toInt() != 0
            _item.isOnline = _tmpIsOnline
            val _tmp_1: Long?
            if (_stmt.isNull(_columnIndexOfEndDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfEndDate)
            }
            val _tmpEndDate: Date?
            _tmpEndDate = __dateConverters.timestampToDate(_tmp_1)
            _item.endDate = _tmpEndDate
            val _tmp_2: Long?
            if (_stmt.isNull(_columnIndexOfStartDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfStartDate)
            }
            val _tmpStartDate: Date
            // startDate must convert to a non-null Date. A NULL column, or a null result from the
            // converter, throws IllegalStateException and ends the page load.
            _tmpStartDate =
                checkNotNull(__dateConverters.timestampToDate(_tmp_2)) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            _item.startDate = _tmpStartDate
            val _tmpCover_1: String
            _tmpCover_1 = _stmt.getText(_columnIndexOfCover)
            _item.cover = _tmpCover_1
            val _tmpTimezoneLabel: String?
            if (_stmt.isNull(_columnIndexOfTimezoneLabel)) {
              _tmpTimezoneLabel = null
            } else {
              _tmpTimezoneLabel = _stmt.getText(_columnIndexOfTimezoneLabel)
            }
            _item.timezoneLabel = _tmpTimezoneLabel
            val _tmpTimezone: String?
            if (_stmt.isNull(_columnIndexOfTimezone)) {
              _tmpTimezone = null
            } else {
              _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
            }
            _item.timezone = _tmpTimezone
            val _tmpSubtitle: String
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
            _item.subtitle = _tmpSubtitle
            val _tmpVideoSrc: String
            _tmpVideoSrc = _stmt.getText(_columnIndexOfVideoSrc)
            _item.videoSrc = _tmpVideoSrc
            val _tmpLuwakScore: Int
            _tmpLuwakScore = _stmt.getLong(_columnIndexOfLuwakScore).toInt()
            _item.luwakScore = _tmpLuwakScore
            val _tmpCreatedAt_1: Long
            _tmpCreatedAt_1 = _stmt.getLong(_columnIndexOfCreatedAt)
            _item.createdAt = _tmpCreatedAt_1
            // The organizer and venue are attached last, after all the scalar fields are set.
            _item.organizer = _tmpOrganizer
            _item.venue = _tmpVenue
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Loads every joined event at once, with no paging, on the calling thread. It uses a read-only
   * connection and no transaction, and an empty join gives an empty list.
   */
  public override fun getUserAttendingEvents(): List<Event> {
    // The outer SELECT lists the event columns in a fixed order over the same join. This drops the
    // profile columns and lets the indexes below be constants instead of lookups.
    val _sql: String = "SELECT `streamingService`, `splitTicketsEnabled`, `id`, `name`, `resaleEnabled`, `status`, `colorsyncEnabled`, `type`, `isOnline`, `endDate`, `startDate`, `cover`, `timezoneLabel`, `timezone`, `subtitle`, `videoSrc`, `luwakScore`, `eventCreatedAt`, `pod_id`, `pod_name`, `pod_description`, `pod_numMembers`, `pod_numUpcomingEvents`, `pod_numPastEvents`, `pod_type`, `pod_logo`, `pod_cover`, `pod_locationHint`, `pod_subdomain`, `pod_upcomingEvents`, `pod_podCreatedAt`, `pod_owner_id`, `pod_owner_nickname`, `pod_owner_url`, `pod_owner_avatar`, `pod_owner_avatarLarge`, `organizer_id`, `organizer_nickname`, `organizer_url`, `organizer_avatar`, `organizer_avatarLarge`, `venue_name`, `venue_address`, `venue_timezoneId`, `venue_countryCode`, `venue_lng`, `venue_lat` FROM (SELECT * FROM event JOIN user_event_profile ON event.id = user_event_profile.event_id)"
    return performBlocking(__db, true, false) OUTER@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each index is the column's position in the SELECT list, counted from 0. For example,
        // venue_lat is the 47th name, so its index is 46. Reordering the list without updating
        // these would read the wrong columns.
        val _columnIndexOfStreamingService: Int = 0
        val _columnIndexOfSplitTicketsEnabled: Int = 1
        val _columnIndexOfId: Int = 2
        val _columnIndexOfName: Int = 3
        val _columnIndexOfResaleEnabled: Int = 4
        val _columnIndexOfStatus: Int = 5
        val _columnIndexOfColorsyncEnabled: Int = 6
        val _columnIndexOfType: Int = 7
        val _columnIndexOfOnline: Int = 8
        val _columnIndexOfEndDate: Int = 9
        val _columnIndexOfStartDate: Int = 10
        val _columnIndexOfCover: Int = 11
        val _columnIndexOfTimezoneLabel: Int = 12
        val _columnIndexOfTimezone: Int = 13
        val _columnIndexOfSubtitle: Int = 14
        val _columnIndexOfVideoSrc: Int = 15
        val _columnIndexOfLuwakScore: Int = 16
        val _columnIndexOfCreatedAt: Int = 17
        val _columnIndexOfId_1: Int = 18
        val _columnIndexOfName_1: Int = 19
        val _columnIndexOfDescription: Int = 20
        val _columnIndexOfNumMembers: Int = 21
        val _columnIndexOfUpcomingEvents: Int = 22
        val _columnIndexOfPastEvents: Int = 23
        val _columnIndexOfType_1: Int = 24
        val _columnIndexOfLogo: Int = 25
        val _columnIndexOfCover_1: Int = 26
        val _columnIndexOfLocationHint: Int = 27
        val _columnIndexOfSubdomain: Int = 28
        val _columnIndexOfEvents: Int = 29
        val _columnIndexOfCreatedAt_1: Int = 30
        val _columnIndexOfId_2: Int = 31
        val _columnIndexOfNickname: Int = 32
        val _columnIndexOfUrl: Int = 33
        val _columnIndexOfAvatar: Int = 34
        val _columnIndexOfAvatarLarge: Int = 35
        val _columnIndexOfId_3: Int = 36
        val _columnIndexOfNickname_1: Int = 37
        val _columnIndexOfUrl_1: Int = 38
        val _columnIndexOfAvatar_1: Int = 39
        val _columnIndexOfAvatarLarge_1: Int = 40
        val _columnIndexOfName_2: Int = 41
        val _columnIndexOfAddress: Int = 42
        val _columnIndexOfTimezoneId: Int = 43
        val _columnIndexOfCountryCode: Int = 44
        val _columnIndexOfLng: Int = 45
        val _columnIndexOfLat: Int = 46
        val _result: MutableList<Event> = mutableListOf()
        // The row mapping matches convertRows field for field. Only the column indexes are fixed
        // here instead of looked up.
        while (_stmt.step()) {
          val _item: Event
          val _tmpStreamingService: StreamingService?
          if (_stmt.isNull(_columnIndexOfStreamingService)) {
            _tmpStreamingService = null
          } else {
            _tmpStreamingService = __StreamingService_stringToEnum(_stmt.getText(_columnIndexOfStreamingService))
          }
          val _tmpSplitTicketsEnabled: Boolean
          _tmpSplitTicketsEnabled = _stmt.getLong(_columnIndexOfSplitTicketsEnabled).toInt() != 0
          val _tmpId: Int
          // As in convertRows, _tmpId holds pod_id, while _tmpId_3 below holds the event's id.
          _tmpId = _stmt.getLong(_columnIndexOfId_1).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName_1)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpNumMembers: Int
          _tmpNumMembers = _stmt.getLong(_columnIndexOfNumMembers).toInt()
          val _tmpUpcomingEvents: Int
          _tmpUpcomingEvents = _stmt.getLong(_columnIndexOfUpcomingEvents).toInt()
          val _tmpPastEvents: Int
          _tmpPastEvents = _stmt.getLong(_columnIndexOfPastEvents).toInt()
          val _tmpType_1: PodType
          _tmpType_1 = __PodType_stringToEnum(_stmt.getText(_columnIndexOfType_1))
          val _tmpLogo: String
          _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          val _tmpCover: String
          _tmpCover = _stmt.getText(_columnIndexOfCover_1)
          val _tmpLocationHint: String?
          if (_stmt.isNull(_columnIndexOfLocationHint)) {
            _tmpLocationHint = null
          } else {
            _tmpLocationHint = _stmt.getText(_columnIndexOfLocationHint)
          }
          val _tmpSubdomain: String?
          if (_stmt.isNull(_columnIndexOfSubdomain)) {
            _tmpSubdomain = null
          } else {
            _tmpSubdomain = _stmt.getText(_columnIndexOfSubdomain)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfEvents)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfEvents)
          }
          val _tmpEvents: List<BaseEvent>?
          _tmpEvents = __listConverters.toEventList(_tmp)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt_1)
          val _tmpOwner: Owner
          val _tmpId_1: Int
          _tmpId_1 = _stmt.getLong(_columnIndexOfId_2).toInt()
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpAvatar: String
          _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
          val _tmpAvatarLarge: String
          _tmpAvatarLarge = _stmt.getText(_columnIndexOfAvatarLarge)
          _tmpOwner = Owner(_tmpId_1,_tmpNickname,_tmpUrl,_tmpAvatar,_tmpAvatarLarge)
          val _tmpPod: Pod
          _tmpPod =
              Pod(_tmpId,_tmpName,_tmpDescription,_tmpNumMembers,_tmpUpcomingEvents,_tmpPastEvents,_tmpOwner,_tmpType_1,_tmpLogo,_tmpCover,_tmpLocationHint,_tmpSubdomain,_tmpEvents,_tmpCreatedAt)
          val _tmpOrganizer: Owner
          val _tmpId_2: Int
          _tmpId_2 = _stmt.getLong(_columnIndexOfId_3).toInt()
          val _tmpNickname_1: String
          _tmpNickname_1 = _stmt.getText(_columnIndexOfNickname_1)
          val _tmpUrl_1: String
          _tmpUrl_1 = _stmt.getText(_columnIndexOfUrl_1)
          val _tmpAvatar_1: String
          _tmpAvatar_1 = _stmt.getText(_columnIndexOfAvatar_1)
          val _tmpAvatarLarge_1: String
          _tmpAvatarLarge_1 = _stmt.getText(_columnIndexOfAvatarLarge_1)
          _tmpOrganizer = Owner(_tmpId_2,_tmpNickname_1,_tmpUrl_1,_tmpAvatar_1,_tmpAvatarLarge_1)
          val _tmpVenue: Venue
          val _tmpName_1: String
          _tmpName_1 = _stmt.getText(_columnIndexOfName_2)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpTimezoneId: String
          _tmpTimezoneId = _stmt.getText(_columnIndexOfTimezoneId)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          _tmpVenue = Venue(_tmpName_1,_tmpAddress,_tmpTimezoneId,_tmpCountryCode,_tmpLng,_tmpLat)
          _item = Event(_tmpStreamingService,_tmpPod,_tmpSplitTicketsEnabled)
          val _tmpId_3: Int
          _tmpId_3 = _stmt.getLong(_columnIndexOfId).toInt()
          _item.id = _tmpId_3
          val _tmpName_2: String
          _tmpName_2 = _stmt.getText(_columnIndexOfName)
          _item.name = _tmpName_2
          val _tmpResaleEnabled: Boolean
          _tmpResaleEnabled = _stmt.getLong(_columnIndexOfResaleEnabled).toInt() != 0
          _item.resaleEnabled = _tmpResaleEnabled
          val _tmpStatus: EventStatus
          _tmpStatus = __EventStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          _item.status = _tmpStatus
          val _tmpColorsyncEnabled: Boolean
          _tmpColorsyncEnabled = _stmt.getLong(_columnIndexOfColorsyncEnabled).toInt() != 0
          _item.colorsyncEnabled = _tmpColorsyncEnabled
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          _item.type = _tmpType
          val _tmpIsOnline: Boolean
          _tmpIsOnline = _stmt.getLong(_columnIndexOfOnline).toInt() != 0
          _item.isOnline = _tmpIsOnline
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfEndDate)
          }
          val _tmpEndDate: Date?
          _tmpEndDate = __dateConverters.timestampToDate(_tmp_1)
          _item.endDate = _tmpEndDate
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfStartDate)
          }
          val _tmpStartDate: Date
          _tmpStartDate =
              checkNotNull(__dateConverters.timestampToDate(_tmp_2)) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
          _item.startDate = _tmpStartDate
          val _tmpCover_1: String
          _tmpCover_1 = _stmt.getText(_columnIndexOfCover)
          _item.cover = _tmpCover_1
          val _tmpTimezoneLabel: String?
          if (_stmt.isNull(_columnIndexOfTimezoneLabel)) {
            _tmpTimezoneLabel = null
          } else {
            _tmpTimezoneLabel = _stmt.getText(_columnIndexOfTimezoneLabel)
          }
          _item.timezoneLabel = _tmpTimezoneLabel
          val _tmpTimezone: String?
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          }
          _item.timezone = _tmpTimezone
          val _tmpSubtitle: String
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          _item.subtitle = _tmpSubtitle
          val _tmpVideoSrc: String
          _tmpVideoSrc = _stmt.getText(_columnIndexOfVideoSrc)
          _item.videoSrc = _tmpVideoSrc
          val _tmpLuwakScore: Int
          _tmpLuwakScore = _stmt.getLong(_columnIndexOfLuwakScore).toInt()
          _item.luwakScore = _tmpLuwakScore
          val _tmpCreatedAt_1: Long
          _tmpCreatedAt_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          _item.createdAt = _tmpCreatedAt_1
          _item.organizer = _tmpOrganizer
          _item.venue = _tmpVenue
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Maps a stored enum name back to its constant; unknown names are rejected.
  private fun __EventStatus_stringToEnum(_value: String): EventStatus = when (_value) {
    "DELETED" -> EventStatus.DELETED
    "ONHOLD" -> EventStatus.ONHOLD
    "PAYOUT_WORKING" -> EventStatus.PAYOUT_WORKING
    "PAYOUT_POSTPONED" -> EventStatus.PAYOUT_POSTPONED
    "PENDING_APPROVAL" -> EventStatus.PENDING_APPROVAL
    "SOLDOUT" -> EventStatus.SOLDOUT
    "APPLICATION" -> EventStatus.APPLICATION
    "PAIDOUT" -> EventStatus.PAIDOUT
    "OPEN" -> EventStatus.OPEN
    "DRAFT" -> EventStatus.DRAFT
    "ENTRY" -> EventStatus.ENTRY
    "FINISHED" -> EventStatus.FINISHED
    "UNKNOWN" -> EventStatus.UNKNOWN
    "OPEN_TO_WINNERS" -> EventStatus.OPEN_TO_WINNERS
    "CANCELED" -> EventStatus.CANCELED
    "CANCELEDADMIN" -> EventStatus.CANCELEDADMIN
    "PAYOUTCREATED" -> EventStatus.PAYOUTCREATED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Maps stored pod_type text to PodType, and any other text throws. It is called without a null
   * check, so a NULL pod_type never reaches the mapping as a null.
   */
  private fun __PodType_stringToEnum(_value: String): PodType = when (_value) {
    "PUBLIC" -> PodType.PUBLIC
    "NONE" -> PodType.NONE
    "PRIVATE" -> PodType.PRIVATE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Maps stored streamingService text to its constant, and unknown text throws. Callers reach it
   * only after checking that the column is not NULL.
   */
  private fun __StreamingService_stringToEnum(_value: String): StreamingService = when (_value) {
    "CALDARO" -> StreamingService.CALDARO
    "VIMEO_MANUAL" -> StreamingService.VIMEO_MANUAL
    "ZOOM_MANUAL" -> StreamingService.ZOOM_MANUAL
    "YOUTUBE" -> StreamingService.YOUTUBE
    "NONE" -> StreamingService.NONE
    "ZOOM" -> StreamingService.ZOOM
    "OTHER" -> StreamingService.OTHER
    "VIMEO" -> StreamingService.VIMEO
    "FBLIVE_MANUAL" -> StreamingService.FBLIVE_MANUAL
    "YOUTUBE_MANUAL" -> StreamingService.YOUTUBE_MANUAL
    "FBLIVE" -> StreamingService.FBLIVE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Reports no converter classes that must be supplied from outside. ListConverters and
     * DateConverters are constructed directly in the fields above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
