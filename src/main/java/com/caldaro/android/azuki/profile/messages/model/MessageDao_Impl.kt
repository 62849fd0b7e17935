/*
 * Stores Message rows in the SQLite table `message` and rebuilds them, flattening the non-null
 * user, an optional event (with its organizer and venue) and an optional pod (with its owner) into
 * prefixed columns of the same row. Writes go through one insert adapter that binds all 59
 * placeholders in column order, and reads resolve columns by name and rebuild nested objects,
 * treating an event or pod as absent only when every one of its columns is NULL. Blocking methods
 * run through performBlocking and suspend methods through performSuspending, each choosing
 * read-only or write-transaction mode, and the per-thread list is served as a
 * LimitOffsetPagingSource that re-queries page by page. The enums are stored as their constant
 * names through private when-based mappers, and the read-side mappers throw on any other text. The
 * date and list converter instances are shared by the write and read paths, so both sides must
 * stay symmetrical when either changes.
 */
package com.caldaro.android.azuki.profile.messages.model

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.account.data.BaseUser
import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.database.ListConverters
import com.caldaro.android.azuki.data.models.event.BaseEvent
import com.caldaro.android.azuki.data.models.event.EventStatus
import com.caldaro.android.azuki.data.models.event.Venue
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.data.models.messages.MessageStatus
import com.caldaro.android.azuki.data.models.pod.Owner
import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.data.models.pod.PodType

import kotlin.reflect.KClass

