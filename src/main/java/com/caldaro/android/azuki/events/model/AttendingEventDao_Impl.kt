/*
 * Stores each AttendingEvent as one flat row of the attending_event table in a Room database, and
 * reads such rows back in pages. Nested values (start and end DateTime, Venue with its three
 * LocationDetails, the optional Group, TicketingOptions and Attendances) are spread into prefixed
 * columns. Enums are saved as their constant names through private when-mappers, and dates are
 * saved as Long timestamps through one shared DateConverters. Writes go through a single insert
 * adapter, while reads go through a LimitOffsetPagingSource that rebuilds each object by column
 * name. The bind order and the read-back must change together whenever a column is added or
 * renamed.
 */
package com.caldaro.android.azuki.events.model

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.events.data.LocationDetails
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.events.data.Venue
import com.caldaro.android.azuki.events.data.attending.Attendances
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.events.data.attending.TicketingOptions
import java.util.Date
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AttendingEventDao_Impl(
  __db: RoomDatabase,
) : AttendingEventDao() {
  /**
   * The database that every write, delete and page load runs against. It is also handed to the
   * paging source so that changes to attending_event invalidate it.
   */
  private val __db: RoomDatabase

  /**
   * One instance is used both for writes and for page reads, so a Date and its stored Long always
   * pass through the same conversion in each direction.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * Built once in init and reused by both insert and insertAll, so the SQL text and the column
   * binding exist in exactly one place.
   */
  private val __insertionAdapterOfAttendingEvent: EntityInsertAdapter<AttendingEvent>

  init {
    this.__db = __db
    this.__insertionAdapterOfAttendingEvent = object : EntityInsertAdapter<AttendingEvent>() {
      // The statement names 23 columns with 23 placeholders, and bind must fill indexes 1 to 23 in
      // the same order. OR REPLACE means a row that hits a uniqueness conflict replaces the
      // existing row instead of failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `attending_event` (`id`,`name`,`locationType`,`countryId`,`coverImage`,`status`,`address`,`eventCreatedAt`,`start_timezone`,`start_utc`,`end_timezone`,`end_utc`,`venue_name`,`venue_state_long`,`venue_state_short`,`venue_city_long`,`venue_city_short`,`venue_neighborhood_long`,`venue_neighborhood_short`,`group_id`,`group_name`,`ticketingOptions_allowTicketTransfer`,`attendances_quantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // SQLite parameters are 1-based, so index 1 is id and index 23 is attendances_quantity.
      // Nested objects are flattened in the order the column list gives.
      protected override fun bind(statement: SQLiteStatement, entity: AttendingEvent) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        // Stores the constant name, so PHYSICAL is written as the text "PHYSICAL".
        statement.bindText(3, __LocationType_enumToString(entity.locationType))
        // SQLite integers are bound as Long, so the Int countryId is widened, for example 39
        // becomes 39L.
        statement.bindLong(4, entity.countryId.toLong())
        statement.bindText(5, entity.coverImage)
        // A null status is stored as SQL NULL, and the read side turns it back into null.
        val _tmpStatus: EventStatus? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, __EventStatus_enumToString(_tmpStatus))
        }
        statement.bindText(7, entity.address)
        statement.bindLong(8, entity.createdAt)
        val _tmpStart: DateTime = entity.start
        statement.bindText(9, _tmpStart.timezone)
        val _tmpUtc: Date = _tmpStart.utc
        // dateToTimestamp returns a nullable Long, and a null result is stored as NULL in
        // start_utc.
        val _tmp: Long? = __dateConverters.dateToTimestamp(_tmpUtc)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp)
        }
        val _tmpEnd: DateTime = entity.end
        statement.bindText(11, _tmpEnd.timezone)
        val _tmpUtc_1: Date = _tmpEnd.utc
        val _tmp_1: Long? = __dateConverters.dateToTimestamp(_tmpUtc_1)
        if (_tmp_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_1)
        }
        val _tmpVenue: Venue = entity.venue
        statement.bindText(13, _tmpVenue.name)
        val _tmpState: LocationDetails = _tmpVenue.state
        statement.bindText(14, _tmpState.long)
        statement.bindText(15, _tmpState.short)
        val _tmpCity: LocationDetails = _tmpVenue.city
        statement.bindText(16, _tmpCity.long)
        statement.bindText(17, _tmpCity.short)
        val _tmpNeighborhood: LocationDetails = _tmpVenue.neighborhood
        statement.bindText(18, _tmpNeighborhood.long)
        statement.bindText(19, _tmpNeighborhood.short)
        // When the group is absent, both of its columns are set to NULL together. This matches the
        // read side, which treats the group as missing only when both are NULL.
        val _tmpGroup: Group? = entity.group
        if (_tmpGroup != null) {
          statement.bindLong(20, _tmpGroup.id.toLong())
          statement.bindText(21, _tmpGroup.name)
        } else {
          statement.bindNull(20)
          statement.bindNull(21)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp_2: Int = if (entity.ticketingOptions.allowTicketTransfer) 1 else 0
        statement.bindLong(22, _tmp_2.toLong())
        statement.bindLong(23, entity.attendances.quantity.toLong())
      }
    }
  }

  /**
   * The whole list is written in one write transaction on the calling thread. If any row fails,
   * none of the rows are kept. An empty list writes nothing.
   */
  override fun insertAll(list: List<AttendingEvent>): Unit {
    performBlocking(__db, false, true) { _connection ->
      this@AttendingEventDao_Impl.__insertionAdapterOfAttendingEvent.insert(_connection, list)
    }
  }

  /**
   * The query has no ORDER BY, so the order of rows across pages is whatever SQLite returns. Every
   * call returns a new source. A source becomes invalid once attending_event changes, and a fresh
   * one must be requested after that.
   */
  public override fun getAttendingEvents(): PagingSource<Int, AttendingEvent> {
    val _sql: String = "SELECT * FROM attending_event"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    return object : LimitOffsetPagingSource<AttendingEvent>(_rawQuery, __db, "attending_event") {
      protected override suspend
          // Called for each page load with the base SELECT wrapped in LIMIT and OFFSET. It runs as
          // a read-only connection without a transaction, and itemCount is not used here.
          fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<AttendingEvent> =
          performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Applies the page's limit and offset arguments to the prepared statement before any step.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Column positions are looked up by name once per page. If a column is missing, the
          // lookup throws, so a schema mismatch fails the load instead of reading the wrong
          // column.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _cursorIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
          val _cursorIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
          val _cursorIndexOfCoverImage: Int = getColumnIndexOrThrow(_stmt, "coverImage")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "eventCreatedAt")
          val _cursorIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "start_timezone")
          val _cursorIndexOfUtc: Int = getColumnIndexOrThrow(_stmt, "start_utc")
          val _cursorIndexOfTimezone_1: Int = getColumnIndexOrThrow(_stmt, "end_timezone")
          val _cursorIndexOfUtc_1: Int = getColumnIndexOrThrow(_stmt, "end_utc")
          val _cursorIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "venue_name")
          val _cursorIndexOfLong: Int = getColumnIndexOrThrow(_stmt, "venue_state_long")
          val _cursorIndexOfShortName: Int = getColumnIndexOrThrow(_stmt,
              "venue_state_short")
          val _cursorIndexOfLong_1: Int = getColumnIndexOrThrow(_stmt, "venue_city_long")
          val _cursorIndexOfShortName_1: Int = getColumnIndexOrThrow(_stmt,
              "venue_city_short")
          val _cursorIndexOfLong_2: Int = getColumnIndexOrThrow(_stmt,
              "venue_neighborhood_long")
          val _cursorIndexOfShortName_2: Int = getColumnIndexOrThrow(_stmt,
              "venue_neighborhood_short")
          val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "group_id")
          val _cursorIndexOfName_2: Int = getColumnIndexOrThrow(_stmt, "group_name")
          val _cursorIndexOfAllowTicketTransfer: Int = getColumnIndexOrThrow(_stmt,
              "ticketingOptions_allowTicketTransfer")
          val _cursorIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt,
              "attendances_quantity")
          val _result: MutableList<AttendingEvent> = mutableListOf()
          // step returns true once for each row in the page. A page past the end returns an empty
          // list.
          while (_stmt.step()) {
            val _item: AttendingEvent
            val _tmpId: String
            _tmpId = _stmt.getText(_cursorIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_cursorIndexOfName)
            val _tmpLocationType: LocationType
            // A stored string with no matching constant throws here, which fails the whole page
            // load.
            _tmpLocationType =
                __LocationType_stringToEnum(_stmt.getText(_cursorIndexOfLocationType))
            val _tmpCountryId: Int
            _tmpCountryId = _stmt.getLong(_cursorIndexOfCountryId).toInt()
            val _tmpCoverImage: String
            _tmpCoverImage = _stmt.getText(_cursorIndexOfCoverImage)
            val _tmpStatus: EventStatus?
            if (_stmt.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null
            } else {
              _tmpStatus =
                  __EventStatus_stringToEnum(_stmt.getText(_cursorIndexOfStatus))
            }
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
            val _tmpStart: DateTime
            val _tmpTimezone: String
            _tmpTimezone = _stmt.getText(_cursorIndexOfTimezone)
            val _tmpUtc: Date?
            val _tmp: Long?
            if (_stmt.isNull(_cursorIndexOfUtc)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_cursorIndexOfUtc)
            }
            _tmpUtc = __dateConverters.timestampToDate(_tmp)
            // The start timezone and the possibly null Date are combined into one DateTime,
            // mirroring columns 9 and 10 of the insert.
            _tmpStart = DateTime(_tmpTimezone, _tmpUtc)
            val _tmpEnd: DateTime
            val _tmpTimezone_1: String
            _tmpTimezone_1 = _stmt.getText(_cursorIndexOfTimezone_1)
            val _tmpUtc_1: Date?
            val _tmp_1: Long?
            if (_stmt.isNull(_cursorIndexOfUtc_1)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_cursorIndexOfUtc_1)
            }
            _tmpUtc_1 = __dateConverters.timestampToDate(_tmp_1)
            _tmpEnd = DateTime(_tmpTimezone_1, _tmpUtc_1)
            val _tmpVenue: Venue
            val _tmpName_1: String
            _tmpName_1 = _stmt.getText(_cursorIndexOfName_1)
            val _tmpState: LocationDetails
            val _tmpLong: String
            _tmpLong = _stmt.getText(_cursorIndexOfLong)
            val _tmpShortName: String
            _tmpShortName = _stmt.getText(_cursorIndexOfShortName)
            _tmpState = LocationDetails(_tmpLong, _tmpShortName)
            val _tmpCity: LocationDetails
            val _tmpLong_1: String
            _tmpLong_1 = _stmt.getText(_cursorIndexOfLong_1)
            val _tmpShortName_1: String
            _tmpShortName_1 = _stmt.getText(_cursorIndexOfShortName_1)
            _tmpCity = LocationDetails(_tmpLong_1, _tmpShortName_1)
            val _tmpNeighborhood: LocationDetails
            val _tmpLong_2: String
            _tmpLong_2 = _stmt.getText(_cursorIndexOfLong_2)
            val _tmpShortName_2: String
            _tmpShortName_2 = _stmt.getText(_cursorIndexOfShortName_2)
            _tmpNeighborhood = LocationDetails(_tmpLong_2, _tmpShortName_2)
            // The Venue constructor takes state first and name second, which differs from the
            // column order, so the arguments must follow the constructor and not the table.
            _tmpVenue = Venue(_tmpState, _tmpName_1, _tmpCity, _tmpNeighborhood)
            // The embedded group is absent only when all of its columns are null
            val _tmpGroup: Group?
            if (!(_stmt.isNull(_cursorIndexOfId_1) && _stmt.isNull(_cursorIndexOfName_2))) {
              val _tmp_2: Int
              _tmp_2 = _stmt.getLong(_cursorIndexOfId_1).toInt()
              val _tmp_3: String
              _tmp_3 = _stmt.getText(_cursorIndexOfName_2)
              _tmpGroup = Group(_tmp_2, _tmp_3)
            } else {
              _tmpGroup = null
            }
            val _tmpTicketingOptions: TicketingOptions
            val _tmpAllowTicketTransfer: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_cursorIndexOfAllowTicketTransfer).toInt()
            // Any nonzero stored value reads as true, for example 1 gives true and 0 gives false.
            _tmpAllowTicketTransfer = _tmp_4 != 0
            _tmpTicketingOptions = TicketingOptions(_tmpAllowTicketTransfer)
            val _tmpAttendances: Attendances
            val _tmpQuantity: Int
            _tmpQuantity = _stmt.getLong(_cursorIndexOfQuantity).toInt()
            _tmpAttendances = Attendances(_tmpQuantity)
            // Arguments follow the AttendingEvent constructor order (id, name, start, end, venue,
            // ...), not the column order of the table.
            _item = AttendingEvent(_tmpId, _tmpName, _tmpStart, _tmpEnd, _tmpVenue, _tmpGroup,
                _tmpLocationType, _tmpTicketingOptions, _tmpCountryId, _tmpAttendances,
                _tmpCoverImage, _tmpStatus, _tmpAddress, _tmpCreatedAt)
            _result.add(_item)
          }
          _result
        } finally {
          // The statement is closed even when a conversion throws partway through a page.
          _stmt.close()
        }
      }
    }
  }

    /**
     * Runs a single DELETE in a suspending write transaction. The change to attending_event
     * invalidates any live source from getAttendingEvents, and an empty table is left unchanged.
     */
    public override suspend fun deleteAll(): Unit {
        val _sql: String = "DELETE FROM attending_event"
        performSuspending(__db, false, true) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
            // A single step executes the DELETE, and no rows are returned.
            _stmt.step()
          } finally {
            _stmt.close()
          }
        }
    }

    /**
     * Writes one entity through the same adapter as insertAll, blocking the calling thread inside
     * a write transaction.
     */
    override fun insert(data: AttendingEvent): Unit {
        performBlocking(__db, false, true) { _connection ->
          this@AttendingEventDao_Impl.__insertionAdapterOfAttendingEvent.insert(_connection, data)
        }
    }

    /**
     * The when is exhaustive, so adding an EventStatus constant will not compile until it gets a
     * branch here. Changing one of these strings would leave rows already stored unreadable by the
     * reverse mapping.
     */
    private fun __EventStatus_enumToString(_value: EventStatus): String = when (_value) {
        EventStatus.SOLD_OUT -> "SOLD_OUT"
        EventStatus.DELETED -> "DELETED"
        EventStatus.CANCELED_ADMIN -> "CANCELED_ADMIN"
        EventStatus.PAYOUT_WORKING -> "PAYOUT_WORKING"
        EventStatus.PAYOUT_POSTPONED -> "PAYOUT_POSTPONED"
        EventStatus.PENDING_APPROVAL -> "PENDING_APPROVAL"
        EventStatus.DELETED_ADMIN -> "DELETED_ADMIN"
        EventStatus.ON_HOLD -> "ON_HOLD"
        EventStatus.OPEN -> "OPEN"
        EventStatus.DRAFT -> "DRAFT"
        EventStatus.FINISHED -> "FINISHED"
        EventStatus.OPEN_TO_WINNERS -> "OPEN_TO_WINNERS"
        EventStatus.CANCELED -> "CANCELED"
        EventStatus.PAID_OUT -> "PAID_OUT"
        EventStatus.PAYOUT_CREATED -> "PAYOUT_CREATED"
    }

    /**
     * The exact inverse of the mapping above. Any text without a matching constant, such as a
     * stored name whose constant was removed, throws IllegalArgumentException.
     */
    private fun __EventStatus_stringToEnum(_value: String): EventStatus = when (_value) {
        "SOLD_OUT" -> EventStatus.SOLD_OUT
        "DELETED" -> EventStatus.DELETED
        "CANCELED_ADMIN" -> EventStatus.CANCELED_ADMIN
        "PAYOUT_WORKING" -> EventStatus.PAYOUT_WORKING
        "PAYOUT_POSTPONED" -> EventStatus.PAYOUT_POSTPONED
        "PENDING_APPROVAL" -> EventStatus.PENDING_APPROVAL
        "DELETED_ADMIN" -> EventStatus.DELETED_ADMIN
        "ON_HOLD" -> EventStatus.ON_HOLD
        "OPEN" -> EventStatus.OPEN
        "DRAFT" -> EventStatus.DRAFT
        "FINISHED" -> EventStatus.FINISHED
        "OPEN_TO_WINNERS" -> EventStatus.OPEN_TO_WINNERS
        "CANCELED" -> EventStatus.CANCELED
        "PAID_OUT" -> EventStatus.PAID_OUT
        "PAYOUT_CREATED" -> EventStatus.PAYOUT_CREATED
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
            _value)
    }

    /**
     * Writes the constant name, so ONLINE becomes "ONLINE". The when must gain a branch for any
     * new LocationType constant.
     */
    private fun __LocationType_enumToString(_value: LocationType): String = when (_value) {
        LocationType.ONLINE -> "ONLINE"
        LocationType.PHYSICAL -> "PHYSICAL"
    }

    /**
     * The inverse of the mapping above. Text that is neither "ONLINE" nor "PHYSICAL" throws
     * IllegalArgumentException.
     */
    private fun __LocationType_stringToEnum(_value: String): LocationType = when (_value) {
        "ONLINE" -> LocationType.ONLINE
        "PHYSICAL" -> LocationType.PHYSICAL
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
            _value)
    }

    public companion object {
      /**
       * Returns an empty list because DateConverters is created directly inside this class and is
       * not supplied from outside.
       */
      public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
