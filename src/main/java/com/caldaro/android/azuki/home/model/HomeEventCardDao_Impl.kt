/*
 * Stores HomeEventCard objects in the home_event_card SQLite table through Room and reads them
 * back. Every write goes through one insert adapter that flattens a card, including its nested
 * venue, group and address, into 24 columns, and findByCacheKey rebuilds the same nesting column
 * by column. Dates pass through DateConverters as Long timestamps, the status enum is stored as
 * the text of its constant name, and the online flag is stored as 1 or 0. Inserts and deletes run
 * as writes inside a transaction on the RoomDatabase, and findByCacheKey runs as a read-only call
 * without one.
 */
package com.caldaro.android.azuki.home.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.models.event.EventStatus
import com.caldaro.android.azuki.events.data.LocationDetails
import com.caldaro.android.azuki.home.data.HomeEventCard
import com.caldaro.android.azuki.home.data.HomeEventCardAddress
import com.caldaro.android.azuki.home.data.HomeEventCardGroup
import com.caldaro.android.azuki.home.data.HomeEventCardMeta
import com.caldaro.android.azuki.home.data.HomeEventCardVenue
import java.util.Date
import kotlin.reflect.KClass

@Suppress("DEPRECATION")
internal class HomeEventCardDao_Impl(
  private val __db: RoomDatabase,
) : HomeEventCardDao() {
  /**
   * One converter instance serves both directions: bind turns starts and ends into Long
   * timestamps, and findByCacheKey turns them back into Date.
   */
  private val dateConverters: DateConverters = DateConverters()

  /**
   * Shared by insert and insertAll. The placeholder order in the SQL must match the bind indices 1
   * to 24 below, or values land in the wrong columns.
   */
  private val insertAdapter: EntityInsertAdapter<HomeEventCard> = object :
      EntityInsertAdapter<HomeEventCard>() {
    // nullif(?, 0) sends NULL instead of 0 for eventCardId. With INSERT OR REPLACE, a row that
    // collides with an existing row on a unique key replaces that row instead of failing.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `home_event_card` (`eventCardId`,`eventId`,`starts`,`ends`,`name`,`eventUrl`,`timezoneId`,`cover`,`online`,`status`,`cacheKey`,`createdAt`,`venue_name`,`pod_name`,`meta_address_country_long`,`meta_address_country_short`,`meta_address_city_long`,`meta_address_city_short`,`meta_address_state_long`,`meta_address_state_short`,`meta_address_postal_code_long`,`meta_address_postal_code_short`,`meta_address_neighborhoodlong`,`meta_address_neighborhoodshort`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Each property is bound to its placeholder by position. A nullable property binds NULL when
    // it is null, and the non-null strings (name, timezoneId, cacheKey, group name) are bound
    // directly.
    protected override fun bind(statement: SQLiteStatement, entity: HomeEventCard) {
      statement.bindLong(1, entity.eventCardId.toLong())
      statement.bindLong(2, entity.id.toLong())
      // A null from the converter is stored as NULL here, but findByCacheKey raises an error when
      // it reads a NULL start or end date back.
      val _tmp: Long? = dateConverters.dateToTimestamp(entity.startDate)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmp)
      }
      val _tmp_1: Long? = dateConverters.dateToTimestamp(entity.endDate)
      if (_tmp_1 == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmp_1)
      }
      statement.bindText(5, entity.name)
      val _tmpEventUrl: String? = entity.eventUrl
      if (_tmpEventUrl == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpEventUrl)
      }
      statement.bindText(7, entity.timezoneId)
      val _tmpCover: String? = entity.cover
      if (_tmpCover == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpCover)
      }
      // The Boolean is stored as an integer, so true becomes 1 and false becomes 0.
      val _tmp_2: Int = if (entity.isOnline) 1 else 0
      statement.bindLong(9, _tmp_2.toLong())
      // The status is stored as its constant name, for example EventStatus.OPEN_TO_WINNERS becomes
      // the text OPEN_TO_WINNERS. A null status is stored as NULL.
      val _tmpStatus: EventStatus? = entity.eventStatus
      if (_tmpStatus == null) {
        statement.bindNull(10)
      } else {
        val _tmp_3: String = statusToString(_tmpStatus)
        statement.bindText(10, _tmp_3)
      }
      statement.bindText(11, entity.cacheKey)
      statement.bindLong(12, entity.createdAt)
      val _tmpName: String? = entity.venue.name
      if (_tmpName == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpName)
      }
      statement.bindText(14, entity.group.name)
      // The nested address is flattened into five long and short column pairs. A null address, or
      // a null part within it, writes NULL into both columns of each affected pair.
      val _tmpAddress: HomeEventCardAddress? = entity.meta.address
      if (_tmpAddress != null) {
        val _tmpCountry: LocationDetails? = _tmpAddress.country
        if (_tmpCountry != null) {
          statement.bindText(15, _tmpCountry.long)
          statement.bindText(16, _tmpCountry.short)
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
        }
        val _tmpCity: LocationDetails? = _tmpAddress.city
        if (_tmpCity != null) {
          statement.bindText(17, _tmpCity.long)
          statement.bindText(18, _tmpCity.short)
        } else {
          statement.bindNull(17)
          statement.bindNull(18)
        }
        val _tmpState: LocationDetails? = _tmpAddress.state
        if (_tmpState != null) {
          statement.bindText(19, _tmpState.long)
          statement.bindText(20, _tmpState.short)
        } else {
          statement.bindNull(19)
          statement.bindNull(20)
        }
        val _tmpPostalCode: LocationDetails? = _tmpAddress.postalCode
        if (_tmpPostalCode != null) {
          statement.bindText(21, _tmpPostalCode.long)
          statement.bindText(22, _tmpPostalCode.short)
        } else {
          statement.bindNull(21)
          statement.bindNull(22)
        }
        val _tmpNeighborhood: LocationDetails? = _tmpAddress.neighborhood
        if (_tmpNeighborhood != null) {
          statement.bindText(23, _tmpNeighborhood.long)
          statement.bindText(24, _tmpNeighborhood.short)
        } else {
          statement.bindNull(23)
          statement.bindNull(24)
        }
      } else {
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
      }
    }
  }

  /**
   * The whole list is written in one transaction, so a failure partway through leaves none of the
   * list's rows written.
   */
  override fun insertAll(list: List<HomeEventCard>) {
    performBlocking(__db, false, true) { _connection ->
      insertAdapter.insert(_connection, list)
    }
  }

  override fun insert(data: HomeEventCard) {
    performBlocking(__db, false, true) { _connection ->
      insertAdapter.insert(_connection, data)
    }
  }

  /**
   * Removes every cached card, whatever its cache key.
   */
  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM home_event_card"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Removes only the rows stored under this exact cacheKey. Rows under other keys stay.
   */
  public override suspend fun deleteByCacheKey(cacheKey: String) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM home_event_card WHERE cacheKey = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, cacheKey)
        _stmt.step()
      }
    }
  }

  /**
   * Returns how many rows this delete removed. The comparison is strict, so with expirationTime
   * 1000 a row with createdAt 999 is removed and a row with createdAt 1000 is kept.
   */
  public override suspend fun deleteExpired(expirationTime: Long): Int = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM home_event_card WHERE createdAt < ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, expirationTime)
      _stmt.step()
      // Reads the change count right after step(), on the same connection, so the count belongs to
      // this delete.
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Runs read-only and outside a transaction. It returns an empty list when no row has this
   * cacheKey.
   */
  public override fun findByCacheKey(cacheKey: String): List<HomeEventCard> {
    val _sql: String = "SELECT * FROM home_event_card WHERE cacheKey = ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, cacheKey)
        // Each column index is looked up by name once, before the row loop, and the lookup throws
        // if the result set lacks that column.
        val _columnIndexOfEventCardId: Int = getColumnIndexOrThrow(_stmt, "eventCardId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "starts")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "ends")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEventUrl: Int = getColumnIndexOrThrow(_stmt, "eventUrl")
        val _columnIndexOfTimezoneId: Int = getColumnIndexOrThrow(_stmt, "timezoneId")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
        val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfVenueName: Int = getColumnIndexOrThrow(_stmt, "venue_name")
        val _columnIndexOfPodName: Int = getColumnIndexOrThrow(_stmt, "pod_name")
        val _columnIndexOfCountryLongName: Int = getColumnIndexOrThrow(_stmt,
            "meta_address_country_long")
        val _columnIndexOfCountryShortName: Int = getColumnIndexOrThrow(_stmt,
            "meta_address_country_short")
        val _columnIndexOfCityLongName: Int = getColumnIndexOrThrow(_stmt, "meta_address_city_long")
        val _columnIndexOfCityShortName: Int = getColumnIndexOrThrow(_stmt, "meta_address_city_short")
        val _columnIndexOfStateLongName: Int = getColumnIndexOrThrow(_stmt, "meta_address_state_long")
        val _columnIndexOfStateShortName: Int = getColumnIndexOrThrow(_stmt, "meta_address_state_short")
        val _columnIndexOfPostalCodeLongName: Int = getColumnIndexOrThrow(_stmt,
            "meta_address_postal_code_long")
        val _columnIndexOfPostalCodeShortName: Int = getColumnIndexOrThrow(_stmt,
            "meta_address_postal_code_short")
        val _columnIndexOfNeighborhoodLongName: Int = getColumnIndexOrThrow(_stmt,
            "meta_address_neighborhoodlong")
        val _columnIndexOfNeighborhoodShortName: Int = getColumnIndexOrThrow(_stmt,
            "meta_address_neighborhoodshort")
        val _result: MutableList<HomeEventCard> = mutableListOf()
        while (_stmt.step()) {
          val _tmpEventCardId: Int
          // The stored Long is narrowed with toInt, which keeps only the low 32 bits, so
          // 4294967297 would read back as 1.
          _tmpEventCardId = _stmt.getLong(_columnIndexOfEventCardId).toInt()
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpStartDate: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfStartDate)
          }
          // A NULL start timestamp ends the read with an error instead of producing a card.
          _tmpStartDate = dateConverters.timestampToDate(_tmp)
              ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          val _tmpEndDate: Date
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfEndDate)
          }
          _tmpEndDate = dateConverters.timestampToDate(_tmp_1)
              ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEventUrl: String?
          if (_stmt.isNull(_columnIndexOfEventUrl)) {
            _tmpEventUrl = null
          } else {
            _tmpEventUrl = _stmt.getText(_columnIndexOfEventUrl)
          }
          val _tmpTimezoneId: String
          _tmpTimezoneId = _stmt.getText(_columnIndexOfTimezoneId)
          val _tmpCover: String?
          if (_stmt.isNull(_columnIndexOfCover)) {
            _tmpCover = null
          } else {
            _tmpCover = _stmt.getText(_columnIndexOfCover)
          }
          val _tmpIsOnline: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
          // Any nonzero stored value reads as true, so both 1 and 5 give isOnline true.
          _tmpIsOnline = _tmp_2 != 0
          val _tmpEventStatus: EventStatus?
          if (_stmt.isNull(_columnIndexOfEventStatus)) {
            _tmpEventStatus = null
          } else {
            val _tmp_3: String
            _tmp_3 = _stmt.getText(_columnIndexOfEventStatus)
            // stringToStatus throws IllegalArgumentException for text that is not one of the
            // listed constant names.
            _tmpEventStatus = stringToStatus(_tmp_3)
          }
          val _tmpCacheKey: String
          _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpVenue: HomeEventCardVenue
          val _tmpName_1: String?
          if (_stmt.isNull(_columnIndexOfVenueName)) {
            _tmpName_1 = null
          } else {
            _tmpName_1 = _stmt.getText(_columnIndexOfVenueName)
          }
          _tmpVenue = HomeEventCardVenue(name = _tmpName_1)
          val _tmpGroup: HomeEventCardGroup
          val _tmpName_2: String
          // pod_name fills HomeEventCardGroup and is read as non-null text.
          _tmpName_2 = _stmt.getText(_columnIndexOfPodName)
          _tmpGroup = HomeEventCardGroup(name = _tmpName_2)
          val _tmpMeta: HomeEventCardMeta
          val _tmpAddress: HomeEventCardAddress?
          if (!(_stmt.isNull(_columnIndexOfCountryLongName) &&
                  _stmt.isNull(_columnIndexOfCountryShortName) &&
                  _stmt.isNull(_columnIndexOfCityLongName) &&
                  _stmt.isNull(_columnIndexOfCityShortName) &&
                  _stmt.isNull(_columnIndexOfStateLongName) &&
                  _stmt.isNull(_columnIndexOfStateShortName) &&
                  _stmt.isNull(_columnIndexOfPostalCodeLongName) &&
                  _stmt.isNull(_columnIndexOfPostalCodeShortName) &&
                  _stmt.isNull(_columnIndexOfNeighborhoodLongName) &&
                  _stmt.isNull(_columnIndexOfNeighborhoodShortName))) {
            // Each part becomes null only when both its long and short columns are NULL. Otherwise
            // a LocationDetails is built from the two columns.
            _tmpAddress = HomeEventCardAddress(country =
                if (_stmt.isNull(_columnIndexOfCountryLongName) &&
                    _stmt.isNull(_columnIndexOfCountryShortName)) null else {
                  LocationDetails(long = _stmt.getText(_columnIndexOfCountryLongName),
                    short = _stmt.getText(_columnIndexOfCountryShortName))
                }, city =
                if (_stmt.isNull(_columnIndexOfCityLongName) &&
                    _stmt.isNull(_columnIndexOfCityShortName)) null else {
                  LocationDetails(long = _stmt.getText(_columnIndexOfCityLongName),
                    short = _stmt.getText(_columnIndexOfCityShortName))
                }, state =
                if (_stmt.isNull(_columnIndexOfStateLongName) &&
                    _stmt.isNull(_columnIndexOfStateShortName)) null else {
                  LocationDetails(long = _stmt.getText(_columnIndexOfStateLongName),
                    short = _stmt.getText(_columnIndexOfStateShortName))
                }, postalCode =
                if (_stmt.isNull(_columnIndexOfPostalCodeLongName) &&
                    _stmt.isNull(_columnIndexOfPostalCodeShortName)) null else {
                  LocationDetails(long = _stmt.getText(_columnIndexOfPostalCodeLongName),
                    short = _stmt.getText(_columnIndexOfPostalCodeShortName))
                }, neighborhood =
                if (_stmt.isNull(_columnIndexOfNeighborhoodLongName) &&
                    _stmt.isNull(_columnIndexOfNeighborhoodShortName)) null else {
                  LocationDetails(long = _stmt.getText(_columnIndexOfNeighborhoodLongName),
                    short = _stmt.getText(_columnIndexOfNeighborhoodShortName))
                })
          } else {
            _tmpAddress = null
          }
          _tmpMeta = HomeEventCardMeta(address = _tmpAddress)
          _result.add(HomeEventCard(eventCardId = _tmpEventCardId, id = _tmpId, startDate =
              _tmpStartDate, endDate = _tmpEndDate, name = _tmpName, eventUrl = _tmpEventUrl,
              timezoneId = _tmpTimezoneId, cover = _tmpCover, isOnline = _tmpIsOnline, eventStatus
              = _tmpEventStatus, venue = _tmpVenue, group = _tmpGroup, meta = _tmpMeta, cacheKey =
              _tmpCacheKey, createdAt = _tmpCreatedAt))
        }
        _result
      }
    }
  }

  /**
   * This mapping must stay the exact inverse of stringToStatus, or stored statuses will not read
   * back as the same constants.
   */
  private fun statusToString(`value`: EventStatus): String = when (value) {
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
   * Matching is exact and case-sensitive, so the text "open" throws instead of mapping to OPEN.
   */
  private fun stringToStatus(`value`: String): EventStatus = when (value) {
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
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${value}")
  }

  public companion object {
    /**
     * Returns an empty list here. DateConverters is created directly in this class instead of
     * being supplied.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
