/*
 * Stores RecentlyViewedEvent objects in the recently_viewed_event table and reads them back,
 * flattening the nested venue, group and meta address into flat columns and rebuilding them on
 * read. Every write goes through one insert adapter built in init, which binds 23 values in a
 * fixed column order that the read path mirrors by column name. Dates pass through a shared
 * DateConverters instance and EventStatus is stored as its constant name, with two private helpers
 * converting each way. The blocking insert and read methods and the suspending delete and save
 * methods all run on the RoomDatabase passed in. deleteOldRecentlyViewedEvents trims the table to
 * the ten rows with the latest viewedAt.
 */
package com.caldaro.android.azuki.home.model


import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.LocationDetails
import com.caldaro.android.azuki.home.data.HomeEventCardAddress
import com.caldaro.android.azuki.home.data.HomeEventCardGroup
import com.caldaro.android.azuki.home.data.HomeEventCardMeta
import com.caldaro.android.azuki.home.data.HomeEventCardVenue
import com.caldaro.android.azuki.home.data.RecentlyViewedEvent

import java.util.Date

import kotlin.reflect.KClass

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

/**
 * Concrete implementation of the abstract RecentlyViewedEventDao; each override below opens a
 * connection on __db and runs one SQL statement, except saveRecentlyViewedEvent, which delegates
 * to the inherited body.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
class RecentlyViewedEventDao_Impl(
  __db: RoomDatabase
) : RecentlyViewedEventDao() {
  /**
   * Database handle that every method uses through performBlocking, performSuspending or
   * performInTransactionSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Single converter instance used both when binding and when reading, so Date values map to the
   * same Long form in both directions; a null Date binds as SQL NULL.
   */
  private val __dateConverters: DateConverters

  /**
   * Built once in init and shared by insert and insertAll, so both use the same SQL and binding
   * order.
   */
  private val __insertionAdapter: EntityInsertAdapter<RecentlyViewedEvent>
  init {
    this.__db = __db
    this.__dateConverters = DateConverters()
    this.__insertionAdapter = object : EntityInsertAdapter<RecentlyViewedEvent>() {
      // Has 23 placeholders, whose order must match the bind indices below. If a new row collides
      // with an existing one on a uniqueness constraint, OR REPLACE deletes the old row and
      // inserts the new one, so the write does not fail.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `recently_viewed_event` (`eventId`,`name`,`startDate`,`endDate`,`timezoneId`,`cover`,`isOnline`,`eventStatus`,`salesCutoffUtc`,`viewedAt`,`createdAt`,`venue_name`,`pod_name`,`meta_address_country_long`,`meta_address_country_short`,`meta_address_city_long`,`meta_address_city_short`,`meta_address_state_long`,`meta_address_state_short`,`meta_address_postal_code_long`,`meta_address_postal_code_short`,`meta_address_neighborhoodlong`,`meta_address_neighborhoodshort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 23 in the column order of createQuery; nullable fields write SQL
      // NULL rather than being skipped, so every placeholder is bound on each call.
      override fun bind(statement: SQLiteStatement, entity: RecentlyViewedEvent) {
        statement.bindLong(1, entity.eventId.toLong())
        statement.bindText(2, entity.name)
        // startDate and endDate are converted to Long; if the converter returns null, the column
        // gets NULL, which the read path then rejects.
        val _tmp: Long? = __dateConverters.dateToTimestamp(entity.startDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        val _tmp_1: Long? = __dateConverters.dateToTimestamp(entity.endDate)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
        statement.bindText(5, entity.timezoneId)
        val _tmpCover: String? = entity.cover
        if (_tmpCover == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCover)
        }
        // Booleans are stored as 1 or 0 because SQLite has no boolean column type.
        val _tmp_2: Int = if (entity.isOnline) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmpEventStatus: EventStatus? = entity.eventStatus
        if (_tmpEventStatus == null) {
          statement.bindNull(8)
        } else {
          // The status is stored as its constant name, so renaming an enum constant breaks reading
          // of rows already saved.
          statement.bindText(8, __EventStatus_enumToString(_tmpEventStatus))
        }
        val _tmpSalesCutoffUtc: Date? = entity.salesCutoffUtc
        val _tmp_3: Long? = __dateConverters.dateToTimestamp(_tmpSalesCutoffUtc)
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_3)
        }
        // viewedAt and createdAt are already Long and need no conversion; viewedAt is the ordering
        // key for both the read limit and the trimming delete.
        statement.bindLong(10, entity.viewedAt)
        statement.bindLong(11, entity.createdAt)
        val _tmpName: String? = entity.venue.name
        if (_tmpName == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpName)
        }
        // Group name is bound as non-null text, while the venue name above may be NULL.
        statement.bindText(13, entity.group.name)
        // Each of the five address parts occupies a long/short column pair. A missing part writes
        // two NULLs and a missing address writes all ten. On read, an address whose five parts are
        // all null comes back as a null address, because all ten columns are then NULL.
        val meta_address: HomeEventCardAddress? = entity.meta.address
        if (meta_address != null) {
          val meta_address_country: LocationDetails? = meta_address.country
          if (meta_address_country != null) {
            statement.bindText(14, meta_address_country.long)
            statement.bindText(15, meta_address_country.short)
          } else {
            statement.bindNull(14)
            statement.bindNull(15)
          }
          val meta_address_city: LocationDetails? = meta_address.city
          if (meta_address_city != null) {
            statement.bindText(16, meta_address_city.long)
            statement.bindText(17, meta_address_city.short)
          } else {
            statement.bindNull(16)
            statement.bindNull(17)
          }
          val meta_address_state: LocationDetails? = meta_address.state
          if (meta_address_state != null) {
            statement.bindText(18, meta_address_state.long)
            statement.bindText(19, meta_address_state.short)
          } else {
            statement.bindNull(18)
            statement.bindNull(19)
          }
          val meta_address_postal_code: LocationDetails? = meta_address.postalCode
          if (meta_address_postal_code != null) {
            statement.bindText(20, meta_address_postal_code.long)
            statement.bindText(21, meta_address_postal_code.short)
          } else {
            statement.bindNull(20)
            statement.bindNull(21)
          }
          val meta_address_neighborhood: LocationDetails? = meta_address.neighborhood
          if (meta_address_neighborhood != null) {
            statement.bindText(22, meta_address_neighborhood.long)
            statement.bindText(23, meta_address_neighborhood.short)
          } else {
            statement.bindNull(22)
            statement.bindNull(23)
          }
        } else {
          // No address: all ten address columns, 14 through 23, are NULL.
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
        }
      }
    }
  }

  /**
   * Blocking write of one entity inside a transaction; the flags passed mean write access (not
   * read-only) and transactional.
   */
  override fun insert(data: RecentlyViewedEvent) {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapter.insert(_connection, data)
    }
  }

  /**
   * The adapter binds and executes the statement once per list element within one transaction; an
   * empty list inserts nothing.
   */
  override fun insertAll(list: List<RecentlyViewedEvent>) {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapter.insert(_connection, list)
    }
  }

  /**
   * Suspending delete of every row in the table, with no condition.
   */
  public override suspend fun clearRecentlyViewedEvents(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM recently_viewed_event"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // One step executes the DELETE; the finally block closes the statement even if the step
      // throws.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns at most 10 rows whose sales cutoff, or the end date when the cutoff is NULL, is later
   * than now, with the most recently viewed first. With now = 1500, a row with cutoff NULL and
   * endDate 2000 is kept, but a row with cutoff 1000 and endDate 2000 is dropped because the
   * cutoff wins. The value of now must use the same unit that DateConverters.dateToTimestamp
   * produces.
   */
  public override fun getRecentlyViewedEventsSince(now: Long): List<RecentlyViewedEvent> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM recently_viewed_event WHERE COALESCE(salesCutoffUtc, endDate) > ? ORDER BY viewedAt DESC LIMIT 10"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Binds the single placeholder; SQLite parameter indices start at 1.
      _stmt.bindLong(_argIndex, now)
      // Column positions are looked up by name once, before the row loop; a missing column throws
      // at this point instead of while rows are being read.
      val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfTimezoneId: Int = getColumnIndexOrThrow(_stmt, "timezoneId")
      val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
      val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "isOnline")
      val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "eventStatus")
      val _columnIndexOfSalesCutoffUtc: Int = getColumnIndexOrThrow(_stmt, "salesCutoffUtc")
      val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "venue_name")
      val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt, "pod_name")
      val _columnIndexOfLongName: Int = getColumnIndexOrThrow(_stmt, "meta_address_country_long")
      val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "meta_address_country_short")
      val _columnIndexOfLongName_1: Int = getColumnIndexOrThrow(_stmt, "meta_address_city_long")
      val _columnIndexOfShortName_1: Int = getColumnIndexOrThrow(_stmt, "meta_address_city_short")
      val _columnIndexOfLongName_2: Int = getColumnIndexOrThrow(_stmt, "meta_address_state_long")
      val _columnIndexOfShortName_2: Int = getColumnIndexOrThrow(_stmt, "meta_address_state_short")
      val _columnIndexOfLongName_3: Int = getColumnIndexOrThrow(_stmt, "meta_address_postal_code_long")
      val _columnIndexOfShortName_3: Int = getColumnIndexOrThrow(_stmt, "meta_address_postal_code_short")
      val _columnIndexOfLongName_4: Int = getColumnIndexOrThrow(_stmt, "meta_address_neighborhoodlong")
      val _columnIndexOfShortName_4: Int = getColumnIndexOrThrow(_stmt, "meta_address_neighborhoodshort")
      val _result: MutableList<RecentlyViewedEvent> = mutableListOf<RecentlyViewedEvent>()
      while (_stmt.step()) {
        val _item: RecentlyViewedEvent
        // The stored Long is narrowed to Int to match the entity's eventId type.
        val _tmpEventId: Int = _stmt.getLong(_columnIndexOfEventId).toInt()
        val _tmpName: String = _stmt.getText(_columnIndexOfName)
        val _tmpStartDate: Date
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfStartDate)
        }
        val _tmp_1: Date? = __dateConverters.timestampToDate(_tmp)
        // startDate is non-null in the entity, so a NULL column, or a converter returning null,
        // aborts the whole read with IllegalStateException.
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpStartDate = _tmp_1
        }
        val _tmpEndDate: Date
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfEndDate)
        }
        val _tmp_3: Date? = __dateConverters.timestampToDate(_tmp_2)
        // Same rule for endDate: a NULL column aborts the whole read rather than skipping the row.
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpEndDate = _tmp_3
        }
        val _tmpTimezoneId: String = _stmt.getText(_columnIndexOfTimezoneId)
        val _tmpCover: String?
        if (_stmt.isNull(_columnIndexOfCover)) {
          _tmpCover = null
        } else {
          _tmpCover = _stmt.getText(_columnIndexOfCover)
        }
        val _tmpIsOnline: Boolean
        val _tmp_4: Int = _stmt.getLong(_columnIndexOfIsOnline).toInt()
        // Any non-zero value reads as true, not only 1.
        _tmpIsOnline = _tmp_4 != 0
        val _tmpEventStatus: EventStatus?
        if (_stmt.isNull(_columnIndexOfEventStatus)) {
          _tmpEventStatus = null
        } else {
          // A stored name that matches no EventStatus constant throws IllegalArgumentException and
          // fails the whole list.
          _tmpEventStatus = __EventStatus_stringToEnum(_stmt.getText(_columnIndexOfEventStatus))
        }
        val _tmpSalesCutoffUtc: Date?
        val _tmp_5: Long?
        if (_stmt.isNull(_columnIndexOfSalesCutoffUtc)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfSalesCutoffUtc)
        }
        // salesCutoffUtc is nullable, so a NULL column simply gives a null Date.
        _tmpSalesCutoffUtc = __dateConverters.timestampToDate(_tmp_5)
        val _tmpViewedAt: Long
        _tmpViewedAt = _stmt.getLong(_columnIndexOfViewedAt)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpName_1: HomeEventCardVenue
        val _tmpName_2: String?
        if (_stmt.isNull(_columnIndexOfName_1)) {
          _tmpName_2 = null
        } else {
          _tmpName_2 = _stmt.getText(_columnIndexOfName_1)
        }
        // A venue object is always created, even when its name is NULL, so venue itself is never
        // null.
        _tmpName_1 = HomeEventCardVenue(
          name = _tmpName_2,
        )
        val _tmpGroup: HomeEventCardGroup
        val _tmpName_3: String
        // pod_name feeds the group's non-null name field.
        _tmpName_3 = _stmt.getText(_columnIndexOfName_2)
        _tmpGroup = HomeEventCardGroup(
          name = _tmpName_3,
        )
        val _tmpMeta: HomeEventCardMeta
        val _tmpAddress: HomeEventCardAddress?
        // The embedded address is null only when all of its columns are null.
        if (_stmt.isNull(_columnIndexOfLongName) && _stmt.isNull(_columnIndexOfShortName) && _stmt.isNull(_columnIndexOfLongName_1) && _stmt.isNull(_columnIndexOfShortName_1) && _stmt.isNull(_columnIndexOfLongName_2) && _stmt.isNull(_columnIndexOfShortName_2) && _stmt.isNull(_columnIndexOfLongName_3) && _stmt.isNull(_columnIndexOfShortName_3) && _stmt.isNull(_columnIndexOfLongName_4) && _stmt.isNull(_columnIndexOfShortName_4)) {
          _tmpAddress = null
        } else {
          val _tmpCountry: LocationDetails?
          if (_stmt.isNull(_columnIndexOfLongName) && _stmt.isNull(_columnIndexOfShortName)) {
            _tmpCountry = null
          } else {
            val _tmpLongName: String
            _tmpLongName = _stmt.getText(_columnIndexOfLongName)
            val _tmpShortName: String
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
            _tmpCountry = LocationDetails(
              long = _tmpLongName,
              short = _tmpShortName,
            )
          }
          val _tmpCity: LocationDetails?
          if (_stmt.isNull(_columnIndexOfLongName_1) && _stmt.isNull(_columnIndexOfShortName_1)) {
            _tmpCity = null
          } else {
            val _tmpLongName_1: String
            _tmpLongName_1 = _stmt.getText(_columnIndexOfLongName_1)
            val _tmpShortName_1: String
            _tmpShortName_1 = _stmt.getText(_columnIndexOfShortName_1)
            _tmpCity = LocationDetails(
              long = _tmpLongName_1,
              short = _tmpShortName_1,
            )
          }
          val _tmpState: LocationDetails?
          if (_stmt.isNull(_columnIndexOfLongName_2) && _stmt.isNull(_columnIndexOfShortName_2)) {
            _tmpState = null
          } else {
            val _tmpLongName_2: String
            _tmpLongName_2 = _stmt.getText(_columnIndexOfLongName_2)
            val _tmpShortName_2: String
            _tmpShortName_2 = _stmt.getText(_columnIndexOfShortName_2)
            _tmpState = LocationDetails(
              long = _tmpLongName_2,
              short = _tmpShortName_2,
            )
          }
          val _tmpPostalCode: LocationDetails?
          if (_stmt.isNull(_columnIndexOfLongName_3) && _stmt.isNull(_columnIndexOfShortName_3)) {
            _tmpPostalCode = null
          } else {
            val _tmpLongName_3: String
            _tmpLongName_3 = _stmt.getText(_columnIndexOfLongName_3)
            val _tmpShortName_3: String
            _tmpShortName_3 = _stmt.getText(_columnIndexOfShortName_3)
            _tmpPostalCode = LocationDetails(
              long = _tmpLongName_3,
              short = _tmpShortName_3,
            )
          }
          val _tmpNeighborhood: LocationDetails?
          if (_stmt.isNull(_columnIndexOfLongName_4) && _stmt.isNull(_columnIndexOfShortName_4)) {
            _tmpNeighborhood = null
          } else {
            val _tmpLongName_4: String
            _tmpLongName_4 = _stmt.getText(_columnIndexOfLongName_4)
            val _tmpShortName_4: String
            _tmpShortName_4 = _stmt.getText(_columnIndexOfShortName_4)
            _tmpNeighborhood = LocationDetails(
              long = _tmpLongName_4,
              short = _tmpShortName_4,
            )
          }
          // Reached only when at least one of the ten columns is non-NULL, so at least one of the
          // five parts here is non-null.
          _tmpAddress = HomeEventCardAddress(
            country = _tmpCountry,
            city = _tmpCity,
            state = _tmpState,
            postalCode = _tmpPostalCode,
            neighborhood = _tmpNeighborhood,
          )
        }
        _tmpMeta = HomeEventCardMeta(
          address = _tmpAddress,
        )
        _item = RecentlyViewedEvent(
          eventId = _tmpEventId,
          name = _tmpName,
          startDate = _tmpStartDate,
          endDate = _tmpEndDate,
          timezoneId = _tmpTimezoneId,
          cover = _tmpCover,
          isOnline = _tmpIsOnline,
          eventStatus = _tmpEventStatus,
          venue = _tmpName_1,
          group = _tmpGroup,
          meta = _tmpMeta,
          salesCutoffUtc = _tmpSalesCutoffUtc,
          viewedAt = _tmpViewedAt,
          createdAt = _tmpCreatedAt,
        )
        _result.add(_item)
      }
      // Rows are in the SQL's viewedAt-descending order; if no row matches, the result is an empty
      // list.
      _result
    } finally {
      _stmt.close()
    }
  }

  // Runs the inherited implementation inside a single transaction.
  public override suspend fun saveRecentlyViewedEvent(event: RecentlyViewedEvent): Unit = performInTransactionSuspending(__db) {
    // The inherited body runs in one transaction, so its database calls commit together or roll
    // back together if it throws.
    super.saveRecentlyViewedEvent(event)
  }

  // Keeps only the 10 most recently viewed events.
  public override suspend fun deleteOldRecentlyViewedEvents(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM recently_viewed_event WHERE eventId NOT IN (SELECT eventId FROM recently_viewed_event ORDER BY viewedAt DESC LIMIT 10)"
    // Example: with 12 rows, the subquery selects the 10 eventIds with the latest viewedAt and the
    // 2 oldest rows are deleted. If viewedAt values tie at tenth place, the ORDER BY does not fix
    // which tied row survives.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when covers every constant with no else branch, so adding an EventStatus constant stops
   * compilation until a mapping is added here.
   */
  private fun __EventStatus_enumToString(_value: EventStatus): String = when (_value) {
      EventStatus.DRAFT ->       "DRAFT"
      EventStatus.PENDING_APPROVAL ->       "PENDING_APPROVAL"
      EventStatus.OPEN_TO_WINNERS ->       "OPEN_TO_WINNERS"
      EventStatus.OPEN ->       "OPEN"
      EventStatus.SOLD_OUT ->       "SOLD_OUT"
      EventStatus.FINISHED ->       "FINISHED"
      EventStatus.CANCELED ->       "CANCELED"
      EventStatus.CANCELED_ADMIN ->       "CANCELED_ADMIN"
      EventStatus.ON_HOLD ->       "ON_HOLD"
      EventStatus.PAYOUT_POSTPONED ->       "PAYOUT_POSTPONED"
      EventStatus.PAYOUT_WORKING ->       "PAYOUT_WORKING"
      EventStatus.PAYOUT_CREATED ->       "PAYOUT_CREATED"
      EventStatus.PAID_OUT ->       "PAID_OUT"
      EventStatus.DELETED ->       "DELETED"
      EventStatus.DELETED_ADMIN ->       "DELETED_ADMIN"
  }

  /**
   * Exact, case-sensitive match on the stored name, the inverse of __EventStatus_enumToString.
   */
  private fun __EventStatus_stringToEnum(_value: String): EventStatus = when (_value) {
      "DRAFT" ->       EventStatus.DRAFT
      "PENDING_APPROVAL" ->       EventStatus.PENDING_APPROVAL
      "OPEN_TO_WINNERS" ->       EventStatus.OPEN_TO_WINNERS
      "OPEN" ->       EventStatus.OPEN
      "SOLD_OUT" ->       EventStatus.SOLD_OUT
      "FINISHED" ->       EventStatus.FINISHED
      "CANCELED" ->       EventStatus.CANCELED
      "CANCELED_ADMIN" ->       EventStatus.CANCELED_ADMIN
      "ON_HOLD" ->       EventStatus.ON_HOLD
      "PAYOUT_POSTPONED" ->       EventStatus.PAYOUT_POSTPONED
      "PAYOUT_WORKING" ->       EventStatus.PAYOUT_WORKING
      "PAYOUT_CREATED" ->       EventStatus.PAYOUT_CREATED
      "PAID_OUT" ->       EventStatus.PAID_OUT
      "DELETED" ->       EventStatus.DELETED
      "DELETED_ADMIN" ->       EventStatus.DELETED_ADMIN
    else -> {
      // Reached for any text that no branch matches, including a different letter case or a name
      // written by another mapping.
      throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Returns an empty list because no converter has to be supplied from outside; DateConverters is
   * created directly in init.
   */
  companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
