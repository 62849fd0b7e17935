/*
 * Maps EventHosting objects to and from rows of the event_hosting table. Writes go through one
 * shared insert adapter that binds each field to a fixed column position. Reads go through a
 * paging source that turns each page of rows back into objects. Enum fields are stored as their
 * constant names and dates as nullable timestamps through DateConverters, so the write binding and
 * the read parsing must change together. Inserts and clearing run as write transactions, page
 * reads run read-only, and the paging source reloads whenever event_hosting changes.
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
import com.caldaro.android.azuki.events.data.EventHosting
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.events.data.LocationDetails
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.events.data.Venue
import kotlin.reflect.KClass

public class EventHostingDao_Impl(
  database: RoomDatabase,
) : EventHostingDao() {
  private val database: RoomDatabase

  /**
   * One converter instance serves both the write binding and the read path, so a timestamp
   * produced by dateToTimestamp is turned back by timestampToDate of the same class.
   */
  private val dateConverters: DateConverters = DateConverters()

  /**
   * Built once in init and reused by both insert and insertAll; it holds the SQL and the per-row
   * binding.
   */
  private val insertionAdapter: EntityInsertAdapter<EventHosting>

  init {
    this.database = database
    this.insertionAdapter = object : EntityInsertAdapter<EventHosting>() {
      // INSERT OR REPLACE means a row that clashes with an existing one on a key or unique
      // constraint replaces it instead of failing, so a page fetched again overwrites the stale
      // copy. The 21 placeholders follow the column list in order, and bind must fill them at the
      // same positions.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `event_hosting` (`id`,`name`,`status`,`coverImage`,`address`,`locationType`,`countryId`,`eventHostingCreatedAt`,`start_timezone`,`start_utc`,`end_timezone`,`end_utc`,`venue_name`,`venue_state_long`,`venue_state_short`,`venue_city_long`,`venue_city_short`,`venue_neighborhood_long`,`venue_neighborhood_short`,`group_id`,`group_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions are 1-based and follow the column list above; for example, position 10 is
      // start_utc and position 20 is group_id. Nested start, end and venue values are flattened
      // into prefixed columns.
      protected override fun bind(statement: SQLiteStatement, entity: EventHosting) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, statusName(entity.status))
        statement.bindText(4, entity.coverImage)
        statement.bindText(5, entity.address)
        statement.bindText(6, locationTypeName(entity.locationType))
        statement.bindText(7, entity.countryId)
        statement.bindLong(8, entity.createdAt)
        statement.bindText(9, entity.start.timezone)
        // A null timestamp from the converter is stored as SQL NULL rather than a number, and the
        // read path checks isNull on the same column before converting back.
        val _tmpUtc: Long? = dateConverters.dateToTimestamp(entity.start.utc)
        if (_tmpUtc == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpUtc)
        }
        statement.bindText(11, entity.end.timezone)
        val _tmpUtc_1: Long? = dateConverters.dateToTimestamp(entity.end.utc)
        if (_tmpUtc_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpUtc_1)
        }
        statement.bindText(13, entity.venue.name)
        statement.bindText(14, entity.venue.state.long)
        statement.bindText(15, entity.venue.state.short)
        statement.bindText(16, entity.venue.city.long)
        statement.bindText(17, entity.venue.city.short)
        statement.bindText(18, entity.venue.neighborhood.long)
        statement.bindText(19, entity.venue.neighborhood.short)
        // A missing group is stored as NULL in both group columns, and the read path treats the
        // group as absent only when both are NULL.
        if (entity.group != null) {
          // The Int id widens to a Long for binding, so 42 becomes 42L, and it is narrowed back
          // with toInt when read.
          statement.bindLong(20, entity.group!!.id.toLong())
          statement.bindText(21, entity.group!!.name)
        } else {
          statement.bindNull(20)
          statement.bindNull(21)
        }
      }
    }
  }

  /**
   * Stores each status as its constant's name, so the text in the status column is exactly what
   * parseStatus must accept.
   */
  private fun statusName(`value`: EventStatus): String = when (`value`) {
    EventStatus.DRAFT -> "DRAFT"
    EventStatus.PENDING_APPROVAL -> "PENDING_APPROVAL"
    EventStatus.OPEN_TO_WINNERS -> "OPEN_TO_WINNERS"
    EventStatus.OPEN -> "OPEN"
    EventStatus.SOLD_OUT -> "SOLD_OUT"
    EventStatus.FINISHED -> "FINISHED"
    EventStatus.CANCELED -> "CANCELED"
    EventStatus.CANCELED_ADMIN -> "CANCELED_ADMIN"
    EventStatus.ON_HOLD -> "ON_HOLD"
    EventStatus.PAYOUT_POSTPONED -> "PAYOUT_POSTPONED"
    EventStatus.PAYOUT_WORKING -> "PAYOUT_WORKING"
    EventStatus.PAYOUT_CREATED -> "PAYOUT_CREATED"
    EventStatus.PAID_OUT -> "PAID_OUT"
    EventStatus.DELETED -> "DELETED"
    EventStatus.DELETED_ADMIN -> "DELETED_ADMIN"
  }

  /**
   * Reverses statusName. Any text not in this list throws IllegalArgumentException, which fails
   * the whole page load in convertRows.
   */
  private fun parseStatus(`value`: String): EventStatus = when (`value`) {
    "DRAFT" -> EventStatus.DRAFT
    "PENDING_APPROVAL" -> EventStatus.PENDING_APPROVAL
    "OPEN_TO_WINNERS" -> EventStatus.OPEN_TO_WINNERS
    "OPEN" -> EventStatus.OPEN
    "SOLD_OUT" -> EventStatus.SOLD_OUT
    "FINISHED" -> EventStatus.FINISHED
    "CANCELED" -> EventStatus.CANCELED
    "CANCELED_ADMIN" -> EventStatus.CANCELED_ADMIN
    "ON_HOLD" -> EventStatus.ON_HOLD
    "PAYOUT_POSTPONED" -> EventStatus.PAYOUT_POSTPONED
    "PAYOUT_WORKING" -> EventStatus.PAYOUT_WORKING
    "PAYOUT_CREATED" -> EventStatus.PAYOUT_CREATED
    "PAID_OUT" -> EventStatus.PAID_OUT
    "DELETED" -> EventStatus.DELETED
    "DELETED_ADMIN" -> EventStatus.DELETED_ADMIN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
  }

  /**
   * Uses the same name-as-text scheme as statusName, for the locationType column.
   */
  private fun locationTypeName(`value`: LocationType): String = when (`value`) {
    LocationType.ONLINE -> "ONLINE"
    LocationType.PHYSICAL -> "PHYSICAL"
  }

  /**
   * Throws on unknown text, just like parseStatus.
   */
  private fun parseLocationType(`value`: String): LocationType = when (`value`) {
    "ONLINE" -> LocationType.ONLINE
    "PHYSICAL" -> LocationType.PHYSICAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
  }

  /**
   * Blocks the caller and writes inside a transaction, so the list is inserted as one unit; an
   * empty list writes nothing.
   */
  override fun insertAll(list: List<EventHosting>): Unit = performBlocking(database, false,
      true) { _connection ->
    insertionAdapter.insert(_connection, list)
  }

  /**
   * Deletes every row in one write transaction without blocking the caller. Because the paging
   * source watches event_hosting, this invalidates any open page list.
   */
  public override suspend fun clearAll(): Unit = performSuspending(database, false, true) { _connection ->
    val _sql: String = "DELETE FROM event_hosting"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Returns a fresh paging source on each call. It pages over the table with LIMIT and OFFSET and
   * is invalidated whenever event_hosting changes.
   */
  public override fun findAllEventHosting(): PagingSource<Int, EventHosting> {
    val _rawQuery: String = "SELECT * FROM event_hosting"
    val _statement: RoomRawQuery = RoomRawQuery(_rawQuery)
    return object : LimitOffsetPagingSource<EventHosting>(_statement, database, "event_hosting") {
      // Receives the page query with its limit and offset already applied, and runs it on a
      // read-only connection outside a transaction.
      protected override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
      ): List<EventHosting> = performSuspending(database, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Binds any arguments the page query carries before the statement is stepped.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        // The finally block closes the statement even when a column lookup or an enum parse
        // throws.
        try {
          // Column positions are resolved by name once per page, so the loop does not depend on
          // the table's column order; a missing column throws before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfCoverImage: Int = getColumnIndexOrThrow(_stmt, "coverImage")
          val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
          val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
          val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "eventHostingCreatedAt")
          val _columnIndexOfStartTimezone: Int = getColumnIndexOrThrow(_stmt, "start_timezone")
          val _columnIndexOfStartUtc: Int = getColumnIndexOrThrow(_stmt, "start_utc")
          val _columnIndexOfEndTimezone: Int = getColumnIndexOrThrow(_stmt, "end_timezone")
          val _columnIndexOfEndUtc: Int = getColumnIndexOrThrow(_stmt, "end_utc")
          val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "venue_name")
          val _columnIndexOfLongName: Int = getColumnIndexOrThrow(_stmt, "venue_state_long")
          val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "venue_state_short")
          val _columnIndexOfLongName_1: Int = getColumnIndexOrThrow(_stmt, "venue_city_long")
          val _columnIndexOfShortName_1: Int = getColumnIndexOrThrow(_stmt, "venue_city_short")
          val _columnIndexOfLongName_2: Int = getColumnIndexOrThrow(_stmt, "venue_neighborhood_long")
          val _columnIndexOfShortName_2: Int = getColumnIndexOrThrow(_stmt, "venue_neighborhood_short")
          val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "group_id")
          val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt, "group_name")
          val _result: MutableList<EventHosting> = mutableListOf()
          // Each step advances to the next row, and an empty page yields an empty list.
          while (_stmt.step()) {
            val _item: EventHosting
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpStatus: EventStatus
            _tmpStatus = parseStatus(_stmt.getText(_columnIndexOfStatus))
            val _tmpCoverImage: String
            _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage)
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            val _tmpLocationType: LocationType
            _tmpLocationType = parseLocationType(_stmt.getText(_columnIndexOfLocationType))
            val _tmpCountryId: String
            _tmpCountryId = _stmt.getText(_columnIndexOfCountryId)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpStart: DateTime
            val _tmpTimezone: String
            _tmpTimezone = _stmt.getText(_columnIndexOfStartTimezone)
            // Mirrors the write path: a NULL column stays null and is passed to timestampToDate as
            // null.
            val _tmpUtc: Long?
            if (_stmt.isNull(_columnIndexOfStartUtc)) {
              _tmpUtc = null
            } else {
              _tmpUtc = _stmt.getLong(_columnIndexOfStartUtc)
            }
            _tmpStart = DateTime(_tmpTimezone, dateConverters.timestampToDate(_tmpUtc))
            val _tmpEnd: DateTime
            val _tmpTimezone_1: String
            _tmpTimezone_1 = _stmt.getText(_columnIndexOfEndTimezone)
            val _tmpUtc_1: Long?
            if (_stmt.isNull(_columnIndexOfEndUtc)) {
              _tmpUtc_1 = null
            } else {
              _tmpUtc_1 = _stmt.getLong(_columnIndexOfEndUtc)
            }
            _tmpEnd = DateTime(_tmpTimezone_1, dateConverters.timestampToDate(_tmpUtc_1))
            val _tmpVenue: Venue
            val _tmpName_1: String
            _tmpName_1 = _stmt.getText(_columnIndexOfName_1)
            val _tmpState: LocationDetails
            val _tmpLongName: String
            _tmpLongName = _stmt.getText(_columnIndexOfLongName)
            val _tmpShortName: String
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
            _tmpState = LocationDetails(_tmpLongName, _tmpShortName)
            val _tmpCity: LocationDetails
            val _tmpLongName_1: String
            _tmpLongName_1 = _stmt.getText(_columnIndexOfLongName_1)
            val _tmpShortName_1: String
            _tmpShortName_1 = _stmt.getText(_columnIndexOfShortName_1)
            _tmpCity = LocationDetails(_tmpLongName_1, _tmpShortName_1)
            val _tmpNeighborhood: LocationDetails
            val _tmpLongName_2: String
            _tmpLongName_2 = _stmt.getText(_columnIndexOfLongName_2)
            val _tmpShortName_2: String
            _tmpShortName_2 = _stmt.getText(_columnIndexOfShortName_2)
            _tmpNeighborhood = LocationDetails(_tmpLongName_2, _tmpShortName_2)
            // Venue takes state before name, so the argument order differs from the column order.
            _tmpVenue = Venue(_tmpState, _tmpName_1, _tmpCity, _tmpNeighborhood)
            val _tmpGroup: Group?
            if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfName_2)) {
              _tmpGroup = null
            } else {
              val _tmpId_1: Int
              _tmpId_1 = _stmt.getLong(_columnIndexOfId_1).toInt()
              val _tmpName_2: String
              _tmpName_2 = _stmt.getText(_columnIndexOfName_2)
              _tmpGroup = Group(_tmpId_1, _tmpName_2)
            }
            // Arguments are positional and follow the EventHosting constructor, not the column
            // order, so reordering that constructor means this call must change too.
            _item = EventHosting(_tmpId, _tmpName, _tmpStart, _tmpEnd, _tmpVenue, _tmpStatus,
                _tmpCoverImage, _tmpAddress, _tmpLocationType, _tmpGroup, _tmpCountryId,
                _tmpCreatedAt)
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
   * Single-row form of insertAll, with the same replace-on-conflict and transaction behavior.
   */
  override fun insert(data: EventHosting): Unit = performBlocking(database, false, true) {
      _connection ->
    insertionAdapter.insert(_connection, data)
  }

  /**
   * Lists no type converters to be supplied from outside; DateConverters is created directly in
   * this class.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
