/*
 * Stores and reads `Thread` records in the `thread` table, flattening each thread's user, optional
 * event and optional pod into one 58-column row. Event and pod each carry a nested owner, and the
 * event also carries a venue. Writes go through a single insert adapter built in `init`, which
 * binds fields by position. Reads go through a paging source whose `convertRows` rebuilds the
 * object graph by looking up columns by name. Deletes and status updates are suspending single
 * statements run on a writing connection inside a transaction. Enums travel as their constant
 * names through the paired convert/parse functions, and dates and event lists go through the two
 * converter fields shared by both paths.
 */
package com.caldaro.android.azuki.profile.messages.model

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.account.data.BaseUser
import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.database.ListConverters
import com.caldaro.android.azuki.data.models.event.BaseEvent
import com.caldaro.android.azuki.data.models.event.EventStatus
import com.caldaro.android.azuki.data.models.event.Venue
import com.caldaro.android.azuki.data.models.messages.MessageStatus
import com.caldaro.android.azuki.data.models.messages.Thread
import com.caldaro.android.azuki.data.models.pod.Owner
import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.data.models.pod.PodType
import java.util.Date
import kotlin.reflect.KClass
import androidx.paging.PagingSource
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

/**
 * Implements ThreadDao against the RoomDatabase passed in. Every query and write in this class
 * runs on a connection obtained from that database through Room's performBlocking or
 * performSuspending helpers.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION")
class ThreadDao_Impl(
  __db: RoomDatabase,
) : ThreadDao() {
  /**
   * Every operation reaches the database through this field. findAllThreads also hands it to the
   * paging source, which uses it both to run page queries and to watch the `thread` table for
   * changes.
   */
  private val db: RoomDatabase

  /**
   * Built once in `init` and reused by `insert` and `insertAll`. Its SQL is INSERT OR REPLACE, so
   * a row that collides on a key constraint of `thread` replaces the stored row instead of
   * failing.
   */
  private val __insertAdapterOfThread: EntityInsertAdapter<Thread>

  /**
   * Shared by `bind` and `convertRows`. It turns dates into Long timestamps for writing
   * (`dateToTimestamp`) and back again for reading (`timestampToDate`).
   */
  private val dateConverters: DateConverters = DateConverters()

  /**
   * Shared by `bind` and `convertRows` to store a pod's `upcomingEvents` as one text column
   * (`fromEventList`) and to rebuild the list when reading (`toEventList`).
   */
  private val listConverters: ListConverters = ListConverters()
  /**
   * Assigns `db` before building the adapter. The adapter's `bind` reads the converter fields,
   * which are already initialised by their declarations above this block.
   */
  init {
    this.db = __db
    this.__insertAdapterOfThread = object : EntityInsertAdapter<Thread>() {
      // Lists 58 columns and 58 placeholders. Their order defines the bind indices: 1–6 are thread
      // fields, 7–13 are the user, 14–40 are the event and 41–58 are the pod. Adding or moving a
      // column means changing the column list, the placeholders and every later index in `bind`
      // together.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `thread` (`summary`,`id`,`thread_id`,`status`,`sent`,`created_at`,`user_id`,`user_nickname`,`user_fullname`,`user_email`,`user_url`,`user_avatar`,`user_avatar_large`,`event_id`,`event_name`,`event_resaleEnabled`,`event_status`,`event_colorsyncEnabled`,`event_type`,`event_isOnline`,`event_endDate`,`event_startDate`,`event_cover`,`event_timezoneLabel`,`event_timezone`,`event_subtitle`,`event_videoSrc`,`event_luwakScore`,`event_eventCreatedAt`,`event_organizer_id`,`event_organizer_nickname`,`event_organizer_url`,`event_organizer_avatar`,`event_organizer_avatarLarge`,`event_venue_name`,`event_venue_address`,`event_venue_timezoneId`,`event_venue_countryCode`,`event_venue_lng`,`event_venue_lat`,`podid`,`podname`,`poddescription`,`podnumMembers`,`podnumUpcomingEvents`,`podnumPastEvents`,`podtype`,`podlogo`,`podcover`,`podlocationHint`,`podsubdomain`,`podupcomingEvents`,`podpodCreatedAt`,`podowner_id`,`podowner_nickname`,`podowner_url`,`podowner_avatar`,`podowner_avatarLarge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills all 58 placeholders for one entity. Nullable values get an explicit bindNull, and an
      // absent event or pod gets NULL in each of its columns. Every index is therefore bound on
      // every call, so no value from a previous entity can carry over to the next one.
      override fun bind(
        statement: SQLiteStatement,
        entity: Thread,
      ) {
        // Summary, id and threadId are non-null text. The read path reads them back with getText
        // and does no null check.
        statement.bindText(1, entity.summary)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.threadId)
        // A null status is written as SQL NULL. Otherwise the enum's constant name is stored, for
        // example MessageStatus.READ becomes "READ".
        val _tmpStatus: MessageStatus? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(4)
        } else {
          val _tmp: String = convertMessageStatus(_tmpStatus)
          statement.bindText(4, _tmp)
        }
        // The Date goes through dateToTimestamp, and a null result is stored as NULL. On the read
        // path a NULL `sent` makes `convertRows` throw, so a thread written with a null sent date
        // fails its page load.
        val _tmpSent: Long? = dateConverters.dateToTimestamp(entity.sent)
        if (_tmpSent == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSent)
        }
        // createdAt is a non-null Long and is bound directly.
        statement.bindLong(6, entity.createdAt)
        // The user is non-null, so columns 7–13 are always written. Only fullname, email, url,
        // avatar and avatarLarge can be NULL.
        val _tmpUser: BaseUser = entity.user
        statement.bindText(7, _tmpUser.id)
        statement.bindText(8, _tmpUser.nickname)
        val _tmpFullname: String? = _tmpUser.fullname
        if (_tmpFullname == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFullname)
        }
        val _tmpEmail: String? = _tmpUser.email
        if (_tmpEmail == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEmail)
        }
        val _tmpUrl: String? = _tmpUser.url
        if (_tmpUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpUrl)
        }
        val _tmpAvatar: String? = _tmpUser.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpAvatar)
        }
        val _tmpAvatarLarge: String? = _tmpUser.avatarLarge
        if (_tmpAvatarLarge == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAvatarLarge)
        }
        // When an event is present, columns 14–40 receive its values, including its organizer and
        // venue. When it is absent, all 27 of those columns are bound NULL, which is exactly the
        // all-NULL pattern the read path tests for to restore a null event.
        val _tmpEvent: BaseEvent? = entity.event
        if (_tmpEvent != null) {
          // The Int id is widened to Long for binding. The read path narrows it back with toInt.
          statement.bindLong(14, _tmpEvent.id.toLong())
          statement.bindText(15, _tmpEvent.name)
          // Booleans are stored as 1 or 0. The read path treats any nonzero value as true.
          val _tmp: Int = if (_tmpEvent.resaleEnabled) 1 else 0
          statement.bindLong(16, _tmp.toLong())
          // The event status is stored by constant name, for example EventStatus.SOLDOUT becomes
          // "SOLDOUT".
          val _tmp_1: String = convertEventStatus(_tmpEvent.status)
          statement.bindText(17, _tmp_1)
          val _tmp_2: Int = if (_tmpEvent.colorsyncEnabled) 1 else 0
          statement.bindLong(18, _tmp_2.toLong())
          // The event type is a plain Int and is stored as a Long.
          statement.bindLong(19, _tmpEvent.type.toLong())
          val _tmp_3: Int = if (_tmpEvent.isOnline) 1 else 0
          statement.bindLong(20, _tmp_3.toLong())
          // endDate may be null and is then bound as NULL. The read path accepts NULL for this
          // column.
          val _tmpEndDate: Date? = _tmpEvent.endDate
          val _tmpEndDate_1: Long? = dateConverters.dateToTimestamp(_tmpEndDate)
          if (_tmpEndDate_1 == null) {
            statement.bindNull(21)
          } else {
            statement.bindLong(21, _tmpEndDate_1)
          }
          // startDate can bind as NULL here, but the read path throws when it finds a NULL start
          // date inside a present event.
          val _tmpStartDate: Long? = dateConverters.dateToTimestamp(_tmpEvent.startDate)
          if (_tmpStartDate == null) {
            statement.bindNull(22)
          } else {
            statement.bindLong(22, _tmpStartDate)
          }
          // cover is non-null text. timezoneLabel and timezone below are the only nullable text
          // fields of the event itself.
          statement.bindText(23, _tmpEvent.cover)
          val _tmpTimezoneLabel: String? = _tmpEvent.timezoneLabel
          if (_tmpTimezoneLabel == null) {
            statement.bindNull(24)
          } else {
            statement.bindText(24, _tmpTimezoneLabel)
          }
          val _tmpTimezone: String? = _tmpEvent.timezone
          if (_tmpTimezone == null) {
            statement.bindNull(25)
          } else {
            statement.bindText(25, _tmpTimezone)
          }
          statement.bindText(26, _tmpEvent.subtitle)
          statement.bindText(27, _tmpEvent.videoSrc)
          // luwakScore is an Int, widened to Long.
          statement.bindLong(28, _tmpEvent.luwakScore.toLong())
          statement.bindLong(29, _tmpEvent.createdAt)
          // The organizer is non-null within a present event and fills columns 30–34.
          val _tmpOrganizer: Owner = _tmpEvent.organizer
          statement.bindLong(30, _tmpOrganizer.id.toLong())
          statement.bindText(31, _tmpOrganizer.nickname)
          statement.bindText(32, _tmpOrganizer.url)
          statement.bindText(33, _tmpOrganizer.avatar)
          statement.bindText(34, _tmpOrganizer.avatarLarge)
          // The venue is non-null within a present event and fills columns 35–40.
          val _tmpVenue: Venue = _tmpEvent.venue
          statement.bindText(35, _tmpVenue.name)
          statement.bindText(36, _tmpVenue.address)
          statement.bindText(37, _tmpVenue.timezoneId)
          statement.bindText(38, _tmpVenue.countryCode)
          // Longitude and latitude are bound as doubles, in lng-then-lat order to match the column
          // list.
          statement.bindDouble(39, _tmpVenue.lng)
          statement.bindDouble(40, _tmpVenue.lat)
        } else {
          // No event: NULL is bound for each of columns 14–40 so that the read side restores
          // `event` as null.
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
          statement.bindNull(34)
          statement.bindNull(35)
          statement.bindNull(36)
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
        }
        // When a pod is present it fills columns 41–58, including its owner in 54–58. When it is
        // absent, all 18 columns are bound NULL, matching the read path's all-NULL test.
        val _tmpPod: Pod? = entity.pod
        if (_tmpPod != null) {
          // The Int pod id is widened to Long.
          statement.bindLong(41, _tmpPod.id.toLong())
          statement.bindText(42, _tmpPod.name)
          val _tmpDescription: String? = _tmpPod.description
          if (_tmpDescription == null) {
            statement.bindNull(43)
          } else {
            statement.bindText(43, _tmpDescription)
          }
          // The three member and event counts are Ints, widened to Long.
          statement.bindLong(44, _tmpPod.numMembers.toLong())
          statement.bindLong(45, _tmpPod.numUpcomingEvents.toLong())
          statement.bindLong(46, _tmpPod.numPastEvents.toLong())
          // The pod type is stored by constant name, for example PodType.PUBLIC becomes "PUBLIC".
          val _tmp_4: String = convertPodType(_tmpPod.type)
          statement.bindText(47, _tmp_4)
          statement.bindText(48, _tmpPod.logo)
          statement.bindText(49, _tmpPod.cover)
          val _tmpLocationHint: String? = _tmpPod.locationHint
          if (_tmpLocationHint == null) {
            statement.bindNull(50)
          } else {
            statement.bindText(50, _tmpLocationHint)
          }
          val _tmpSubdomain: String? = _tmpPod.subdomain
          if (_tmpSubdomain == null) {
            statement.bindNull(51)
          } else {
            statement.bindText(51, _tmpSubdomain)
          }
          // The whole upcoming-events list becomes one text value through ListConverters. If the
          // converter returns null, the column is NULL.
          val _tmpUpcomingEvents: List<BaseEvent>? = _tmpPod.upcomingEvents
          val _tmp_5: String? = listConverters.fromEventList(_tmpUpcomingEvents)
          if (_tmp_5 == null) {
            statement.bindNull(52)
          } else {
            statement.bindText(52, _tmp_5)
          }
          // The pod's createdAt goes into the `podpodCreatedAt` column.
          statement.bindLong(53, _tmpPod.createdAt)
          // The owner is non-null within a present pod and fills columns 54–58.
          val _tmpOwner: Owner = _tmpPod.owner
          statement.bindLong(54, _tmpOwner.id.toLong())
          statement.bindText(55, _tmpOwner.nickname)
          statement.bindText(56, _tmpOwner.url)
          statement.bindText(57, _tmpOwner.avatar)
          statement.bindText(58, _tmpOwner.avatarLarge)
        } else {
          // No pod: NULL is bound for each of columns 41–58 so that the read side restores `pod`
          // as null.
          statement.bindNull(41)
          statement.bindNull(42)
          statement.bindNull(43)
          statement.bindNull(44)
          statement.bindNull(45)
          statement.bindNull(46)
          statement.bindNull(47)
          statement.bindNull(48)
          statement.bindNull(49)
          statement.bindNull(50)
          statement.bindNull(51)
          statement.bindNull(52)
          statement.bindNull(53)
          statement.bindNull(54)
          statement.bindNull(55)
          statement.bindNull(56)
          statement.bindNull(57)
          statement.bindNull(58)
        }
      }
    }
  }

  /**
   * Runs the adapter on a writing connection inside a transaction and blocks the calling thread
   * until the insert finishes.
   */
  override fun insert(data: Thread) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfThread.insert(_connection, data)
    }
  }

  /**
   * Inserts the whole list inside one transaction while blocking the caller. Each row follows the
   * OR REPLACE rule, so a duplicate key later in the list replaces the earlier row.
   */
  override fun insertAll(list: List<Thread>) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfThread.insert(_connection, list)
    }
  }

  /**
   * Removes every row of `thread` in one statement.
   */
  public override suspend fun deleteAllThreads() {
    val _cmd: (SQLiteConnection) -> Unit = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM thread")
      try {
        // step executes the DELETE. The finally block closes the statement even when the step
        // throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    // Runs as a write (not read-only) inside a transaction, suspending the caller rather than
    // blocking it.
    return performSuspending(db, false, true, _cmd)
  }

  /**
   * Deletes rows whose `thread_id` column matches. It does not match the `id` column. If no row
   * matches, nothing is removed and no error is raised.
   */
  public override suspend fun deleteThread(threadId: String) {
    val _cmd: (SQLiteConnection) -> Unit = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM thread WHERE thread_id = ?")
      try {
        // The argument index counts from 1, matching the single placeholder in the DELETE.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, threadId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    return performSuspending(db, false, true, _cmd)
  }

  /**
   * Returns a paging source over all threads. LimitOffsetPagingSource adds LIMIT and OFFSET to
   * this query for each page, passes the result to convertRows, and invalidates itself when the
   * `thread` table changes. The SQL has no ORDER BY, so row order is whatever SQLite returns.
   */
  public override fun findAllThreads(): PagingSource<Int, Thread> {
    val _sql: String = "SELECT * FROM thread"
    val _statement: RoomRawQuery = RoomRawQuery(_sql)
    return object : LimitOffsetPagingSource<Thread>(_statement, db, "thread") {
      // Turns one page of rows into Thread objects. Any exception thrown here, such as an unknown
      // enum name or a NULL required date, fails the whole page.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Thread>  {
        // Runs read-only and outside a transaction.
        val _result: Any? = performSuspending(db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
          // Binds the query's arguments, which the paging source supplies for its LIMIT and
          // OFFSET, before any step is taken.
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            // Column positions are resolved by name once per page. If a column is missing from the
            // result set, getColumnIndexOrThrow throws before any row is read.
            val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "thread_id")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _cursorIndexOfSent: Int = getColumnIndexOrThrow(_stmt, "sent")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _cursorIndexOfUserNickname: Int = getColumnIndexOrThrow(_stmt, "user_nickname")
            val _cursorIndexOfFullname: Int = getColumnIndexOrThrow(_stmt, "user_fullname")
            val _cursorIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "user_email")
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "user_url")
            val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "user_avatar")
            val _cursorIndexOfAvatarLarge: Int = getColumnIndexOrThrow(_stmt, "user_avatar_large")
            // Numeric suffixes tell apart same-named fields of the nested objects. For Id, `_1` is
            // the event, `_2` the organizer, `_3` the pod and `_4` the pod owner. For Name, `_1`
            // is the venue and `_2` the pod.
            val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "event_id")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "event_name")
            val _cursorIndexOfResaleEnabled: Int = getColumnIndexOrThrow(_stmt, "event_resaleEnabled")
            val _cursorIndexOfStatus_1: Int = getColumnIndexOrThrow(_stmt, "event_status")
            val _cursorIndexOfColorsyncEnabled: Int = getColumnIndexOrThrow(_stmt, "event_colorsyncEnabled")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "event_type")
            val _cursorIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "event_isOnline")
            val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "event_endDate")
            val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "event_startDate")
            val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "event_cover")
            val _cursorIndexOfTimezoneLabel: Int = getColumnIndexOrThrow(_stmt, "event_timezoneLabel")
            val _cursorIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "event_timezone")
            val _cursorIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "event_subtitle")
            val _cursorIndexOfVideoSrc: Int = getColumnIndexOrThrow(_stmt, "event_videoSrc")
            val _cursorIndexOfLuwakScore: Int = getColumnIndexOrThrow(_stmt, "event_luwakScore")
            val _cursorIndexOfCreatedAt_1: Int = getColumnIndexOrThrow(_stmt, "event_eventCreatedAt")
            val _cursorIndexOfId_2: Int = getColumnIndexOrThrow(_stmt, "event_organizer_id")
            val _cursorIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "event_organizer_nickname")
            val _cursorIndexOfUrl_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_url")
            val _cursorIndexOfAvatar_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_avatar")
            val _cursorIndexOfAvatarLarge_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_avatarLarge")
            val _cursorIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "event_venue_name")
            val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "event_venue_address")
            val _cursorIndexOfTimezoneId: Int = getColumnIndexOrThrow(_stmt, "event_venue_timezoneId")
            val _cursorIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "event_venue_countryCode")
            val _cursorIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "event_venue_lng")
            val _cursorIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "event_venue_lat")
            val _cursorIndexOfId_3: Int = getColumnIndexOrThrow(_stmt, "podid")
            val _cursorIndexOfName_2: Int = getColumnIndexOrThrow(_stmt, "podname")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "poddescription")
            val _cursorIndexOfNumMembers: Int = getColumnIndexOrThrow(_stmt, "podnumMembers")
            val _cursorIndexOfNumUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "podnumUpcomingEvents")
            val _cursorIndexOfNumPastEvents: Int = getColumnIndexOrThrow(_stmt, "podnumPastEvents")
            val _cursorIndexOfType_1: Int = getColumnIndexOrThrow(_stmt, "podtype")
            val _cursorIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "podlogo")
            val _cursorIndexOfCover_1: Int = getColumnIndexOrThrow(_stmt, "podcover")
            val _cursorIndexOfLocationHint: Int = getColumnIndexOrThrow(_stmt, "podlocationHint")
            val _cursorIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmt, "podsubdomain")
            val _cursorIndexOfUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "podupcomingEvents")
            val _cursorIndexOfCreatedAt_2: Int = getColumnIndexOrThrow(_stmt, "podpodCreatedAt")
            val _cursorIndexOfId_4: Int = getColumnIndexOrThrow(_stmt, "podowner_id")
            val _cursorIndexOfNickname_1: Int = getColumnIndexOrThrow(_stmt, "podowner_nickname")
            val _cursorIndexOfUrl_2: Int = getColumnIndexOrThrow(_stmt, "podowner_url")
            val _cursorIndexOfAvatar_2: Int = getColumnIndexOrThrow(_stmt, "podowner_avatar")
            val _cursorIndexOfAvatarLarge_2: Int = getColumnIndexOrThrow(_stmt, "podowner_avatarLarge")
            val _result_1: MutableList<Thread> = mutableListOf<Thread>()
            // Each step advances to the next row, and each row yields exactly one Thread. An empty
            // page returns an empty list.
            while (_stmt.step()) {
              val _tmpSummary: String = _stmt.getText(_cursorIndexOfSummary)
              val _tmpUser: BaseUser
              // The user's id and nickname are read as non-null text. The other five user fields
              // are null-checked one by one.
              val _tmpId: String = _stmt.getText(_cursorIndexOfUserId)
              val _tmpNickname: String = _stmt.getText(_cursorIndexOfUserNickname)
              val _tmpFullname: String?
              if (_stmt.isNull(_cursorIndexOfFullname)) {
                _tmpFullname = null
              } else {
                _tmpFullname = _stmt.getText(_cursorIndexOfFullname)
              }
              val _tmpEmail: String?
              if (_stmt.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null
              } else {
                _tmpEmail = _stmt.getText(_cursorIndexOfEmail)
              }
              val _tmpUrl: String?
              if (_stmt.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null
              } else {
                _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
              }
              val _tmpAvatar: String?
              if (_stmt.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null
              } else {
                _tmpAvatar = _stmt.getText(_cursorIndexOfAvatar)
              }
              val _tmpAvatarLarge: String?
              if (_stmt.isNull(_cursorIndexOfAvatarLarge)) {
                _tmpAvatarLarge = null
              } else {
                _tmpAvatarLarge = _stmt.getText(_cursorIndexOfAvatarLarge)
              }
              // Constructor arguments follow BaseUser's parameter order, which here matches the
              // column order 7–13.
              _tmpUser = BaseUser(_tmpId,_tmpNickname,_tmpFullname,_tmpEmail,_tmpUrl,_tmpAvatar,_tmpAvatarLarge)
              val _tmpEvent: BaseEvent?
              // An event is only absent when every embedded event column is NULL
              if (_stmt.isNull(_cursorIndexOfId_1) && _stmt.isNull(_cursorIndexOfName) &&
                  _stmt.isNull(_cursorIndexOfResaleEnabled) && _stmt.isNull(_cursorIndexOfStatus_1) &&
                  _stmt.isNull(_cursorIndexOfColorsyncEnabled) && _stmt.isNull(_cursorIndexOfType)
                  && _stmt.isNull(_cursorIndexOfIsOnline) && _stmt.isNull(_cursorIndexOfEndDate) &&
                  _stmt.isNull(_cursorIndexOfStartDate) && _stmt.isNull(_cursorIndexOfCover) &&
                  _stmt.isNull(_cursorIndexOfTimezoneLabel) && _stmt.isNull(_cursorIndexOfTimezone)
                  && _stmt.isNull(_cursorIndexOfSubtitle) && _stmt.isNull(_cursorIndexOfVideoSrc) &&
                  _stmt.isNull(_cursorIndexOfLuwakScore) && _stmt.isNull(_cursorIndexOfCreatedAt_1)
                  && _stmt.isNull(_cursorIndexOfId_2) && _stmt.isNull(_cursorIndexOfNickname) &&
                  _stmt.isNull(_cursorIndexOfUrl_1) && _stmt.isNull(_cursorIndexOfAvatar_1) &&
                  _stmt.isNull(_cursorIndexOfAvatarLarge_1) && _stmt.isNull(_cursorIndexOfName_1) &&
                  _stmt.isNull(_cursorIndexOfAddress) && _stmt.isNull(_cursorIndexOfTimezoneId) &&
                  _stmt.isNull(_cursorIndexOfCountryCode) && _stmt.isNull(_cursorIndexOfLng) &&
                  _stmt.isNull(_cursorIndexOfLat)) {
                _tmpEvent = null
              } else {
                // The id is stored as a Long and narrowed with toInt, so a stored value above
                // Int.MAX_VALUE would wrap to a negative Int.
                val _tmpId_1: Int = _stmt.getLong(_cursorIndexOfId_1).toInt()
                val _tmpName: String = _stmt.getText(_cursorIndexOfName)
                val _tmpResaleEnabled: Boolean
                // Any nonzero value means true. For example 1 gives true and 0 gives false.
                val _tmp: Int = _stmt.getLong(_cursorIndexOfResaleEnabled).toInt()
                _tmpResaleEnabled = _tmp != 0
                val _tmpStatus_1: EventStatus
                // Status text must be one of the exact names in parseEventStatus. Any other text
                // throws IllegalArgumentException.
                _tmpStatus_1 = parseEventStatus(_stmt.getText(_cursorIndexOfStatus_1))
                val _tmpColorsyncEnabled: Boolean
                val _tmp_1: Int = _stmt.getLong(_cursorIndexOfColorsyncEnabled).toInt()
                _tmpColorsyncEnabled = _tmp_1 != 0
                val _tmpType: Int = _stmt.getLong(_cursorIndexOfType).toInt()
                val _tmpIsOnline: Boolean
                val _tmp_2: Int = _stmt.getLong(_cursorIndexOfIsOnline).toInt()
                _tmpIsOnline = _tmp_2 != 0
                val _tmpEndDate: Date?
                val _tmp_3: Long?
                if (_stmt.isNull(_cursorIndexOfEndDate)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _stmt.getLong(_cursorIndexOfEndDate)
                }
                // A NULL end date passes null to the converter, and `endDate` stays nullable on
                // the event.
                _tmpEndDate = dateConverters.timestampToDate(_tmp_3)
                val _tmpStartDate: Date?
                val _tmp_4: Long?
                if (_stmt.isNull(_cursorIndexOfStartDate)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _stmt.getLong(_cursorIndexOfStartDate)
                }
                // Unlike endDate, a present event must have a start date. A NULL here throws
                // IllegalStateException and aborts the page.
                val _tmp_5: Date? = dateConverters.timestampToDate(_tmp_4)
                if (_tmp_5 == null) {
                  throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                } else {
                  _tmpStartDate = _tmp_5
                }
                // Cover, subtitle and videoSrc are read with getText and no null check. Only
                // timezoneLabel and timezone are optional.
                val _tmpCover: String = _stmt.getText(_cursorIndexOfCover)
                val _tmpTimezoneLabel: String?
                if (_stmt.isNull(_cursorIndexOfTimezoneLabel)) {
                  _tmpTimezoneLabel = null
                } else {
                  _tmpTimezoneLabel = _stmt.getText(_cursorIndexOfTimezoneLabel)
                }
                val _tmpTimezone: String?
                if (_stmt.isNull(_cursorIndexOfTimezone)) {
                  _tmpTimezone = null
                } else {
                  _tmpTimezone = _stmt.getText(_cursorIndexOfTimezone)
                }
                val _tmpSubtitle: String = _stmt.getText(_cursorIndexOfSubtitle)
                val _tmpVideoSrc: String = _stmt.getText(_cursorIndexOfVideoSrc)
                val _tmpLuwakScore: Int = _stmt.getLong(_cursorIndexOfLuwakScore).toInt()
                val _tmpCreatedAt: Long = _stmt.getLong(_cursorIndexOfCreatedAt_1)
                val _tmpOrganizer: Owner
                // The organizer is rebuilt from columns 30–34.
                val _tmpId_2: Int = _stmt.getLong(_cursorIndexOfId_2).toInt()
                val _tmpNickname_1: String = _stmt.getText(_cursorIndexOfNickname)
                val _tmpUrl_1: String = _stmt.getText(_cursorIndexOfUrl_1)
                val _tmpAvatar_1: String = _stmt.getText(_cursorIndexOfAvatar_1)
                val _tmpAvatarLarge_1: String = _stmt.getText(_cursorIndexOfAvatarLarge_1)
                _tmpOrganizer = Owner(_tmpId_2,_tmpNickname_1,_tmpUrl_1,_tmpAvatar_1,_tmpAvatarLarge_1)
                val _tmpVenue: Venue
                // The venue is rebuilt from columns 35–40, with lng read before lat.
                val _tmpName_1: String = _stmt.getText(_cursorIndexOfName_1)
                val _tmpAddress: String = _stmt.getText(_cursorIndexOfAddress)
                val _tmpTimezoneId: String = _stmt.getText(_cursorIndexOfTimezoneId)
                val _tmpCountryCode: String = _stmt.getText(_cursorIndexOfCountryCode)
                val _tmpLng: Double = _stmt.getDouble(_cursorIndexOfLng)
                val _tmpLat: Double = _stmt.getDouble(_cursorIndexOfLat)
                _tmpVenue = Venue(_tmpName_1,_tmpAddress,_tmpTimezoneId,_tmpCountryCode,_tmpLng,_tmpLat)
                // The argument order differs from the column order. Organizer is the fifth
                // argument and venue the eighth, so reordering BaseEvent's parameters would need
                // this call to change as well.
                _tmpEvent = BaseEvent(_tmpId_1,_tmpName,_tmpResaleEnabled,_tmpStatus_1,_tmpOrganizer,_tmpColorsyncEnabled,_tmpType,_tmpVenue,_tmpIsOnline,_tmpEndDate,_tmpStartDate,_tmpCover,_tmpTimezoneLabel,_tmpTimezone,_tmpSubtitle,_tmpVideoSrc,_tmpLuwakScore,_tmpCreatedAt)
              }
              // Built only when at least one of the 18 pod columns is non-NULL.
              val _tmpPod: Pod?
              // A pod is only absent when every embedded pod column is NULL
              if (_stmt.isNull(_cursorIndexOfId_3) && _stmt.isNull(_cursorIndexOfName_2) &&
                  _stmt.isNull(_cursorIndexOfDescription) && _stmt.isNull(_cursorIndexOfNumMembers) &&
                  _stmt.isNull(_cursorIndexOfNumUpcomingEvents) &&
                  _stmt.isNull(_cursorIndexOfNumPastEvents) && _stmt.isNull(_cursorIndexOfType_1) &&
                  _stmt.isNull(_cursorIndexOfLogo) && _stmt.isNull(_cursorIndexOfCover_1) &&
                  _stmt.isNull(_cursorIndexOfLocationHint) && _stmt.isNull(_cursorIndexOfSubdomain)
                  && _stmt.isNull(_cursorIndexOfUpcomingEvents) &&
                  _stmt.isNull(_cursorIndexOfCreatedAt_2) && _stmt.isNull(_cursorIndexOfId_4) &&
                  _stmt.isNull(_cursorIndexOfNickname_1) && _stmt.isNull(_cursorIndexOfUrl_2) &&
                  _stmt.isNull(_cursorIndexOfAvatar_2) && _stmt.isNull(_cursorIndexOfAvatarLarge_2)
              ) {
                _tmpPod = null
              } else {
                // The pod id and the counts below are stored as Longs and narrowed with toInt.
                val _tmpId_3: Int = _stmt.getLong(_cursorIndexOfId_3).toInt()
                val _tmpName_2: String = _stmt.getText(_cursorIndexOfName_2)
                val _tmpDescription_1: String?
                if (_stmt.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription_1 = null
                } else {
                  _tmpDescription_1 = _stmt.getText(_cursorIndexOfDescription)
                }
                val _tmpNumMembers: Int = _stmt.getLong(_cursorIndexOfNumMembers).toInt()
                val _tmpNumUpcomingEvents: Int = _stmt.getLong(_cursorIndexOfNumUpcomingEvents).toInt()
                val _tmpNumPastEvents: Int = _stmt.getLong(_cursorIndexOfNumPastEvents).toInt()
                val _tmpType_1: PodType
                // Type text must be "NONE", "PUBLIC" or "PRIVATE". Anything else throws.
                _tmpType_1 = parsePodType(_stmt.getText(_cursorIndexOfType_1))
                val _tmpLogo: String = _stmt.getText(_cursorIndexOfLogo)
                val _tmpCover_1: String = _stmt.getText(_cursorIndexOfCover_1)
                val _tmpLocationHint: String?
                if (_stmt.isNull(_cursorIndexOfLocationHint)) {
                  _tmpLocationHint = null
                } else {
                  _tmpLocationHint = _stmt.getText(_cursorIndexOfLocationHint)
                }
                val _tmpSubdomain: String?
                if (_stmt.isNull(_cursorIndexOfSubdomain)) {
                  _tmpSubdomain = null
                } else {
                  _tmpSubdomain = _stmt.getText(_cursorIndexOfSubdomain)
                }
                val _tmpUpcomingEvents: List<BaseEvent>
                val _tmp_6: String?
                if (_stmt.isNull(_cursorIndexOfUpcomingEvents)) {
                  _tmp_6 = null
                } else {
                  _tmp_6 = _stmt.getText(_cursorIndexOfUpcomingEvents)
                }
                // A NULL column passes null to toEventList, and the result is assigned to a
                // non-null List.
                _tmpUpcomingEvents = listConverters.toEventList(_tmp_6)
                val _tmpCreatedAt_1: Long = _stmt.getLong(_cursorIndexOfCreatedAt_2)
                val _tmpOwner_1: Owner
                val _tmpId_4: Int = _stmt.getLong(_cursorIndexOfId_4).toInt()
                val _tmpNickname_2: String = _stmt.getText(_cursorIndexOfNickname_1)
                val _tmpUrl_2: String = _stmt.getText(_cursorIndexOfUrl_2)
                val _tmpAvatar_2: String = _stmt.getText(_cursorIndexOfAvatar_2)
                val _tmpAvatarLarge_2: String = _stmt.getText(_cursorIndexOfAvatarLarge_2)
                _tmpOwner_1 = Owner(_tmpId_4,_tmpNickname_2,_tmpUrl_2,_tmpAvatar_2,_tmpAvatarLarge_2)
                // Owner comes before type in Pod's constructor, which is not the column order.
                _tmpPod = Pod(_tmpId_3,_tmpName_2,_tmpDescription_1,_tmpNumMembers,_tmpNumUpcomingEvents,_tmpNumPastEvents,_tmpOwner_1,_tmpType_1,_tmpLogo,_tmpCover_1,_tmpLocationHint,_tmpSubdomain,_tmpUpcomingEvents,_tmpCreatedAt_1)
              }
              // Only the summary goes through the constructor. The remaining fields are assigned
              // afterwards as mutable properties.
              val _item: Thread = Thread(_tmpSummary)
              _item.id = _stmt.getText(_cursorIndexOfId)
              // `threadId` is the column that deleteThread and markThreadAsRead filter on.
              _item.threadId = _stmt.getText(_cursorIndexOfThreadId)
              val _tmpStatus_2: MessageStatus?
              if (_stmt.isNull(_cursorIndexOfStatus)) {
                _tmpStatus_2 = null
              } else {
                // A NULL status stays null. Otherwise the text must be one of the six names in
                // parseMessageStatus.
                _tmpStatus_2 = parseMessageStatus(_stmt.getText(_cursorIndexOfStatus))
              }
              _item.status = _tmpStatus_2
              val _tmpSent: Date?
              val _tmp_7: Long?
              if (_stmt.isNull(_cursorIndexOfSent)) {
                _tmp_7 = null
              } else {
                _tmp_7 = _stmt.getLong(_cursorIndexOfSent)
              }
              // `sent` is required on read. A NULL timestamp, or a converter that returns null,
              // throws IllegalStateException for the whole page.
              val _tmp_8: Date? = dateConverters.timestampToDate(_tmp_7)
              if (_tmp_8 == null) {
                throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
              } else {
                _tmpSent = _tmp_8
              }
              _item.sent = _tmpSent
              // createdAt is read as a Long with no null check.
              _item.createdAt = _stmt.getLong(_cursorIndexOfCreatedAt)
              _item.user = _tmpUser
              _item.event = _tmpEvent
              _item.pod = _tmpPod
              _result_1.add(_item)
            }
            _result_1
          } finally {
            _stmt.close()
          }
        }
        // The block always returns a MutableList<Thread>, so this cast matches the value built
        // above.
        return _result as List<Thread>
      }
    }
  }

  /**
   * Writes the given text directly into `status` for rows with a matching `thread_id`, with no
   * validation. Later reads parse it with parseMessageStatus, so the text must be one of its exact
   * names. For example "READ" works, but "read" would make every page holding that thread throw.
   */
  public override suspend fun markThreadAsRead(threadId: String, status: String) {
    val _cmd: (SQLiteConnection) -> Unit = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE thread set status = ? WHERE thread_id = ?")
      try {
        // Status is bound to the first placeholder and threadId to the second, matching their
        // order in the UPDATE statement.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindText(_argIndex, threadId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    // Runs as a write inside a transaction. If no row matches, nothing changes.
    return performSuspending(db, false, true, _cmd)
  }

  /**
   * Gives each constant its own name. The `when` covers every constant, and the strings must stay
   * identical to those in parseEventStatus or stored rows will stop reading back.
   */
  private fun convertEventStatus(value: EventStatus): String = when (value) {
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
   * Same name mapping for message status. It must mirror parseMessageStatus, and markThreadAsRead
   * callers need to pass these same strings.
   */
  private fun convertMessageStatus(value: MessageStatus): String = when (value) {
    MessageStatus.UNKNOWN -> "UNKNOWN"
    MessageStatus.DRAFT -> "DRAFT"
    MessageStatus.UNREAD -> "UNREAD"
    MessageStatus.READ -> "READ"
    MessageStatus.REPLIED -> "REPLIED"
    MessageStatus.ARCHIVED -> "ARCHIVED"
  }

  /**
   * Same name mapping for pod type, mirrored by parsePodType.
   */
  private fun convertPodType(value: PodType): String = when (value) {
    PodType.NONE -> "NONE"
    PodType.PUBLIC -> "PUBLIC"
    PodType.PRIVATE -> "PRIVATE"
  }

  /**
   * Matches exact, case-sensitive names. An unrecognised value, such as a name written by code
   * that knows a newer constant, throws IllegalArgumentException out of convertRows.
   */
  private fun parseEventStatus(value: String): EventStatus = when (value) {
    "UNKNOWN" -> EventStatus.UNKNOWN
    "DRAFT" -> EventStatus.DRAFT
    "PENDING_APPROVAL" -> EventStatus.PENDING_APPROVAL
    "APPLICATION" -> EventStatus.APPLICATION
    "ENTRY" -> EventStatus.ENTRY
    "OPEN_TO_WINNERS" -> EventStatus.OPEN_TO_WINNERS
    "OPEN" -> EventStatus.OPEN
    "SOLDOUT" -> EventStatus.SOLDOUT
    "FINISHED" -> EventStatus.FINISHED
    "CANCELED" -> EventStatus.CANCELED
    "CANCELEDADMIN" -> EventStatus.CANCELEDADMIN
    "ONHOLD" -> EventStatus.ONHOLD
    "PAYOUT_POSTPONED" -> EventStatus.PAYOUT_POSTPONED
    "PAYOUT_WORKING" -> EventStatus.PAYOUT_WORKING
    "PAYOUTCREATED" -> EventStatus.PAYOUTCREATED
    "PAIDOUT" -> EventStatus.PAIDOUT
    "DELETED" -> EventStatus.DELETED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Matches exact, case-sensitive names. Unknown text throws IllegalArgumentException. Only
   * non-NULL status columns reach this function.
   */
  private fun parseMessageStatus(value: String): MessageStatus = when (value) {
    "UNKNOWN" -> MessageStatus.UNKNOWN
    "DRAFT" -> MessageStatus.DRAFT
    "UNREAD" -> MessageStatus.UNREAD
    "READ" -> MessageStatus.READ
    "REPLIED" -> MessageStatus.REPLIED
    "ARCHIVED" -> MessageStatus.ARCHIVED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Only three names are accepted. Any other text throws IllegalArgumentException.
   */
  private fun parsePodType(value: String): PodType = when (value) {
    "NONE" -> PodType.NONE
    "PUBLIC" -> PodType.PUBLIC
    "PRIVATE" -> PodType.PRIVATE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  public companion object {
    /**
     * Returns an empty list. The two converters this class uses are created by its own field
     * initialisers.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