/**
 * Takes the database handle in its constructor and keeps it in __db, and every statement, the
 * insert adapter and the paging source run against that one database.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao() {
  /**
   * Assigned in init rather than at declaration, and passed to performBlocking, performSuspending
   * and the paging source so that each call opens its connection from this database.
   */
  private val __db: RoomDatabase

  /**
   * One instance serves every row in both directions: Date to Long on write (sent, event end and
   * start dates) and Long? back to Date on read.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * Turns a pod's upcomingEvents list into one text value for the podupcomingEvents column on
   * write, and turns that text back into a list on read.
   */
  private val __listConverters: ListConverters = ListConverters()

  /**
   * Built once in init and reused by both insert and insertAll, so the SQL text and the bind order
   * exist in exactly one place.
   */
  private val __insertionAdapterOfMessage: EntityInsertAdapter<Message>
  /**
   * Both vals are declared without initializers, so this block must assign each of them exactly
   * once before the object is used.
   */
  init {
    this.__db = __db
    // Supplies the two parts the adapter needs: the INSERT text and a bind function that fills its
    // placeholders from one Message.
    this.__insertionAdapterOfMessage = object : EntityInsertAdapter<Message>() {
      // OR REPLACE means that when a new row clashes with an existing one on a primary or unique
      // key, SQLite deletes the old row and inserts the new one, so writing a message again
      // overwrites it instead of failing. The 59 names and 59 placeholders line up by position:
      // subject is 1, status 5, user_id 8, event_id 15, podid 42 and podowner_avatarLarge 59.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `message` (`subject`,`body`,`id`,`thread_id`,`status`,`sent`,`created_at`,`user_id`,`user_nickname`,`user_fullname`,`user_email`,`user_url`,`user_avatar`,`user_avatar_large`,`event_id`,`event_name`,`event_resaleEnabled`,`event_status`,`event_colorsyncEnabled`,`event_type`,`event_isOnline`,`event_endDate`,`event_startDate`,`event_cover`,`event_timezoneLabel`,`event_timezone`,`event_subtitle`,`event_videoSrc`,`event_luwakScore`,`event_eventCreatedAt`,`event_organizer_id`,`event_organizer_nickname`,`event_organizer_url`,`event_organizer_avatar`,`event_organizer_avatarLarge`,`event_venue_name`,`event_venue_address`,`event_venue_timezoneId`,`event_venue_countryCode`,`event_venue_lng`,`event_venue_lat`,`podid`,`podname`,`poddescription`,`podnumMembers`,`podnumUpcomingEvents`,`podnumPastEvents`,`podtype`,`podlogo`,`podcover`,`podlocationHint`,`podsubdomain`,`podupcomingEvents`,`podpodCreatedAt`,`podowner_id`,`podowner_nickname`,`podowner_url`,`podowner_avatar`,`podowner_avatarLarge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 through 59 in the exact order of the column list, using bindNull for
      // every null value. Every slot is bound on every call, including the whole event and pod
      // ranges when those objects are absent, so the written row never depends on what a slot held
      // before.
      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        statement.bindText(1, entity.subject)
        statement.bindText(2, entity.body)
        statement.bindText(3, entity.id)
        statement.bindText(4, entity.threadId)
        // A null status is stored as NULL and any other value as its constant name, for example
        // MessageStatus.READ becomes "READ"; the read paths turn NULL back into a null status.
        val _tmpStatus: MessageStatus? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, __MessageStatus_enumToString(_tmpStatus))
        }
        // The converter may return null, and then NULL is stored; both read paths, however, throw
        // IllegalStateException when this column yields no Date, so a readable row needs a
        // non-null timestamp here.
        val _tmp: Long? = __dateConverters.dateToTimestamp(entity.sent)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp)
        }
        // A plain Long with no conversion, read back later with getLong from created_at.
        statement.bindLong(7, entity.createdAt)
        // The user is non-null, so slots 8 and 9 always carry id and nickname, while fullname,
        // email, url, avatar and avatarLarge in slots 10 to 14 may each be NULL.
        val _tmpUser: BaseUser = entity.user
        statement.bindText(8, _tmpUser.id)
        statement.bindText(9, _tmpUser.nickname)
        val _tmpFullname: String? = _tmpUser.fullname
        if (_tmpFullname == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFullname)
        }
        val _tmpEmail: String? = _tmpUser.email
        if (_tmpEmail == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpEmail)
        }
        val _tmpUrl: String? = _tmpUser.url
        if (_tmpUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpUrl)
        }
        val _tmpAvatar: String? = _tmpUser.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAvatar)
        }
        val _tmpAvatarLarge: String? = _tmpUser.avatarLarge
        if (_tmpAvatarLarge == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpAvatarLarge)
        }
        // A present event fills slots 15 to 41; an absent one sets all 27 of those slots to NULL,
        // which is the exact state the readers map back to a null event.
        val _tmpEvent: BaseEvent? = entity.event
        if (_tmpEvent != null) {
          // The Int id is widened to Long for SQLite and narrowed again with toInt on read, so any
          // Int value survives the round trip.
          statement.bindLong(15, _tmpEvent.id.toLong())
          statement.bindText(16, _tmpEvent.name)
          // Booleans are stored as 1 or 0; the readers treat any non-zero value as true, so a
          // stored 1 comes back as true and 0 as false.
          val _tmp_1: Int = if (_tmpEvent.resaleEnabled) 1 else 0
          statement.bindLong(17, _tmp_1.toLong())
          // Event status is non-null here and is stored as its constant name, for example
          // EventStatus.OPEN_TO_WINNERS becomes "OPEN_TO_WINNERS".
          statement.bindText(18, __EventStatus_enumToString(_tmpEvent.status))
          val _tmp_2: Int = if (_tmpEvent.colorsyncEnabled) 1 else 0
          statement.bindLong(19, _tmp_2.toLong())
          statement.bindLong(20, _tmpEvent.type.toLong())
          val _tmp_3: Int = if (_tmpEvent.isOnline) 1 else 0
          statement.bindLong(21, _tmp_3.toLong())
          // endDate is nullable in the model, so a null date or a null converter result both store
          // NULL in event_endDate.
          val _tmp_4: java.util.Date? = _tmpEvent.endDate
          val _tmp_5: Long? = __dateConverters.dateToTimestamp(_tmp_4)
          if (_tmp_5 == null) {
            statement.bindNull(22)
          } else {
            statement.bindLong(22, _tmp_5)
          }
          // startDate is non-null in the model but the converter returns Long?, so a null result
          // still stores NULL; the readers reject that case with IllegalStateException when the
          // event is rebuilt.
          val _tmp_6: java.util.Date = _tmpEvent.startDate
          val _tmp_7: Long? = __dateConverters.dateToTimestamp(_tmp_6)
          if (_tmp_7 == null) {
            statement.bindNull(23)
          } else {
            statement.bindLong(23, _tmp_7)
          }
          // cover, subtitle and videoSrc are non-null strings and are bound without a null check;
          // timezoneLabel and timezone between them may be NULL.
          statement.bindText(24, _tmpEvent.cover)
          val _tmpTimezoneLabel: String? = _tmpEvent.timezoneLabel
          if (_tmpTimezoneLabel == null) {
            statement.bindNull(25)
          } else {
            statement.bindText(25, _tmpTimezoneLabel)
          }
          val _tmpTimezone: String? = _tmpEvent.timezone
          if (_tmpTimezone == null) {
            statement.bindNull(26)
          } else {
            statement.bindText(26, _tmpTimezone)
          }
          statement.bindText(27, _tmpEvent.subtitle)
          statement.bindText(28, _tmpEvent.videoSrc)
          // The Int score is widened to Long; event type at slot 20 is handled the same way.
          statement.bindLong(29, _tmpEvent.luwakScore.toLong())
          // The event's createdAt is stored in event_eventCreatedAt, a name distinct from the
          // message's own created_at column.
          statement.bindLong(30, _tmpEvent.createdAt)
          // The organizer is flattened into slots 31 to 35, id first and then nickname, url,
          // avatar and avatarLarge, and all are bound as non-null.
          val _tmpOrganizer: Owner = _tmpEvent.organizer
          statement.bindLong(31, _tmpOrganizer.id.toLong())
          statement.bindText(32, _tmpOrganizer.nickname)
          statement.bindText(33, _tmpOrganizer.url)
          statement.bindText(34, _tmpOrganizer.avatar)
          statement.bindText(35, _tmpOrganizer.avatarLarge)
          // The venue fills slots 36 to 41 with longitude before latitude; both coordinates go in
          // as REAL through bindDouble and are read back with getDouble.
          val _tmpVenue: Venue = _tmpEvent.venue
          statement.bindText(36, _tmpVenue.name)
          statement.bindText(37, _tmpVenue.address)
          statement.bindText(38, _tmpVenue.timezoneId)
          statement.bindText(39, _tmpVenue.countryCode)
          statement.bindDouble(40, _tmpVenue.lng)
          statement.bindDouble(41, _tmpVenue.lat)
        } else {
          // Because a present event always binds a non-null id in slot 15, a stored event can
          // never look all-NULL and be mistaken for an absent one on read.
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
          statement.bindNull(41)
        }
        // Uses the same scheme as the event: a present pod fills slots 42 to 59, and an absent pod
        // sets all 18 of those slots to NULL.
        val _tmpPod: Pod? = entity.pod
        if (_tmpPod != null) {
          // The pod id is an Int widened to Long, as are the three counters at slots 45 to 47.
          statement.bindLong(42, _tmpPod.id.toLong())
          statement.bindText(43, _tmpPod.name)
          val _tmpDescription: String? = _tmpPod.description
          if (_tmpDescription == null) {
            statement.bindNull(44)
          } else {
            statement.bindText(44, _tmpDescription)
          }
          statement.bindLong(45, _tmpPod.numMembers.toLong())
          statement.bindLong(46, _tmpPod.numUpcomingEvents.toLong())
          statement.bindLong(47, _tmpPod.numPastEvents.toLong())
          // Pod type is stored as its constant name, for example PodType.PUBLIC becomes "PUBLIC";
          // only NONE, PUBLIC and PRIVATE can be read back.
          statement.bindText(48, __PodType_enumToString(_tmpPod.type))
          statement.bindText(49, _tmpPod.logo)
          statement.bindText(50, _tmpPod.cover)
          val _tmpLocationHint: String? = _tmpPod.locationHint
          if (_tmpLocationHint == null) {
            statement.bindNull(51)
          } else {
            statement.bindText(51, _tmpLocationHint)
          }
          val _tmpSubdomain: String? = _tmpPod.subdomain
          if (_tmpSubdomain == null) {
            statement.bindNull(52)
          } else {
            statement.bindText(52, _tmpSubdomain)
          }
          // The whole upcomingEvents list is squeezed into a single text value by the list
          // converter, and a null result stores NULL in podupcomingEvents.
          val _tmp_8: List<BaseEvent>? = _tmpPod.upcomingEvents
          val _tmp_9: String? = __listConverters.fromEventList(_tmp_8)
          if (_tmp_9 == null) {
            statement.bindNull(53)
          } else {
            statement.bindText(53, _tmp_9)
          }
          // The pod's createdAt is stored in podpodCreatedAt, which is the column name the readers
          // look up.
          statement.bindLong(54, _tmpPod.createdAt)
          // The owner is flattened into slots 55 to 59 in the same field order as the event
          // organizer.
          val _tmpOwner: Owner = _tmpPod.owner
          statement.bindLong(55, _tmpOwner.id.toLong())
          statement.bindText(56, _tmpOwner.nickname)
          statement.bindText(57, _tmpOwner.url)
          statement.bindText(58, _tmpOwner.avatar)
          statement.bindText(59, _tmpOwner.avatarLarge)
        } else {
          // All 18 pod slots are NULL here, and the readers turn exactly this all-NULL state back
          // into a null pod.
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
          statement.bindNull(59)
        }
      }
    }
  }

  /**
   * Blocks the calling thread and runs the adapter inside a write transaction (read-only false,
   * transaction true); because of OR REPLACE, a row that clashes with an existing key overwrites
   * that row.
   */
  override fun insert(data: Message) {
    performBlocking(this.__db, false, true, block =
        {
          			_connection: SQLiteConnection ->
          		this.__insertionAdapterOfMessage.insert(_connection, data)
          }
          )
  }

  /**
   * Writes the whole list inside one transaction, so an exception from binding or stepping any
   * element ends the call with the transaction not committed; an empty list writes nothing.
   */
  override fun insertAll(list: List<Message>) {
    performBlocking(this.__db, false, true, block =
        {
          			_connection: SQLiteConnection ->
          		this.__insertionAdapterOfMessage.insert(_connection, list)
          }
          )
  }

  /**
   * Suspends rather than blocks, and runs in a write transaction; every row of the table is
   * removed whatever its thread.
   */
  public override suspend fun deleteAll() {
    val _result: Unit = performSuspending(__db, false, true, block =
        {
          			_connection: SQLiteConnection ->
          		val _sql: String = "DELETE FROM message"
          		val _stmt: SQLiteStatement = _connection.prepare(_sql)
          		try {
          			// The DELETE returns no rows, so the result of step is ignored; the finally
          			// block closes the statement even if step throws.
          			_stmt.step()
          		} finally {
          			_stmt.close()
          		}
          }
          )
  }

  // Removes all stored messages of the given thread.
  public override suspend fun markThreadAsRead(threadId: String) {
    // Runs as a suspended write transaction; no status column is touched, and a threadId that
    // matches no row removes nothing and raises no error.
    val _result: Unit = performSuspending(__db, false, true, block =
        {
          			_connection: SQLiteConnection ->
          		val _sql: String = "DELETE FROM message WHERE thread_id = ?"
          		val _stmt: SQLiteStatement = _connection.prepare(_sql)
          		try {
          			// The single placeholder is index 1 and takes the thread id as text, so
          			// matching is exact, case-sensitive string equality.
          			var _argIndex: Int = 1
          			_stmt.bindText(_argIndex, threadId)
          			_stmt.step()
          		} finally {
          			_stmt.close()
          		}
          }
          )
  }

  /**
   * Blocking read that returns the first row matching the id, or null when none exists; it runs
   * read-only and outside a transaction.
   */
  public override fun getMessage(messageId: String): Message? {
    // SELECT * gives columns in table order, so every column is located by name below instead of
    // by position.
    val _sql: String = "SELECT * from message WHERE id = ?"
    return performBlocking(__db, true, false, block =
        {
          			_connection: SQLiteConnection ->
          		val _stmt: SQLiteStatement = _connection.prepare(_sql)
          		try {
          			var _argIndex: Int = 1
          			_stmt.bindText(_argIndex, messageId)
          			// All 59 indexes are resolved before the first step; if the table lacks any of
          			// these names, getColumnIndexOrThrow throws before any row is read.
          			val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
          			val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
          			val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "id")
          			val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "thread_id")
          			val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          			val _columnIndexOfSent: Int = getColumnIndexOrThrow(_stmt, "sent")
          			val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          			val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
          			val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "user_nickname")
          			val _columnIndexOfFullname: Int = getColumnIndexOrThrow(_stmt, "user_fullname")
          			val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "user_email")
          			val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "user_url")
          			val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "user_avatar")
          			val _columnIndexOfAvatarLarge: Int = getColumnIndexOrThrow(_stmt, "user_avatar_large")
          			val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "event_id")
          			val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "event_name")
          			val _columnIndexOfResaleEnabled: Int = getColumnIndexOrThrow(_stmt, "event_resaleEnabled")
          			val _columnIndexOfStatus_1: Int = getColumnIndexOrThrow(_stmt, "event_status")
          			val _columnIndexOfColorsyncEnabled: Int = getColumnIndexOrThrow(_stmt, "event_colorsyncEnabled")
          			val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "event_type")
          			val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "event_isOnline")
          			val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "event_endDate")
          			val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "event_startDate")
          			val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "event_cover")
          			val _columnIndexOfTimezoneLabel: Int = getColumnIndexOrThrow(_stmt, "event_timezoneLabel")
          			val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "event_timezone")
          			val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "event_subtitle")
          			val _columnIndexOfVideoSrc: Int = getColumnIndexOrThrow(_stmt, "event_videoSrc")
          			val _columnIndexOfLuwakScore: Int = getColumnIndexOrThrow(_stmt, "event_luwakScore")
          			val _columnIndexOfCreatedAt_1: Int = getColumnIndexOrThrow(_stmt, "event_eventCreatedAt")
          			val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_id")
          			val _columnIndexOfNickname_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_nickname")
          			val _columnIndexOfUrl_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_url")
          			val _columnIndexOfAvatar_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_avatar")
          			val _columnIndexOfAvatarLarge_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_avatarLarge")
          			val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "event_venue_name")
          			val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "event_venue_address")
          			val _columnIndexOfTimezoneId: Int = getColumnIndexOrThrow(_stmt, "event_venue_timezoneId")
          			val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "event_venue_countryCode")
          			val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "event_venue_lng")
          			val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "event_venue_lat")
          			val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmt, "podid")
          			val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt, "podname")
          			val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "poddescription")
          			val _columnIndexOfNumMembers: Int = getColumnIndexOrThrow(_stmt, "podnumMembers")
          			val _columnIndexOfNumUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "podnumUpcomingEvents")
          			val _columnIndexOfNumPastEvents: Int = getColumnIndexOrThrow(_stmt, "podnumPastEvents")
          			val _columnIndexOfType_1: Int = getColumnIndexOrThrow(_stmt, "podtype")
          			val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "podlogo")
          			val _columnIndexOfCover_1: Int = getColumnIndexOrThrow(_stmt, "podcover")
          			val _columnIndexOfLocationHint: Int = getColumnIndexOrThrow(_stmt, "podlocationHint")
          			val _columnIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmt, "podsubdomain")
          			val _columnIndexOfUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "podupcomingEvents")
          			val _columnIndexOfCreatedAt_2: Int = getColumnIndexOrThrow(_stmt, "podpodCreatedAt")
          			val _columnIndexOfId_3: Int = getColumnIndexOrThrow(_stmt, "podowner_id")
          			val _columnIndexOfNickname_2: Int = getColumnIndexOrThrow(_stmt, "podowner_nickname")
          			val _columnIndexOfUrl_2: Int = getColumnIndexOrThrow(_stmt, "podowner_url")
          			val _columnIndexOfAvatar_2: Int = getColumnIndexOrThrow(_stmt, "podowner_avatar")
          			val _columnIndexOfAvatarLarge_2: Int = getColumnIndexOrThrow(_stmt, "podowner_avatarLarge")
          			// Assigned on both branches below: a built Message when a row exists, null
          			// otherwise.
          			val _result: Message?
          			if (_stmt.step()) {
          				// Only one step is taken, so if several rows shared the id only the first
          				// would be returned.
          				val _tmpSubject: String
          				// subject, body and other non-null text columns are read with getText
          				// without an isNull check.
          				_tmpSubject = _stmt.getText(_columnIndexOfSubject)
          				val _tmpBody: String
          				_tmpBody = _stmt.getText(_columnIndexOfBody)
          				val _tmpId: String
          				// The user's id comes from user_id through _columnIndexOfUserId;
          				// _columnIndexOfId refers to event_id and belongs to the event group.
          				_tmpId = _stmt.getText(_columnIndexOfUserId)
          				val _tmpNickname: String
          				_tmpNickname = _stmt.getText(_columnIndexOfNickname)
          				// Each nullable user field is checked with isNull first, so a NULL column
          				// becomes a Kotlin null rather than being read as text.
          				val _tmpFullname: String?
          				if (_stmt.isNull(_columnIndexOfFullname)) {
          					_tmpFullname = null
          				} else {
          					_tmpFullname = _stmt.getText(_columnIndexOfFullname)
          				}
          				val _tmpEmail: String?
          				if (_stmt.isNull(_columnIndexOfEmail)) {
          					_tmpEmail = null
          				} else {
          					_tmpEmail = _stmt.getText(_columnIndexOfEmail)
          				}
          				val _tmpUrl: String?
          				if (_stmt.isNull(_columnIndexOfUrl)) {
          					_tmpUrl = null
          				} else {
          					_tmpUrl = _stmt.getText(_columnIndexOfUrl)
          				}
          				val _tmpAvatar: String?
          				if (_stmt.isNull(_columnIndexOfAvatar)) {
          					_tmpAvatar = null
          				} else {
          					_tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
          				}
          				val _tmpAvatarLarge: String?
          				if (_stmt.isNull(_columnIndexOfAvatarLarge)) {
          					_tmpAvatarLarge = null
          				} else {
          					_tmpAvatarLarge = _stmt.getText(_columnIndexOfAvatarLarge)
          				}
          				// The user is always constructed because the model field is non-null;
          				// unlike event and pod there is no all-NULL test for it.
          				val _tmpUser: BaseUser
          				_tmpUser = BaseUser(_tmpId, _tmpNickname, _tmpFullname, _tmpEmail, _tmpUrl, _tmpAvatar,
          						_tmpAvatarLarge)
          				// If even one of the 27 event columns is non-NULL, the event is rebuilt,
          				// and fields such as name, status and cover are then read without null
          				// checks.
          				val _tmpEvent: BaseEvent?
          				// The embedded event is absent only when all of its columns are NULL.
          				if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfName) &&
          						_stmt.isNull(_columnIndexOfResaleEnabled) && _stmt.isNull(_columnIndexOfStatus_1) &&
          						_stmt.isNull(_columnIndexOfColorsyncEnabled) && _stmt.isNull(_columnIndexOfType) &&
          						_stmt.isNull(_columnIndexOfIsOnline) && _stmt.isNull(_columnIndexOfEndDate) &&
          						_stmt.isNull(_columnIndexOfStartDate) && _stmt.isNull(_columnIndexOfCover) &&
          						_stmt.isNull(_columnIndexOfTimezoneLabel) && _stmt.isNull(_columnIndexOfTimezone) &&
          						_stmt.isNull(_columnIndexOfSubtitle) && _stmt.isNull(_columnIndexOfVideoSrc) &&
          						_stmt.isNull(_columnIndexOfLuwakScore) && _stmt.isNull(_columnIndexOfCreatedAt_1) &&
          						_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfNickname_1) &&
          						_stmt.isNull(_columnIndexOfUrl_1) && _stmt.isNull(_columnIndexOfAvatar_1) &&
          						_stmt.isNull(_columnIndexOfAvatarLarge_1) && _stmt.isNull(_columnIndexOfName_1) &&
          						_stmt.isNull(_columnIndexOfAddress) && _stmt.isNull(_columnIndexOfTimezoneId) &&
          						_stmt.isNull(_columnIndexOfCountryCode) && _stmt.isNull(_columnIndexOfLng) &&
          						_stmt.isNull(_columnIndexOfLat)) {
          					_tmpEvent = null
          				} else {
          					val _tmpId_1: Int
          					// toInt narrows the stored Long, so a value outside Int range would be
          					// truncated; values written by bind are always Int-sized.
          					_tmpId_1 = _stmt.getLong(_columnIndexOfId).toInt()
          					val _tmpName: String
          					_tmpName = _stmt.getText(_columnIndexOfName)
          					val _tmpResaleEnabled: Boolean
          					val _tmp: Int
          					// Any non-zero stored value yields true, so 1 and 2 both read as true
          					// and only 0 reads as false.
          					_tmp = _stmt.getLong(_columnIndexOfResaleEnabled).toInt()
          					_tmpResaleEnabled = _tmp != 0
          					val _tmpStatus: EventStatus
          					val _tmp_1: String
          					_tmp_1 = _stmt.getText(_columnIndexOfStatus_1)
          					// The text must equal one of the 17 EventStatus names exactly,
          					// otherwise __EventStatus_stringToEnum throws IllegalArgumentException
          					// and the whole read fails.
          					_tmpStatus = __EventStatus_stringToEnum(_tmp_1)
          					val _tmpColorsyncEnabled: Boolean
          					val _tmp_2: Int
          					_tmp_2 = _stmt.getLong(_columnIndexOfColorsyncEnabled).toInt()
          					_tmpColorsyncEnabled = _tmp_2 != 0
          					val _tmpType: Int
          					_tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          					val _tmpIsOnline: Boolean
          					val _tmp_3: Int
          					_tmp_3 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
          					_tmpIsOnline = _tmp_3 != 0
          					val _tmpEndDate: java.util.Date?
          					val _tmp_4: Long?
          					if (_stmt.isNull(_columnIndexOfEndDate)) {
          						_tmp_4 = null
          					} else {
          						_tmp_4 = _stmt.getLong(_columnIndexOfEndDate)
          					}
          					// A NULL column reaches the converter as null, and whatever it
          					// returns, including null, becomes the nullable endDate.
          					_tmpEndDate = __dateConverters.timestampToDate(_tmp_4)
          					val _tmpStartDate: java.util.Date
          					val _tmp_5: Long?
          					if (_stmt.isNull(_columnIndexOfStartDate)) {
          						_tmp_5 = null
          					} else {
          						_tmp_5 = _stmt.getLong(_columnIndexOfStartDate)
          					}
          					val _tmp_6: java.util.Date?
          					_tmp_6 = __dateConverters.timestampToDate(_tmp_5)
          					if (_tmp_6 == null) {
          						throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          					} else {
          						_tmpStartDate = _tmp_6
          					}
          					val _tmpCover: String
          					_tmpCover = _stmt.getText(_columnIndexOfCover)
          					val _tmpTimezoneLabel: String?
          					if (_stmt.isNull(_columnIndexOfTimezoneLabel)) {
          						_tmpTimezoneLabel = null
          					} else {
          						_tmpTimezoneLabel = _stmt.getText(_columnIndexOfTimezoneLabel)
          					}
          					val _tmpTimezone: String?
          					if (_stmt.isNull(_columnIndexOfTimezone)) {
          						_tmpTimezone = null
          					} else {
          						_tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          					}
          					val _tmpSubtitle: String
          					_tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          					val _tmpVideoSrc: String
          					_tmpVideoSrc = _stmt.getText(_columnIndexOfVideoSrc)
          					val _tmpLuwakScore: Int
          					// The score is narrowed from Long to Int; the following created-at
          					// value stays a Long.
          					_tmpLuwakScore = _stmt.getLong(_columnIndexOfLuwakScore).toInt()
          					val _tmpCreatedAt: Long
          					_tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt_1)
          					val _tmpOrganizer: Owner
          					val _tmpId_2: Int
          					_tmpId_2 = _stmt.getLong(_columnIndexOfId_1).toInt()
          					val _tmpNickname_1: String
          					_tmpNickname_1 = _stmt.getText(_columnIndexOfNickname_1)
          					val _tmpUrl_1: String
          					_tmpUrl_1 = _stmt.getText(_columnIndexOfUrl_1)
          					val _tmpAvatar_1: String
          					_tmpAvatar_1 = _stmt.getText(_columnIndexOfAvatar_1)
          					val _tmpAvatarLarge_1: String
          					_tmpAvatarLarge_1 = _stmt.getText(_columnIndexOfAvatarLarge_1)
          					// Owner takes id, nickname, url, avatar and avatarLarge in that order,
          					// the same order as the organizer columns.
          					_tmpOrganizer = Owner(_tmpId_2, _tmpNickname_1, _tmpUrl_1, _tmpAvatar_1, _tmpAvatarLarge_1)
          					val _tmpVenue: Venue
          					val _tmpName_1: String
          					_tmpName_1 = _stmt.getText(_columnIndexOfName_1)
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
          					// Venue takes name, address, timezoneId, countryCode, lng and lat, the
          					// same order in which bind writes them.
          					_tmpVenue = Venue(_tmpName_1, _tmpAddress, _tmpTimezoneId, _tmpCountryCode, _tmpLng, _tmpLat)
          					// The constructor order differs from the column order: organizer comes
          					// right after status and venue right after type, so swapping arguments
          					// of the same type would compile but scramble the data.
          					_tmpEvent = BaseEvent(_tmpId_1, _tmpName, _tmpResaleEnabled, _tmpStatus,
          							_tmpOrganizer, _tmpColorsyncEnabled, _tmpType, _tmpVenue, _tmpIsOnline,
          							_tmpEndDate, _tmpStartDate, _tmpCover, _tmpTimezoneLabel, _tmpTimezone,
          							_tmpSubtitle, _tmpVideoSrc, _tmpLuwakScore, _tmpCreatedAt)
          				}
          				// The pod follows the same rule over its 18 columns: any non-NULL column
          				// means a pod is built.
          				val _tmpPod: Pod?
          				// The embedded pod is absent only when all of its columns are NULL.
          				if (_stmt.isNull(_columnIndexOfId_2) && _stmt.isNull(_columnIndexOfName_2) &&
          						_stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfNumMembers) &&
          						_stmt.isNull(_columnIndexOfNumUpcomingEvents) && _stmt.isNull(_columnIndexOfNumPastEvents)
          						&& _stmt.isNull(_columnIndexOfType_1) && _stmt.isNull(_columnIndexOfLogo) &&
          						_stmt.isNull(_columnIndexOfCover_1) && _stmt.isNull(_columnIndexOfLocationHint) &&
          						_stmt.isNull(_columnIndexOfSubdomain) && _stmt.isNull(_columnIndexOfUpcomingEvents) &&
          						_stmt.isNull(_columnIndexOfCreatedAt_2) && _stmt.isNull(_columnIndexOfId_3) &&
          						_stmt.isNull(_columnIndexOfNickname_2) && _stmt.isNull(_columnIndexOfUrl_2) &&
          						_stmt.isNull(_columnIndexOfAvatar_2) && _stmt.isNull(_columnIndexOfAvatarLarge_2)) {
          					_tmpPod = null
          				} else {
          					val _tmpId_3: Int
          					_tmpId_3 = _stmt.getLong(_columnIndexOfId_2).toInt()
          					val _tmpName_2: String
          					_tmpName_2 = _stmt.getText(_columnIndexOfName_2)
          					val _tmpDescription: String?
          					if (_stmt.isNull(_columnIndexOfDescription)) {
          						_tmpDescription = null
          					} else {
          						_tmpDescription = _stmt.getText(_columnIndexOfDescription)
          					}
          					val _tmpNumMembers: Int
          					_tmpNumMembers = _stmt.getLong(_columnIndexOfNumMembers).toInt()
          					val _tmpNumUpcomingEvents: Int
          					_tmpNumUpcomingEvents = _stmt.getLong(_columnIndexOfNumUpcomingEvents).toInt()
          					val _tmpNumPastEvents: Int
          					_tmpNumPastEvents = _stmt.getLong(_columnIndexOfNumPastEvents).toInt()
          					val _tmpType_1: PodType
          					val _tmp_7: String
          					_tmp_7 = _stmt.getText(_columnIndexOfType_1)
          					// The text must be NONE, PUBLIC or PRIVATE exactly; any other value
          					// makes __PodType_stringToEnum throw IllegalArgumentException.
          					_tmpType_1 = __PodType_stringToEnum(_tmp_7)
          					val _tmpLogo: String
          					_tmpLogo = _stmt.getText(_columnIndexOfLogo)
          					val _tmpCover_1: String
          					_tmpCover_1 = _stmt.getText(_columnIndexOfCover_1)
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
          					val _tmpUpcomingEvents: List<BaseEvent>
          					val _tmp_8: String?
          					if (_stmt.isNull(_columnIndexOfUpcomingEvents)) {
          						_tmp_8 = null
          					} else {
          						_tmp_8 = _stmt.getText(_columnIndexOfUpcomingEvents)
          					}
          					// The converter receives null or the stored text, and its result is
          					// kept as a non-null List of events.
          					_tmpUpcomingEvents = __listConverters.toEventList(_tmp_8)
          					val _tmpCreatedAt_1: Long
          					_tmpCreatedAt_1 = _stmt.getLong(_columnIndexOfCreatedAt_2)
          					val _tmpOwner: Owner
          					val _tmpId_4: Int
          					_tmpId_4 = _stmt.getLong(_columnIndexOfId_3).toInt()
          					val _tmpNickname_2: String
          					_tmpNickname_2 = _stmt.getText(_columnIndexOfNickname_2)
          					val _tmpUrl_2: String
          					_tmpUrl_2 = _stmt.getText(_columnIndexOfUrl_2)
          					val _tmpAvatar_2: String
          					_tmpAvatar_2 = _stmt.getText(_columnIndexOfAvatar_2)
          					val _tmpAvatarLarge_2: String
          					_tmpAvatarLarge_2 = _stmt.getText(_columnIndexOfAvatarLarge_2)
          					_tmpOwner = Owner(_tmpId_4, _tmpNickname_2, _tmpUrl_2, _tmpAvatar_2, _tmpAvatarLarge_2)
          					// Pod arguments again differ from the column order: owner follows
          					// numPastEvents and type follows owner.
          					_tmpPod = Pod(_tmpId_3, _tmpName_2, _tmpDescription, _tmpNumMembers, _tmpNumUpcomingEvents,
          							_tmpNumPastEvents, _tmpOwner, _tmpType_1, _tmpLogo, _tmpCover_1, _tmpLocationHint,
          							_tmpSubdomain, _tmpUpcomingEvents, _tmpCreatedAt_1)
          				}
          				// Message is built from subject and body alone; id, thread, status, sent,
          				// createdAt, user, event and pod are then set as mutable properties.
          				_result = Message(_tmpSubject, _tmpBody)
          				_result.id = _stmt.getText(_columnIndexOfMessageId)
          				_result.threadId = _stmt.getText(_columnIndexOfThreadId)
          				// A NULL status stays null; any other text must be one of the six
          				// MessageStatus names or __MessageStatus_stringToEnum throws.
          				if (_stmt.isNull(_columnIndexOfStatus)) {
          					_result.status = null
          				} else {
          					val _tmp_9: String
          					_tmp_9 = _stmt.getText(_columnIndexOfStatus)
          					_result.status = __MessageStatus_stringToEnum(_tmp_9)
          				}
          				val _tmp_10: java.util.Date?
          				val _tmp_11: Long?
          				if (_stmt.isNull(_columnIndexOfSent)) {
          					_tmp_11 = null
          				} else {
          					_tmp_11 = _stmt.getLong(_columnIndexOfSent)
          				}
          				// A NULL sent column reaches the converter as null, and a null result
          				// triggers the IllegalStateException below, which fails the whole lookup.
          				_tmp_10 = __dateConverters.timestampToDate(_tmp_11)
          				if (_tmp_10 == null) {
          					throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          				} else {
          					_result.sent = _tmp_10
          				}
          				_result.createdAt = _stmt.getLong(_columnIndexOfCreatedAt)
          				_result.user = _tmpUser
          				_result.event = _tmpEvent
          				_result.pod = _tmpPod
          			} else {
          				_result = null
          			}
          			// This value is what the block, and so performBlocking and getMessage,
          			// returns.
          			_result
          		} finally {
          			// Runs whether a row was found, none was found or decoding threw, so the
          			// statement is never left open.
          			_stmt.close()
          		}
          }
          )
  }

  /**
   * Runs no query itself: it returns a paging source that loads pages of this thread's messages on
   * demand.
   */
  public override fun getMessagesByThread(threadId: String): PagingSource<Int, Message> {
    // The query has no ORDER BY, so items come in whatever order SQLite yields them.
    val _sql: String = "SELECT * FROM message WHERE thread_id = ?"
    // Pairs the SQL with a lambda that binds threadId to placeholder 1; the paging base class
    // reuses this binding when it builds its limited page queries.
    val _statement: RoomRawQuery = RoomRawQuery(_sql) { statement ->
          		statement.bindText(1, threadId)
          }

    // Passing the table name "message" lets the source be invalidated when that table changes, so
    // writes such as insert or deleteAll make the pager load fresh pages.
    return object : LimitOffsetPagingSource<Message>(_statement, __db, "message") {
      /**
       * Called by the base class for each page with a query already limited to that page;
       * itemCount is not used here.
       */
      protected override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
      ): List<Message> {
        // Each page is read in its own read-only, non-transactional block, so separate pages may
        // reflect different table states.
        val _result: List<Message> = performSuspending(__db, true, false, block =
            {
              			_connection: SQLiteConnection ->
              		val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
              		limitOffsetQuery.getBindingFunction().invoke(_stmt)
              		try {
              			// The same 59 name lookups as in getMessage are repeated for every page; a
              			// schema change must be applied to both decoders.
              			val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
              			val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
              			val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "id")
              			val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "thread_id")
              			val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
              			val _columnIndexOfSent: Int = getColumnIndexOrThrow(_stmt, "sent")
              			val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
              			val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
              			val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "user_nickname")
              			val _columnIndexOfFullname: Int = getColumnIndexOrThrow(_stmt, "user_fullname")
              			val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "user_email")
              			val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "user_url")
              			val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "user_avatar")
              			val _columnIndexOfAvatarLarge: Int = getColumnIndexOrThrow(_stmt, "user_avatar_large")
              			val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "event_id")
              			val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "event_name")
              			val _columnIndexOfResaleEnabled: Int = getColumnIndexOrThrow(_stmt, "event_resaleEnabled")
              			val _columnIndexOfStatus_1: Int = getColumnIndexOrThrow(_stmt, "event_status")
              			val _columnIndexOfColorsyncEnabled: Int = getColumnIndexOrThrow(_stmt, "event_colorsyncEnabled")
              			val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "event_type")
              			val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "event_isOnline")
              			val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "event_endDate")
              			val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "event_startDate")
              			val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "event_cover")
              			val _columnIndexOfTimezoneLabel: Int = getColumnIndexOrThrow(_stmt, "event_timezoneLabel")
              			val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "event_timezone")
              			val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "event_subtitle")
              			val _columnIndexOfVideoSrc: Int = getColumnIndexOrThrow(_stmt, "event_videoSrc")
              			val _columnIndexOfLuwakScore: Int = getColumnIndexOrThrow(_stmt, "event_luwakScore")
              			val _columnIndexOfCreatedAt_1: Int = getColumnIndexOrThrow(_stmt, "event_eventCreatedAt")
              			val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_id")
              			val _columnIndexOfNickname_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_nickname")
              			val _columnIndexOfUrl_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_url")
              			val _columnIndexOfAvatar_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_avatar")
              			val _columnIndexOfAvatarLarge_1: Int = getColumnIndexOrThrow(_stmt, "event_organizer_avatarLarge")
              			val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "event_venue_name")
              			val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "event_venue_address")
              			val _columnIndexOfTimezoneId: Int = getColumnIndexOrThrow(_stmt, "event_venue_timezoneId")
              			val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "event_venue_countryCode")
              			val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "event_venue_lng")
              			val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "event_venue_lat")
              			val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmt, "podid")
              			val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt, "podname")
              			val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "poddescription")
              			val _columnIndexOfNumMembers: Int = getColumnIndexOrThrow(_stmt, "podnumMembers")
              			val _columnIndexOfNumUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "podnumUpcomingEvents")
              			val _columnIndexOfNumPastEvents: Int = getColumnIndexOrThrow(_stmt, "podnumPastEvents")
              			val _columnIndexOfType_1: Int = getColumnIndexOrThrow(_stmt, "podtype")
              			val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "podlogo")
              			val _columnIndexOfCover_1: Int = getColumnIndexOrThrow(_stmt, "podcover")
              			val _columnIndexOfLocationHint: Int = getColumnIndexOrThrow(_stmt, "podlocationHint")
              			val _columnIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmt, "podsubdomain")
              			val _columnIndexOfUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "podupcomingEvents")
              			val _columnIndexOfCreatedAt_2: Int = getColumnIndexOrThrow(_stmt, "podpodCreatedAt")
              			val _columnIndexOfId_3: Int = getColumnIndexOrThrow(_stmt, "podowner_id")
              			val _columnIndexOfNickname_2: Int = getColumnIndexOrThrow(_stmt, "podowner_nickname")
              			val _columnIndexOfUrl_2: Int = getColumnIndexOrThrow(_stmt, "podowner_url")
              			val _columnIndexOfAvatar_2: Int = getColumnIndexOrThrow(_stmt, "podowner_avatar")
              			val _columnIndexOfAvatarLarge_2: Int = getColumnIndexOrThrow(_stmt, "podowner_avatarLarge")
              			// An empty page, where no rows fall inside the limit, returns this list
              			// empty.
              			val _result: MutableList<Message> = mutableListOf()
              			// Each step yields one row and the loop stops when step returns false,
              			// decoding every row of the page in order.
              			while (_stmt.step()) {
              				val _item: Message
              				val _tmpSubject: String
              				_tmpSubject = _stmt.getText(_columnIndexOfSubject)
              				val _tmpBody: String
              				_tmpBody = _stmt.getText(_columnIndexOfBody)
              				val _tmpId: String
              				_tmpId = _stmt.getText(_columnIndexOfUserId)
              				val _tmpNickname: String
              				_tmpNickname = _stmt.getText(_columnIndexOfNickname)
              				val _tmpFullname: String?
              				if (_stmt.isNull(_columnIndexOfFullname)) {
              					_tmpFullname = null
              				} else {
              					_tmpFullname = _stmt.getText(_columnIndexOfFullname)
              				}
              				val _tmpEmail: String?
              				if (_stmt.isNull(_columnIndexOfEmail)) {
              					_tmpEmail = null
              				} else {
              					_tmpEmail = _stmt.getText(_columnIndexOfEmail)
              				}
              				val _tmpUrl: String?
              				if (_stmt.isNull(_columnIndexOfUrl)) {
              					_tmpUrl = null
              				} else {
              					_tmpUrl = _stmt.getText(_columnIndexOfUrl)
              				}
              				val _tmpAvatar: String?
              				if (_stmt.isNull(_columnIndexOfAvatar)) {
              					_tmpAvatar = null
              				} else {
              					_tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
              				}
              				val _tmpAvatarLarge: String?
              				if (_stmt.isNull(_columnIndexOfAvatarLarge)) {
              					_tmpAvatarLarge = null
              				} else {
              					_tmpAvatarLarge = _stmt.getText(_columnIndexOfAvatarLarge)
              				}
              				val _tmpUser: BaseUser
              				_tmpUser = BaseUser(_tmpId, _tmpNickname, _tmpFullname, _tmpEmail, _tmpUrl,
              						_tmpAvatar, _tmpAvatarLarge)
              				// The event group is decoded as in getMessage: null only when all 27
              				// columns are NULL, otherwise rebuilt with the same field handling.
              				val _tmpEvent: BaseEvent?
              				if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfName) &&
              						_stmt.isNull(_columnIndexOfResaleEnabled) && _stmt.isNull(_columnIndexOfStatus_1) &&
              						_stmt.isNull(_columnIndexOfColorsyncEnabled) && _stmt.isNull(_columnIndexOfType) &&
              						_stmt.isNull(_columnIndexOfIsOnline) && _stmt.isNull(_columnIndexOfEndDate) &&
              						_stmt.isNull(_columnIndexOfStartDate) && _stmt.isNull(_columnIndexOfCover) &&
              						_stmt.isNull(_columnIndexOfTimezoneLabel) && _stmt.isNull(_columnIndexOfTimezone) &&
              						_stmt.isNull(_columnIndexOfSubtitle) && _stmt.isNull(_columnIndexOfVideoSrc) &&
              						_stmt.isNull(_columnIndexOfLuwakScore) && _stmt.isNull(_columnIndexOfCreatedAt_1) &&
              						_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfNickname_1) &&
              						_stmt.isNull(_columnIndexOfUrl_1) && _stmt.isNull(_columnIndexOfAvatar_1) &&
              						_stmt.isNull(_columnIndexOfAvatarLarge_1) && _stmt.isNull(_columnIndexOfName_1) &&
              						_stmt.isNull(_columnIndexOfAddress) && _stmt.isNull(_columnIndexOfTimezoneId) &&
              						_stmt.isNull(_columnIndexOfCountryCode) && _stmt.isNull(_columnIndexOfLng) &&
              						_stmt.isNull(_columnIndexOfLat)
              				) {
              					_tmpEvent = null
              				} else {
              					val _tmpId_1: Int
              					_tmpId_1 = _stmt.getLong(_columnIndexOfId).toInt()
              					val _tmpName: String
              					_tmpName = _stmt.getText(_columnIndexOfName)
              					val _tmpResaleEnabled: Boolean
              					val _tmp: Int
              					_tmp = _stmt.getLong(_columnIndexOfResaleEnabled).toInt()
              					_tmpResaleEnabled = _tmp != 0
              					val _tmpStatus: EventStatus
              					val _tmp_1: String
              					_tmp_1 = _stmt.getText(_columnIndexOfStatus_1)
              					// An unknown status string throws IllegalArgumentException here
              					// and fails the whole page, not only this row.
              					_tmpStatus = __EventStatus_stringToEnum(_tmp_1)
              					val _tmpColorsyncEnabled: Boolean
              					val _tmp_2: Int
              					_tmp_2 = _stmt.getLong(_columnIndexOfColorsyncEnabled).toInt()
              					_tmpColorsyncEnabled = _tmp_2 != 0
              					val _tmpType: Int
              					_tmpType = _stmt.getLong(_columnIndexOfType).toInt()
              					val _tmpIsOnline: Boolean
              					val _tmp_3: Int
              					_tmp_3 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
              					_tmpIsOnline = _tmp_3 != 0
              					val _tmpEndDate: java.util.Date?
              					val _tmp_4: Long?
              					if (_stmt.isNull(_columnIndexOfEndDate)) {
              						_tmp_4 = null
              					} else {
              						_tmp_4 = _stmt.getLong(_columnIndexOfEndDate)
              					}
              					_tmpEndDate = __dateConverters.timestampToDate(_tmp_4)
              					val _tmpStartDate: java.util.Date
              					val _tmp_5: Long?
              					if (_stmt.isNull(_columnIndexOfStartDate)) {
              						_tmp_5 = null
              					} else {
              						_tmp_5 = _stmt.getLong(_columnIndexOfStartDate)
              					}
              					val _tmp_6: java.util.Date?
              					_tmp_6 = __dateConverters.timestampToDate(_tmp_5)
              					// A row whose event start date yields null aborts the page load
              					// with IllegalStateException.
              					if (_tmp_6 == null) {
              						throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."
              								)
              					} else {
              						_tmpStartDate = _tmp_6
              					}
              					val _tmpCover: String
              					_tmpCover = _stmt.getText(_columnIndexOfCover)
              					val _tmpTimezoneLabel: String?
              					if (_stmt.isNull(_columnIndexOfTimezoneLabel)) {
              						_tmpTimezoneLabel = null
              					} else {
              						_tmpTimezoneLabel = _stmt.getText(_columnIndexOfTimezoneLabel)
              					}
              					val _tmpTimezone: String?
              					if (_stmt.isNull(_columnIndexOfTimezone)) {
              						_tmpTimezone = null
              					} else {
              						_tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
              					}
              					val _tmpSubtitle: String
              					_tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
              					val _tmpVideoSrc: String
              					_tmpVideoSrc = _stmt.getText(_columnIndexOfVideoSrc)
              					val _tmpLuwakScore: Int
              					_tmpLuwakScore = _stmt.getLong(_columnIndexOfLuwakScore).toInt()
              					val _tmpCreatedAt: Long
              					_tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt_1)
              					val _tmpOrganizer: Owner
              					val _tmpId_2: Int
              					_tmpId_2 = _stmt.getLong(_columnIndexOfId_1).toInt()
              					val _tmpNickname_1: String
              					_tmpNickname_1 = _stmt.getText(_columnIndexOfNickname_1)
              					val _tmpUrl_1: String
              					_tmpUrl_1 = _stmt.getText(_columnIndexOfUrl_1)
              					val _tmpAvatar_1: String
              					_tmpAvatar_1 = _stmt.getText(_columnIndexOfAvatar_1)
              					val _tmpAvatarLarge_1: String
              					_tmpAvatarLarge_1 = _stmt.getText(_columnIndexOfAvatarLarge_1)
              					_tmpOrganizer = Owner(_tmpId_2, _tmpNickname_1, _tmpUrl_1, _tmpAvatar_1,
              							_tmpAvatarLarge_1)
              					val _tmpVenue: Venue
              					val _tmpName_1: String
              					_tmpName_1 = _stmt.getText(_columnIndexOfName_1)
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
              					_tmpVenue = Venue(_tmpName_1, _tmpAddress, _tmpTimezoneId, _tmpCountryCode,
              							_tmpLng, _tmpLat)
              					_tmpEvent = BaseEvent(_tmpId_1, _tmpName, _tmpResaleEnabled, _tmpStatus,
              							_tmpOrganizer, _tmpColorsyncEnabled, _tmpType, _tmpVenue, _tmpIsOnline,
              							_tmpEndDate, _tmpStartDate, _tmpCover, _tmpTimezoneLabel, _tmpTimezone,
              							_tmpSubtitle, _tmpVideoSrc, _tmpLuwakScore, _tmpCreatedAt)
              				}
              				// The pod group uses the same all-NULL test over its 18 columns as in
              				// getMessage.
              				val _tmpPod: Pod?
              				if (_stmt.isNull(_columnIndexOfId_2) && _stmt.isNull(_columnIndexOfName_2) &&
              						_stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfNumMembers) &&
              						_stmt.isNull(_columnIndexOfNumUpcomingEvents) &&
              						_stmt.isNull(_columnIndexOfNumPastEvents) && _stmt.isNull(_columnIndexOfType_1) &&
              						_stmt.isNull(_columnIndexOfLogo) && _stmt.isNull(_columnIndexOfCover_1) &&
              						_stmt.isNull(_columnIndexOfLocationHint) && _stmt.isNull(_columnIndexOfSubdomain) &&
              						_stmt.isNull(_columnIndexOfUpcomingEvents) && _stmt.isNull(_columnIndexOfCreatedAt_2) &&
              						_stmt.isNull(_columnIndexOfId_3) && _stmt.isNull(_columnIndexOfNickname_2) &&
              						_stmt.isNull(_columnIndexOfUrl_2) && _stmt.isNull(_columnIndexOfAvatar_2) &&
              						_stmt.isNull(_columnIndexOfAvatarLarge_2)) {
              					_tmpPod = null
              				} else {
              					val _tmpId_3: Int
              					_tmpId_3 = _stmt.getLong(_columnIndexOfId_2).toInt()
              					val _tmpName_2: String
              					_tmpName_2 = _stmt.getText(_columnIndexOfName_2)
              					val _tmpDescription: String?
              					if (_stmt.isNull(_columnIndexOfDescription)) {
              						_tmpDescription = null
              					} else {
              						_tmpDescription = _stmt.getText(_columnIndexOfDescription)
              					}
              					val _tmpNumMembers: Int
              					_tmpNumMembers = _stmt.getLong(_columnIndexOfNumMembers).toInt()
              					val _tmpNumUpcomingEvents: Int
              					_tmpNumUpcomingEvents = _stmt.getLong(_columnIndexOfNumUpcomingEvents).toInt()
              					val _tmpNumPastEvents: Int
              					_tmpNumPastEvents = _stmt.getLong(_columnIndexOfNumPastEvents).toInt()
              					val _tmpType_1: PodType
              					val _tmp_7: String
              					_tmp_7 = _stmt.getText(_columnIndexOfType_1)
              					_tmpType_1 = __PodType_stringToEnum(_tmp_7)
              					val _tmpLogo: String
              					_tmpLogo = _stmt.getText(_columnIndexOfLogo)
              					val _tmpCover_1: String
              					_tmpCover_1 = _stmt.getText(_columnIndexOfCover_1)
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
              					val _tmpUpcomingEvents: List<BaseEvent>
              					val _tmp_8: String?
              					if (_stmt.isNull(_columnIndexOfUpcomingEvents)) {
              						_tmp_8 = null
              					} else {
              						_tmp_8 = _stmt.getText(_columnIndexOfUpcomingEvents)
              					}
              					// The list converter rebuilds upcomingEvents from NULL or stored
              					// text, exactly as in the single-message read.
              					_tmpUpcomingEvents = __listConverters.toEventList(_tmp_8)
              					val _tmpCreatedAt_1: Long
              					_tmpCreatedAt_1 = _stmt.getLong(_columnIndexOfCreatedAt_2)
              					val _tmpOwner: Owner
              					val _tmpId_4: Int
              					_tmpId_4 = _stmt.getLong(_columnIndexOfId_3).toInt()
              					val _tmpNickname_2: String
              					_tmpNickname_2 = _stmt.getText(_columnIndexOfNickname_2)
              					val _tmpUrl_2: String
              					_tmpUrl_2 = _stmt.getText(_columnIndexOfUrl_2)
              					val _tmpAvatar_2: String
              					_tmpAvatar_2 = _stmt.getText(_columnIndexOfAvatar_2)
              					val _tmpAvatarLarge_2: String
              					_tmpAvatarLarge_2 = _stmt.getText(_columnIndexOfAvatarLarge_2)
              					_tmpOwner = Owner(_tmpId_4, _tmpNickname_2, _tmpUrl_2, _tmpAvatar_2,
              							_tmpAvatarLarge_2)
              					_tmpPod = Pod(_tmpId_3, _tmpName_2, _tmpDescription, _tmpNumMembers,
              							_tmpNumUpcomingEvents, _tmpNumPastEvents, _tmpOwner, _tmpType_1, _tmpLogo,
              							_tmpCover_1, _tmpLocationHint, _tmpSubdomain, _tmpUpcomingEvents,
              							_tmpCreatedAt_1)
              				}
              				// Each row makes a new Message, and its remaining fields are filled in
              				// the same order as in getMessage.
              				_item = Message(_tmpSubject, _tmpBody)
              				_item.id = _stmt.getText(_columnIndexOfMessageId)
              				_item.threadId = _stmt.getText(_columnIndexOfThreadId)
              				if (_stmt.isNull(_columnIndexOfStatus)) {
              					_item.status = null
              				} else {
              					val _tmp_9: String
              					_tmp_9 = _stmt.getText(_columnIndexOfStatus)
              					_item.status = __MessageStatus_stringToEnum(_tmp_9)
              				}
              				val _tmp_10: java.util.Date?
              				val _tmp_11: Long?
              				if (_stmt.isNull(_columnIndexOfSent)) {
              					_tmp_11 = null
              				} else {
              					_tmp_11 = _stmt.getLong(_columnIndexOfSent)
              				}
              				_tmp_10 = __dateConverters.timestampToDate(_tmp_11)
              				// As in getMessage, a row without a usable sent date fails the entire
              				// page load.
              				if (_tmp_10 == null) {
              					throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."
              							)
              				} else {
              					_item.sent = _tmp_10
              				}
              				_item.createdAt = _stmt.getLong(_columnIndexOfCreatedAt)
              				_item.user = _tmpUser
              				_item.event = _tmpEvent
              				_item.pod = _tmpPod
              				_result.add(_item)
              			}
              			_result
              		} finally {
              			_stmt.close()
              		}
              }
              )
        // The decoded rows of this page, in the order the statement returned them.
        return _result
      }
    }
  }

  /**
   * Suspends and runs in a write transaction; an id that matches no row changes nothing and raises
   * no error.
   */
  public override suspend fun updateMessageStatus(messageId: String, status: String) {
    val _result: Unit = performSuspending(__db, false, true, block =
        {
          			_connection: SQLiteConnection ->
          		val _sql: String = "UPDATE message SET status = ? where id = ?"
          		val _stmt: SQLiteStatement = _connection.prepare(_sql)
          		try {
          			// Placeholder 1 is the new status and 2 the id, matching their order in the
          			// SQL text. The status string is stored as given, while the read paths accept
          			// only UNKNOWN, DRAFT, UNREAD, READ, REPLIED or ARCHIVED in this column.
          			var _argIndex: Int = 1
          			_stmt.bindText(_argIndex, status)
          			_argIndex = 2
          			_stmt.bindText(_argIndex, messageId)
          			_stmt.step()
          		} finally {
          			_stmt.close()
          		}
          }
          )
  }

  /**
   * Each constant maps to its own name, for example REPLIED becomes "REPLIED". Adding a constant
   * without a branch here leaves _result possibly unassigned, which does not compile.
   */
  private fun __MessageStatus_enumToString(_value: MessageStatus): String {
    val _result: String
    when (_value) {
      MessageStatus.UNKNOWN -> {
        _result = "UNKNOWN"
      }
      MessageStatus.DRAFT -> {
        _result = "DRAFT"
      }
      MessageStatus.UNREAD -> {
        _result = "UNREAD"
      }
      MessageStatus.READ -> {
        _result = "READ"
      }
      MessageStatus.REPLIED -> {
        _result = "REPLIED"
      }
      MessageStatus.ARCHIVED -> {
        _result = "ARCHIVED"
      }
    }
    return _result
  }

  /**
   * The inverse of the mapper above, with exact and case-sensitive matching, so "READ" gives READ
   * while "read" throws IllegalArgumentException.
   */
  private fun __MessageStatus_stringToEnum(_value: String): MessageStatus {
    val _result: MessageStatus
    when (_value) {
      "UNKNOWN" -> {
        _result = MessageStatus.UNKNOWN
      }
      "DRAFT" -> {
        _result = MessageStatus.DRAFT
      }
      "UNREAD" -> {
        _result = MessageStatus.UNREAD
      }
      "READ" -> {
        _result = MessageStatus.READ
      }
      "REPLIED" -> {
        _result = MessageStatus.REPLIED
      }
      "ARCHIVED" -> {
        _result = MessageStatus.ARCHIVED
      }
      else -> {
        throw IllegalArgumentException("Can't convert value to enum, unknown value: ".plus(_value))
      }
    }
    return _result
  }

  /**
   * Each of the three pod types is stored as its constant name, and this is the only form
   * __PodType_stringToEnum accepts back.
   */
  private fun __PodType_enumToString(_value: PodType): String {
    val _result: String
    when (_value) {
      PodType.NONE -> {
        _result = "NONE"
      }
      PodType.PUBLIC -> {
        _result = "PUBLIC"
      }
      PodType.PRIVATE -> {
        _result = "PRIVATE"
      }
    }
    return _result
  }

  /**
   * Accepts only "NONE", "PUBLIC" or "PRIVATE"; any other text, including an empty string, throws
   * IllegalArgumentException with the value appended to the message.
   */
  private fun __PodType_stringToEnum(_value: String): PodType {
    val _result: PodType
    when (_value) {
      "NONE" -> {
        _result = PodType.NONE
      }
      "PUBLIC" -> {
        _result = PodType.PUBLIC
      }
      "PRIVATE" -> {
        _result = PodType.PRIVATE
      }
      else -> {
        throw IllegalArgumentException("Can't convert value to enum, unknown value: ".plus(_value))
      }
    }
    return _result
  }

  /**
   * Covers all 17 EventStatus constants, each stored as its exact name; a new constant needs a
   * branch here and a matching one in __EventStatus_stringToEnum.
   */
  private fun __EventStatus_enumToString(_value: EventStatus): String {
    val _result: String
    when (_value) {
      EventStatus.UNKNOWN -> {
        _result = "UNKNOWN"
      }
      EventStatus.DRAFT -> {
        _result = "DRAFT"
      }
      EventStatus.PENDING_APPROVAL -> {
        _result = "PENDING_APPROVAL"
      }
      EventStatus.APPLICATION -> {
        _result = "APPLICATION"
      }
      EventStatus.ENTRY -> {
        _result = "ENTRY"
      }
      EventStatus.OPEN_TO_WINNERS -> {
        _result = "OPEN_TO_WINNERS"
      }
      EventStatus.OPEN -> {
        _result = "OPEN"
      }
      EventStatus.SOLDOUT -> {
        _result = "SOLDOUT"
      }
      EventStatus.FINISHED -> {
        _result = "FINISHED"
      }
      EventStatus.CANCELED -> {
        _result = "CANCELED"
      }
      EventStatus.CANCELEDADMIN -> {
        _result = "CANCELEDADMIN"
      }
      EventStatus.ONHOLD -> {
        _result = "ONHOLD"
      }
      EventStatus.PAYOUT_POSTPONED -> {
        _result = "PAYOUT_POSTPONED"
      }
      EventStatus.PAYOUT_WORKING -> {
        _result = "PAYOUT_WORKING"
      }
      EventStatus.PAYOUTCREATED -> {
        _result = "PAYOUTCREATED"
      }
      EventStatus.PAIDOUT -> {
        _result = "PAIDOUT"
      }
      EventStatus.DELETED -> {
        _result = "DELETED"
      }
    }
    return _result
  }

  /**
   * The inverse of the mapper above: exact, case-sensitive matches of the 17 names, with anything
   * else throwing IllegalArgumentException.
   */
  private fun __EventStatus_stringToEnum(_value: String): EventStatus {
    val _result: EventStatus
    when (_value) {
      "UNKNOWN" -> {
        _result = EventStatus.UNKNOWN
      }
      "DRAFT" -> {
        _result = EventStatus.DRAFT
      }
      "PENDING_APPROVAL" -> {
        _result = EventStatus.PENDING_APPROVAL
      }
      "APPLICATION" -> {
        _result = EventStatus.APPLICATION
      }
      "ENTRY" -> {
        _result = EventStatus.ENTRY
      }
      "OPEN_TO_WINNERS" -> {
        _result = EventStatus.OPEN_TO_WINNERS
      }
      "OPEN" -> {
        _result = EventStatus.OPEN
      }
      "SOLDOUT" -> {
        _result = EventStatus.SOLDOUT
      }
      "FINISHED" -> {
        _result = EventStatus.FINISHED
      }
      "CANCELED" -> {
        _result = EventStatus.CANCELED
      }
      "CANCELEDADMIN" -> {
        _result = EventStatus.CANCELEDADMIN
      }
      "ONHOLD" -> {
        _result = EventStatus.ONHOLD
      }
      "PAYOUT_POSTPONED" -> {
        _result = EventStatus.PAYOUT_POSTPONED
      }
      "PAYOUT_WORKING" -> {
        _result = EventStatus.PAYOUT_WORKING
      }
      "PAYOUTCREATED" -> {
        _result = EventStatus.PAYOUTCREATED
      }
      "PAIDOUT" -> {
        _result = EventStatus.PAIDOUT
      }
      "DELETED" -> {
        _result = EventStatus.DELETED
      }
      else -> {
        throw IllegalArgumentException("Can't convert value to enum, unknown value: ".plus(_value))
      }
    }
    return _result
  }

  /**
   * Returns an empty list, while this class constructs its date and list converter instances
   * itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
