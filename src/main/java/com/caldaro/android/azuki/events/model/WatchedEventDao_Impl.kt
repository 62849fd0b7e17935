/*
 * Stores the events a user watches in the watched_event table and reads them back as paged
 * EventCard rows joined from event_card. Writes go through one insert adapter that replaces on
 * conflict, and each runs in a blocking write transaction. deleteAll runs as a suspending write
 * instead. Reading starts at findWatchedEvents, which hands a join query to a limit/offset
 * PagingSource. Each page then flows through convertRows, which turns every joined row into an
 * EventCard with its nested location, organizer, time, ticketing, compliance, details, group,
 * listing and misc parts. The database handle and the two converter instances are held per DAO and
 * shared by every call, and private when-blocks turn stored enum names back into constants.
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
import com.caldaro.android.azuki.events.data.Tag
import com.caldaro.android.azuki.checkout.data.TicketingOptions
import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.database.ListConverters
import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.events.data.Compliance
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.EventCardLocation
import com.caldaro.android.azuki.events.data.EventDetails
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.events.data.ListingOptions
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.events.data.MiscSettings
import com.caldaro.android.azuki.events.data.OrganizerInfo
import com.caldaro.android.azuki.events.data.SchedulingType
import com.caldaro.android.azuki.events.data.WatchedEvent
import kotlin.reflect.KClass

/**
 * Implements the abstract WatchedEventDao on one RoomDatabase. Every query and write here goes
 * through that database's connection helpers, so the instance keeps no state beyond the handle,
 * the insert adapter and the converters.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class WatchedEventDao_Impl(
  __db: RoomDatabase,
) : WatchedEventDao() {
  /**
   * Database whose connections every method borrows. It is set once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT text and binding logic shared by insert and insertAll, so both write rows in
   * exactly the same column order.
   */
  private val __insertionAdapterOfWatchedEvent: EntityInsertAdapter<WatchedEvent>

  /**
   * Turns stored UTC longs into the date values inside DateTime. One instance serves every row of
   * every page.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * Parses the text columns for tags, tickets and ticket order back into lists. The callers below
   * check for NULL first, so a NULL column is never passed to it.
   */
  private val __listConverters: ListConverters = ListConverters()
  init {
    this.__db = __db
    this.__insertionAdapterOfWatchedEvent = object : EntityInsertAdapter<WatchedEvent>() {
      // With INSERT OR REPLACE, a row that clashes on a unique or primary key is removed and the
      // new one is stored, so a clashing insert leaves one row. nullif turns a bound id of 0 into
      // NULL. For example, a WatchedEvent with id 0 is written with a NULL id instead of 0.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `watched_event` (`eventId`,`id`,`watchedEventCreatedAt`) VALUES (?,nullif(?, 0),?)"

      // Binds by position to the three placeholders: 1 is eventId, 2 is the id that nullif
      // inspects, and 3 is the creation time. Changing the column list in createQuery means
      // changing these indexes too.
      protected override fun bind(statement: SQLiteStatement, entity: WatchedEvent) {
        statement.bindText(1, entity.eventId)
        // Widened to Long for the 64-bit integer binding. An id of 0 here becomes NULL through the
        // nullif in the statement.
        statement.bindLong(2, entity.id.toLong())
        statement.bindLong(3, entity.createdAt.toLong())
      }
    }
  }

  /**
   * Runs synchronously on a writable connection inside a transaction, as set by the false (not
   * read-only) and true (in transaction) flags. It returns only after the row is written.
   */
  override fun insert(data: WatchedEvent): Unit = performBlocking(__db, false, true) { _connection ->
    __insertionAdapterOfWatchedEvent.insert(_connection, data)
  }

  /**
   * The whole list is written inside one transaction, so if a row throws, the rows already written
   * by the same call are rolled back. An empty list writes nothing.
   */
  override fun insertAll(list: List<WatchedEvent>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertionAdapterOfWatchedEvent.insert(_connection, list)
  }

  /**
   * Suspends instead of blocking, and removes every watched_event row without touching event_card.
   * Pages from findWatchedEvents then come back empty, because the inner join needs a matching
   * watched_event row.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.prepare("DELETE from watched_event").use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Each call builds a fresh PagingSource over the same join query. Page loading and row mapping
   * happen later, in convertRows.
   */
  public override fun findWatchedEvents(): PagingSource<Int, EventCard> {
    // The inner join keeps only event cards that have a watched_event row. Ordering by
    // watched_event.id fixes the row order, which keeps LIMIT/OFFSET pages from overlapping or
    // skipping rows between loads.
    val _sql: String = "SELECT * FROM event_card JOIN watched_event ON event_card.id = watched_event.eventId ORDER BY watched_event.id"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    // Naming both tables makes the source watch them. A write to event_card or watched_event
    // invalidates it, so a new watch, a deleteAll or a changed card leads to fresh pages.
    return object : LimitOffsetPagingSource<EventCard>(_rawQuery, __db, "event_card", "watched_event") {
      // Called once per page with the query already limited to that page. It runs read-only and
      // outside a transaction (true, false) and returns the mapped rows in query order.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<EventCard> = performSuspending(__db, true, false) { _connection ->
        val _stmtAndReturn: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Binds whatever arguments the wrapped page query carries. This must happen before the
        // first step, or its placeholders stay unbound.
        limitOffsetQuery.getBindingFunction().invoke(_stmtAndReturn)
        try {
          // Every column index is looked up once per page, before the loop, so the loop reads only
          // by position. getColumnIndexOrThrow throws when a name is absent from the result, so a
          // renamed column fails here on the first page instead of reading a wrong value.
          val _columnIndexOfSchedulingType: Int = getColumnIndexOrThrow(_stmtAndReturn, "schedulingType")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtAndReturn, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmtAndReturn, "name")
          val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmtAndReturn, "countryId")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmtAndReturn, "tags")
          val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationType")
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmtAndReturn, "groupId")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmtAndReturn, "status")
          val _columnIndexOfTicketsJson: Int = getColumnIndexOrThrow(_stmtAndReturn, "tickets")
          val _columnIndexOfExternalTicketingUrl: Int = getColumnIndexOrThrow(_stmtAndReturn, "externalTicketingUrl")
          // The event's own timestamp column is eventCreatedAt, while watched_event uses
          // watchedEventCreatedAt. The joined SELECT * row therefore holds both without a name
          // clash.
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmtAndReturn, "eventCreatedAt")
          val _columnIndexOfVenueCity: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueCity")
          val _columnIndexOfVenueMapUrl: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueMapUrl")
          val _columnIndexOfVenueName: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueName")
          val _columnIndexOfVenueCountryCode: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueCountryCode")
          val _columnIndexOfVenueStateShort: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueStateShort")
          val _columnIndexOfNeighborhoodShort: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_neighborhoodShort")
          val _columnIndexOfVenueCityShort: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueCityShort")
          val _columnIndexOfVenueGeoCoordinates: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueGeoCoordinates")
          val _columnIndexOfVenueStateLong: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueStateLong")
          val _columnIndexOfVenueUrl: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueUrl")
          val _columnIndexOfNeighborhoodLong: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_neighborhoodLong")
          val _columnIndexOfVenueCityLong: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueCityLong")
          val _columnIndexOfVenueAddress: Int = getColumnIndexOrThrow(_stmtAndReturn, "locationSettings_venueAddress")
          val _columnIndexOfEmergencyContact: Int = getColumnIndexOrThrow(_stmtAndReturn, "organizerInfo_emergencyContact")
          val _columnIndexOfOrganizerUserId: Int = getColumnIndexOrThrow(_stmtAndReturn, "organizerInfo_userId")
          val _columnIndexOfHasPayoutInfo: Int = getColumnIndexOrThrow(_stmtAndReturn, "organizerInfo_hasPayoutInfo")
          val _columnIndexOfOrganizerCountryId: Int = getColumnIndexOrThrow(_stmtAndReturn, "organizerInfo_countryId")
          val _columnIndexOfOrganizerName: Int = getColumnIndexOrThrow(_stmtAndReturn, "organizerInfo_name")
          val _columnIndexOfHasVerifiedStripeAccount: Int =
              getColumnIndexOrThrow(_stmtAndReturn, "organizerInfo_hasVerifiedStripeAccount")
          // Each DateTime is stored as two columns under a shared prefix: a timezone text and a
          // UTC long. Created, start, end and the ticketing sales cutoff all follow this pattern.
          val _columnIndexOfCreated_timezone: Int = getColumnIndexOrThrow(_stmtAndReturn, "created_timezone")
          val _columnIndexOfCreated_utc: Int = getColumnIndexOrThrow(_stmtAndReturn, "created_utc")
          val _columnIndexOfStart_timezone: Int = getColumnIndexOrThrow(_stmtAndReturn, "start_timezone")
          val _columnIndexOfStart_utc: Int = getColumnIndexOrThrow(_stmtAndReturn, "start_utc")
          val _columnIndexOfEnd_timezone: Int = getColumnIndexOrThrow(_stmtAndReturn, "end_timezone")
          val _columnIndexOfEnd_utc: Int = getColumnIndexOrThrow(_stmtAndReturn, "end_utc")
          val _columnIndexOfWillAllowTicketTransfer: Int =
              getColumnIndexOrThrow(_stmtAndReturn, "ticketingOptions_willAllowTicketTransfer")
          val _columnIndexOfMaxSalesCutoffExtension: Int =
              getColumnIndexOrThrow(_stmtAndReturn, "ticketingOptions_maxSalesCutoffExtension")
          val _columnIndexOfPurchaseLimit: Int = getColumnIndexOrThrow(_stmtAndReturn, "ticketingOptions_purchaseLimit")
          val _columnIndexOfMaxTicketsPerTransaction: Int =
              getColumnIndexOrThrow(_stmtAndReturn, "ticketingOptions_maxTicketsPerTransaction")
          val _columnIndexOfHasPromoCodes: Int = getColumnIndexOrThrow(_stmtAndReturn, "ticketingOptions_hasPromoCodes")
          val _columnIndexOfIsSalesCutoffExtendable: Int =
              getColumnIndexOrThrow(_stmtAndReturn, "ticketingOptions_isSalesCutoffExtendable")
          val _columnIndexOfSalesCutoffTimezone: Int =
              getColumnIndexOrThrow(_stmtAndReturn, "ticketingOptions_salesCutoff_timezone")
          val _columnIndexOfSalesCutoffUtc: Int = getColumnIndexOrThrow(_stmtAndReturn, "ticketingOptions_salesCutoff_utc")
          val _columnIndexOfTransactionLawUrl: Int = getColumnIndexOrThrow(_stmtAndReturn, "compliance_transactionLawUrl")
          val _columnIndexOfAreTicketsMonetized: Int = getColumnIndexOrThrow(_stmtAndReturn, "compliance_areTicketsMonetized")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmtAndReturn, "details_description")
          val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmtAndReturn, "details_subtitle")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmtAndReturn, "details_coverUrl")
          val _columnIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmtAndReturn, "details_subdomain")
          val _columnIndexOfLongUrl: Int = getColumnIndexOrThrow(_stmtAndReturn, "details_longUrl")
          val _columnIndexOfShortUrl: Int = getColumnIndexOrThrow(_stmtAndReturn, "details_shortUrl")
          // The embedded Group's columns are group_id and group_name. They are separate from the
          // plain groupId text column that later fills _item.groupId.
          val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmtAndReturn, "group_id")
          val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmtAndReturn, "group_name")
          val _columnIndexOfSelection: Int = getColumnIndexOrThrow(_stmtAndReturn, "listingOptions_isSelection")
          val _columnIndexOfTicketsOrder: Int = getColumnIndexOrThrow(_stmtAndReturn, "listingOptions_ticketsOrder")
          val _columnIndexOfShowAttendeesCount: Int =
              getColumnIndexOrThrow(_stmtAndReturn, "listingOptions_showAttendeesCount")
          val _columnIndexOfShowAttendeesName: Int =
              getColumnIndexOrThrow(_stmtAndReturn, "listingOptions_showAttendeesName")
          val _columnIndexOfRestrictedEventType: Int =
              getColumnIndexOrThrow(_stmtAndReturn, "listingOptions_isRestrictedEventType")
          val _columnIndexOfTicketMode: Int = getColumnIndexOrThrow(_stmtAndReturn, "miscSettings_ticketMode")
          val _columnIndexOfVideoSource: Int = getColumnIndexOrThrow(_stmtAndReturn, "miscSettings_videoSource")
          val _columnIndexOfEventAdHtml: Int = getColumnIndexOrThrow(_stmtAndReturn, "miscSettings_eventAdHtml")
          val _columnIndexOfHasAiCoverImage: Int = getColumnIndexOrThrow(_stmtAndReturn, "miscSettings_hasAiCoverImage")
          // Collects one EventCard per stepped row. An offset past the last row yields an empty
          // list.
          val _result: MutableList<EventCard> = mutableListOf()
          // step returns true while a row is available. Each pass builds one card from the current
          // row before moving on.
          while (_stmtAndReturn.step()) {
            val _item: EventCard
            val _tmpSchedulingType: SchedulingType?
            if (_stmtAndReturn.isNull(_columnIndexOfSchedulingType)) {
              _tmpSchedulingType = null
            } else {
              // A NULL schedulingType yields a null enum. Any text that matches no constant makes
              // the mapper throw, which aborts the whole page.
              _tmpSchedulingType = __schedulingType_stringToEnum(_stmtAndReturn.getText(_columnIndexOfSchedulingType))
            }
            // Location is built for every row. When all thirteen venue columns are NULL, every
            // field of the EventCardLocation is null rather than the location itself.
            val _tmpLocationSettings: EventCardLocation
            val _tmpVenueCity: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueCity)) {
              _tmpVenueCity = null
            } else {
              _tmpVenueCity = _stmtAndReturn.getText(_columnIndexOfVenueCity)
            }
            val _tmpVenueMapUrl: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueMapUrl)) {
              _tmpVenueMapUrl = null
            } else {
              _tmpVenueMapUrl = _stmtAndReturn.getText(_columnIndexOfVenueMapUrl)
            }
            val _tmpVenueName: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueName)) {
              _tmpVenueName = null
            } else {
              _tmpVenueName = _stmtAndReturn.getText(_columnIndexOfVenueName)
            }
            val _tmpVenueCountryCode: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueCountryCode)) {
              _tmpVenueCountryCode = null
            } else {
              _tmpVenueCountryCode = _stmtAndReturn.getText(_columnIndexOfVenueCountryCode)
            }
            val _tmpVenueStateShort: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueStateShort)) {
              _tmpVenueStateShort = null
            } else {
              _tmpVenueStateShort = _stmtAndReturn.getText(_columnIndexOfVenueStateShort)
            }
            val _tmpNeighborhoodShort: String?
            if (_stmtAndReturn.isNull(_columnIndexOfNeighborhoodShort)) {
              _tmpNeighborhoodShort = null
            } else {
              _tmpNeighborhoodShort = _stmtAndReturn.getText(_columnIndexOfNeighborhoodShort)
            }
            val _tmpVenueCityShort: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueCityShort)) {
              _tmpVenueCityShort = null
            } else {
              _tmpVenueCityShort = _stmtAndReturn.getText(_columnIndexOfVenueCityShort)
            }
            val _tmpVenueGeoCoordinates: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueGeoCoordinates)) {
              _tmpVenueGeoCoordinates = null
            } else {
              _tmpVenueGeoCoordinates = _stmtAndReturn.getText(_columnIndexOfVenueGeoCoordinates)
            }
            val _tmpVenueStateLong: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueStateLong)) {
              _tmpVenueStateLong = null
            } else {
              _tmpVenueStateLong = _stmtAndReturn.getText(_columnIndexOfVenueStateLong)
            }
            val _tmpVenueUrl: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueUrl)) {
              _tmpVenueUrl = null
            } else {
              _tmpVenueUrl = _stmtAndReturn.getText(_columnIndexOfVenueUrl)
            }
            val _tmpNeighborhoodLong: String?
            if (_stmtAndReturn.isNull(_columnIndexOfNeighborhoodLong)) {
              _tmpNeighborhoodLong = null
            } else {
              _tmpNeighborhoodLong = _stmtAndReturn.getText(_columnIndexOfNeighborhoodLong)
            }
            val _tmpVenueCityLong: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueCityLong)) {
              _tmpVenueCityLong = null
            } else {
              _tmpVenueCityLong = _stmtAndReturn.getText(_columnIndexOfVenueCityLong)
            }
            val _tmpVenueAddress: String?
            if (_stmtAndReturn.isNull(_columnIndexOfVenueAddress)) {
              _tmpVenueAddress = null
            } else {
              _tmpVenueAddress = _stmtAndReturn.getText(_columnIndexOfVenueAddress)
            }
            // The arguments are positional and nine of them are String?, so a reordered
            // constructor parameter list would swap values here without a type error.
            _tmpLocationSettings =
                EventCardLocation(_tmpVenueCity,_tmpVenueMapUrl,_tmpVenueName,_tmpVenueCountryCode,_tmpVenueStateShort,_tmpNeighborhoodShort,_tmpVenueCityShort,_tmpVenueGeoCoordinates,_tmpVenueStateLong,_tmpVenueUrl,_tmpNeighborhoodLong,_tmpVenueCityLong,_tmpVenueAddress)
            // OrganizerInfo has no all-columns-NULL check, so every card gets one. Its userId and
            // name are read without a NULL check.
            val _tmpOrganizerInfo: com.caldaro.android.azuki.events.data.OrganizerInfo
            val _tmpEmergencyContact: String?
            if (_stmtAndReturn.isNull(_columnIndexOfEmergencyContact)) {
              _tmpEmergencyContact = null
            } else {
              _tmpEmergencyContact = _stmtAndReturn.getText(_columnIndexOfEmergencyContact)
            }
            val _tmpUserId: Int
            // getLong then toInt keeps the low 32 bits, so a stored 4294967297 becomes 1. The same
            // holds for every Int read in this loop.
            _tmpUserId = _stmtAndReturn.getLong(_columnIndexOfOrganizerUserId).toInt()
            val _tmpHasPayoutInfo: Boolean?
            val _tmp: Int?
            if (_stmtAndReturn.isNull(_columnIndexOfHasPayoutInfo)) {
              _tmp = null
            } else {
              _tmp = _stmtAndReturn.getLong(_columnIndexOfHasPayoutInfo).toInt()
            }
            // Booleans are stored as integers. NULL stays null, 0 becomes false, and any other
            // value, say 2, becomes true.
            _tmpHasPayoutInfo = _tmp?.let { it != 0 }
            val _tmpCountryId: Int?
            if (_stmtAndReturn.isNull(_columnIndexOfOrganizerCountryId)) {
              _tmpCountryId = null
            } else {
              _tmpCountryId = _stmtAndReturn.getLong(_columnIndexOfOrganizerCountryId).toInt()
            }
            val _tmpName: String
            _tmpName = _stmtAndReturn.getText(_columnIndexOfOrganizerName)
            val _tmpHasVerifiedStripeAccount: Boolean?
            val _tmp_1: Int?
            if (_stmtAndReturn.isNull(_columnIndexOfHasVerifiedStripeAccount)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmtAndReturn.getLong(_columnIndexOfHasVerifiedStripeAccount).toInt()
            }
            _tmpHasVerifiedStripeAccount = _tmp_1?.let { it != 0 }
            _tmpOrganizerInfo =
                OrganizerInfo(_tmpEmergencyContact,_tmpUserId,_tmpHasPayoutInfo,_tmpCountryId,_tmpName,_tmpHasVerifiedStripeAccount)
            // Embedded values are null only when all of their columns are null.
            val _tmpCreated: DateTime?
            val _tmpCreated_timezone: String
            val _tmpCreated_utc: Long?
            if (_stmtAndReturn.isNull(_columnIndexOfCreated_timezone) && _stmtAndReturn.isNull(_columnIndexOfCreated_utc)) {
              _tmpCreated = null
            } else {
              // Reached when at least one of the two created columns is non-NULL. The timezone is
              // then read as non-null text, while the UTC value may still be null and is passed to
              // timestampToDate as it is.
              _tmpCreated_timezone = _stmtAndReturn.getText(_columnIndexOfCreated_timezone)
              if (_stmtAndReturn.isNull(_columnIndexOfCreated_utc)) {
                _tmpCreated_utc = null
              } else {
                _tmpCreated_utc = _stmtAndReturn.getLong(_columnIndexOfCreated_utc)
              }
              _tmpCreated =
                  DateTime(_tmpCreated_timezone,__dateConverters.timestampToDate(_tmpCreated_utc))
            }
            // Start and end have no all-NULL check, so both are set on every card even when their
            // UTC column is NULL.
            val _tmpStart: DateTime
            val _tmpStart_timezone: String
            _tmpStart_timezone = _stmtAndReturn.getText(_columnIndexOfStart_timezone)
            val _tmpStart_utc: Long?
            if (_stmtAndReturn.isNull(_columnIndexOfStart_utc)) {
              _tmpStart_utc = null
            } else {
              _tmpStart_utc = _stmtAndReturn.getLong(_columnIndexOfStart_utc)
            }
            _tmpStart =
                DateTime(_tmpStart_timezone,__dateConverters.timestampToDate(_tmpStart_utc))
            val _tmpEnd: DateTime
            val _tmpEnd_timezone: String
            _tmpEnd_timezone = _stmtAndReturn.getText(_columnIndexOfEnd_timezone)
            val _tmpEnd_utc: Long?
            if (_stmtAndReturn.isNull(_columnIndexOfEnd_utc)) {
              _tmpEnd_utc = null
            } else {
              _tmpEnd_utc = _stmtAndReturn.getLong(_columnIndexOfEnd_utc)
            }
            _tmpEnd = DateTime(_tmpEnd_timezone,__dateConverters.timestampToDate(_tmpEnd_utc))
            // TicketingOptions is null only when all eight of its columns are NULL. If any one has
            // a value, the non-null fields willAllowTicketTransfer, purchaseLimit and
            // hasPromoCodes are read without a NULL check.
            val _tmpTicketingOptions: TicketingOptions?
            if (_stmtAndReturn.isNull(_columnIndexOfWillAllowTicketTransfer) && _stmtAndReturn.isNull(_columnIndexOfMaxSalesCutoffExtension) && _stmtAndReturn.isNull(_columnIndexOfPurchaseLimit) && _stmtAndReturn.isNull(_columnIndexOfMaxTicketsPerTransaction) && _stmtAndReturn.isNull(_columnIndexOfHasPromoCodes) && _stmtAndReturn.isNull(_columnIndexOfIsSalesCutoffExtendable) && _stmtAndReturn.isNull(_columnIndexOfSalesCutoffTimezone) && _stmtAndReturn.isNull(_columnIndexOfSalesCutoffUtc)) {
              _tmpTicketingOptions = null
            } else {
              val _tmpWillAllowTicketTransfer: Boolean
              val _tmp_2: Int
              _tmp_2 = _stmtAndReturn.getLong(_columnIndexOfWillAllowTicketTransfer).toInt()
              _tmpWillAllowTicketTransfer = _tmp_2 != 0
              val _tmpMaxSalesCutoffExtension: Boolean?
              val _tmp_3: Int?
              if (_stmtAndReturn.isNull(_columnIndexOfMaxSalesCutoffExtension)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmtAndReturn.getLong(_columnIndexOfMaxSalesCutoffExtension).toInt()
              }
              _tmpMaxSalesCutoffExtension = _tmp_3?.let { it != 0 }
              val _tmpPurchaseLimit: Int
              _tmpPurchaseLimit = _stmtAndReturn.getLong(_columnIndexOfPurchaseLimit).toInt()
              val _tmpMaxTicketsPerTransaction: Int?
              if (_stmtAndReturn.isNull(_columnIndexOfMaxTicketsPerTransaction)) {
                _tmpMaxTicketsPerTransaction = null
              } else {
                _tmpMaxTicketsPerTransaction = _stmtAndReturn.getLong(_columnIndexOfMaxTicketsPerTransaction).toInt()
              }
              val _tmpHasPromoCodes: Boolean
              val _tmp_4: Int
              _tmp_4 = _stmtAndReturn.getLong(_columnIndexOfHasPromoCodes).toInt()
              _tmpHasPromoCodes = _tmp_4 != 0
              val _tmpIsSalesCutoffExtendable: Boolean?
              val _tmp_5: Int?
              if (_stmtAndReturn.isNull(_columnIndexOfIsSalesCutoffExtendable)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmtAndReturn.getLong(_columnIndexOfIsSalesCutoffExtendable).toInt()
              }
              _tmpIsSalesCutoffExtendable = _tmp_5?.let { it != 0 }
              // The sales cutoff is a DateTime nested inside TicketingOptions, with no all-NULL
              // check of its own. It is therefore present whenever TicketingOptions is.
              val _tmpSalesCutoff: com.caldaro.android.azuki.data.models.DateTime
              val _tmpSalesCutoff_timezone: String
              _tmpSalesCutoff_timezone = _stmtAndReturn.getText(_columnIndexOfSalesCutoffTimezone)
              val _tmpSalesCutoff_utc: Long?
              if (_stmtAndReturn.isNull(_columnIndexOfSalesCutoffUtc)) {
                _tmpSalesCutoff_utc = null
              } else {
                _tmpSalesCutoff_utc = _stmtAndReturn.getLong(_columnIndexOfSalesCutoffUtc)
              }
              _tmpSalesCutoff =
                  DateTime(_tmpSalesCutoff_timezone,__dateConverters.timestampToDate(_tmpSalesCutoff_utc))
              // salesCutoff is passed fourth, after purchaseLimit, although it is read last. The
              // arguments are positional, so this order is the one that must match the
              // constructor.
              _tmpTicketingOptions =
                  TicketingOptions(_tmpWillAllowTicketTransfer,_tmpMaxSalesCutoffExtension,_tmpPurchaseLimit,_tmpSalesCutoff,_tmpMaxTicketsPerTransaction,_tmpHasPromoCodes,_tmpIsSalesCutoffExtendable)
            }
            // Compliance is null only when both of its columns are NULL. Otherwise
            // areTicketsMonetized is read as a non-null flag next to the optional URL.
            val _tmpCompliance: Compliance?
            if (_stmtAndReturn.isNull(_columnIndexOfTransactionLawUrl) && _stmtAndReturn.isNull(_columnIndexOfAreTicketsMonetized)) {
              _tmpCompliance = null
            } else {
              val _tmpTransactionLawUrl: String?
              if (_stmtAndReturn.isNull(_columnIndexOfTransactionLawUrl)) {
                _tmpTransactionLawUrl = null
              } else {
                _tmpTransactionLawUrl = _stmtAndReturn.getText(_columnIndexOfTransactionLawUrl)
              }
              val _tmpAreTicketsMonetized: Boolean
              val _tmp_8: Int
              _tmp_8 = _stmtAndReturn.getLong(_columnIndexOfAreTicketsMonetized).toInt()
              _tmpAreTicketsMonetized = _tmp_8 != 0
              _tmpCompliance = Compliance(_tmpTransactionLawUrl,_tmpAreTicketsMonetized)
            }
            // EventDetails is built for every row. description and longUrl are read as non-null
            // text, while the other four fields may be null.
            val _tmpDetails: EventDetails
            val _tmpDescription: String
            _tmpDescription = _stmtAndReturn.getText(_columnIndexOfDescription)
            val _tmpSubtitle: String?
            if (_stmtAndReturn.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmtAndReturn.getText(_columnIndexOfSubtitle)
            }
            val _tmpCoverUrl: String?
            if (_stmtAndReturn.isNull(_columnIndexOfCoverUrl)) {
              _tmpCoverUrl = null
            } else {
              _tmpCoverUrl = _stmtAndReturn.getText(_columnIndexOfCoverUrl)
            }
            val _tmpSubdomain: String?
            if (_stmtAndReturn.isNull(_columnIndexOfSubdomain)) {
              _tmpSubdomain = null
            } else {
              _tmpSubdomain = _stmtAndReturn.getText(_columnIndexOfSubdomain)
            }
            val _tmpLongUrl: String
            _tmpLongUrl = _stmtAndReturn.getText(_columnIndexOfLongUrl)
            val _tmpShortUrl: String?
            if (_stmtAndReturn.isNull(_columnIndexOfShortUrl)) {
              _tmpShortUrl = null
            } else {
              _tmpShortUrl = _stmtAndReturn.getText(_columnIndexOfShortUrl)
            }
            _tmpDetails =
                EventDetails(_tmpDescription,_tmpSubtitle,_tmpCoverUrl,_tmpSubdomain,_tmpLongUrl,_tmpShortUrl)
            // Group is null only when both group_id and group_name are NULL. Otherwise both are
            // read without a NULL check.
            val _tmpGroup: Group?
            if (_stmtAndReturn.isNull(_columnIndexOfId_1) && _stmtAndReturn.isNull(_columnIndexOfName_1)) {
              _tmpGroup = null
            } else {
              val _tmpId: Int
              _tmpId = _stmtAndReturn.getLong(_columnIndexOfId_1).toInt()
              val _tmpName_1: String
              _tmpName_1 = _stmtAndReturn.getText(_columnIndexOfName_1)
              _tmpGroup = Group(_tmpId,_tmpName_1)
            }
            // ListingOptions is null only when all five listing columns are NULL. Inside it,
            // ticketsOrder stays null when its column is NULL, and otherwise its text goes through
            // toIntList.
            val _tmpListingOptions: ListingOptions?
            if (_stmtAndReturn.isNull(_columnIndexOfSelection) && _stmtAndReturn.isNull(_columnIndexOfTicketsOrder) && _stmtAndReturn.isNull(_columnIndexOfShowAttendeesCount) && _stmtAndReturn.isNull(_columnIndexOfShowAttendeesName) && _stmtAndReturn.isNull(_columnIndexOfRestrictedEventType)) {
              _tmpListingOptions = null
            } else {
              val _tmpSelection: Boolean
              val _tmp_9: Int
              _tmp_9 = _stmtAndReturn.getLong(_columnIndexOfSelection).toInt()
              _tmpSelection = _tmp_9 != 0
              val _tmpTicketsOrder: List<Int>?
              val _tmpTicketsOrder_1: String?
              if (_stmtAndReturn.isNull(_columnIndexOfTicketsOrder)) {
                _tmpTicketsOrder_1 = null
              } else {
                _tmpTicketsOrder_1 = _stmtAndReturn.getText(_columnIndexOfTicketsOrder)
              }
              val _tmp_10: List<Int>?
              if (_tmpTicketsOrder_1 == null) {
                _tmp_10 = null
              } else {
                _tmp_10 = __listConverters.toIntList(_tmpTicketsOrder_1)
              }
              _tmpTicketsOrder = _tmp_10
              val _tmpShowAttendeesCount: Boolean
              val _tmp_11: Int
              _tmp_11 = _stmtAndReturn.getLong(_columnIndexOfShowAttendeesCount).toInt()
              _tmpShowAttendeesCount = _tmp_11 != 0
              val _tmpShowAttendeesName: Boolean
              val _tmp_12: Int
              _tmp_12 = _stmtAndReturn.getLong(_columnIndexOfShowAttendeesName).toInt()
              _tmpShowAttendeesName = _tmp_12 != 0
              val _tmpRestrictedEventType: Boolean?
              val _tmp_13: Int?
              if (_stmtAndReturn.isNull(_columnIndexOfRestrictedEventType)) {
                _tmp_13 = null
              } else {
                _tmp_13 = _stmtAndReturn.getLong(_columnIndexOfRestrictedEventType).toInt()
              }
              _tmpRestrictedEventType = _tmp_13?.let { it != 0 }
              _tmpListingOptions = ListingOptions(_tmpSelection,_tmpTicketsOrder,_tmpShowAttendeesCount,_tmpShowAttendeesName,_tmpRestrictedEventType)
            }
            // MiscSettings is null only when all four of its columns are NULL. When it is built,
            // ticketMode and hasAiCoverImage are read as non-null values.
            val _tmpMiscSettings: MiscSettings?
            if (_stmtAndReturn.isNull(_columnIndexOfTicketMode) && _stmtAndReturn.isNull(_columnIndexOfVideoSource) && _stmtAndReturn.isNull(_columnIndexOfEventAdHtml) && _stmtAndReturn.isNull(_columnIndexOfHasAiCoverImage)) {
              _tmpMiscSettings = null
            } else {
              val _tmpTicketMode: Int
              _tmpTicketMode = _stmtAndReturn.getLong(_columnIndexOfTicketMode).toInt()
              val _tmpVideoSource: String?
              if (_stmtAndReturn.isNull(_columnIndexOfVideoSource)) {
                _tmpVideoSource = null
              } else {
                _tmpVideoSource = _stmtAndReturn.getText(_columnIndexOfVideoSource)
              }
              val _tmpEventAdHtml: String?
              if (_stmtAndReturn.isNull(_columnIndexOfEventAdHtml)) {
                _tmpEventAdHtml = null
              } else {
                _tmpEventAdHtml = _stmtAndReturn.getText(_columnIndexOfEventAdHtml)
              }
              val _tmpHasAiCoverImage: Boolean
              val _tmp_14: Int
              _tmp_14 = _stmtAndReturn.getLong(_columnIndexOfHasAiCoverImage).toInt()
              _tmpHasAiCoverImage = _tmp_14 != 0
              _tmpMiscSettings =
                  MiscSettings(_tmpTicketMode,_tmpVideoSource,_tmpEventAdHtml,_tmpHasAiCoverImage)
            }
            // Only location, organizer and scheduling type go through the constructor. The
            // remaining fields are assigned afterwards through the card's mutable properties.
            _item =
                EventCard(_tmpLocationSettings,_tmpOrganizerInfo,_tmpSchedulingType)
            _item.id = _stmtAndReturn.getText(_columnIndexOfId)
            _item.name = _stmtAndReturn.getText(_columnIndexOfName)
            _item.countryId = _stmtAndReturn.getText(_columnIndexOfCountryId)
            val _tmpTags: List<Tag>?
            val _tmpTags_1: String?
            if (_stmtAndReturn.isNull(_columnIndexOfTags)) {
              _tmpTags_1 = null
            } else {
              _tmpTags_1 = _stmtAndReturn.getText(_columnIndexOfTags)
            }
            val _tmp_15: List<Tag>?
            if (_tmpTags_1 == null) {
              _tmp_15 = null
            } else {
              // Tags text reaches toTags only when the column is non-NULL. A NULL column leaves
              // tags null rather than an empty list.
              _tmp_15 = __listConverters.toTags(_tmpTags_1)
            }
            _tmpTags = _tmp_15
            _item.tags = _tmpTags
            // Unlike status, locationType has no NULL check. Its text must be ONLINE or PHYSICAL,
            // or the mapper throws.
            _item.locationType = __locationType_stringToEnum(_stmtAndReturn.getText(_columnIndexOfLocationType))
            _item.groupId = if (_stmtAndReturn.isNull(_columnIndexOfGroupId)) null else _stmtAndReturn.getText(_columnIndexOfGroupId)
            // A NULL status gives null. Any other value goes through the status mapper, so the
            // text OPEN becomes EventStatus.OPEN.
            _item.status = if (_stmtAndReturn.isNull(_columnIndexOfStatus)) null else __eventStatus_stringToEnum(_stmtAndReturn.getText(_columnIndexOfStatus))
            val _tmpTicketsJson: String?
            if (_stmtAndReturn.isNull(_columnIndexOfTicketsJson)) {
              _tmpTicketsJson = null
            } else {
              _tmpTicketsJson = _stmtAndReturn.getText(_columnIndexOfTicketsJson)
            }
            // Tickets text is parsed by toTickets only when it is present. NULL leaves tickets
            // null.
            val _tmpTickets = if (_tmpTicketsJson == null) null else __listConverters.toTickets(_tmpTicketsJson)
            _item.tickets = _tmpTickets
            _item.externalTicketingUrl = if (_stmtAndReturn.isNull(_columnIndexOfExternalTicketingUrl)) null else _stmtAndReturn.getText(_columnIndexOfExternalTicketingUrl)
            // Read as a raw Long with no NULL check. It is kept apart from the created DateTime
            // that is assigned next.
            _item.createdAt = _stmtAndReturn.getLong(_columnIndexOfCreatedAt)
            _item.created = _tmpCreated
            _item.start = _tmpStart
            _item.end = _tmpEnd
            _item.ticketingOptions = _tmpTicketingOptions
            _item.compliance = _tmpCompliance
            _item.details = _tmpDetails
            _item.group = _tmpGroup
            _item.listingOptions = _tmpListingOptions
            _item.miscSettings = _tmpMiscSettings
            _result.add(_item)
          }
          // The list is the value of the try block. It is returned after finally has closed the
          // statement.
          _result
        } finally {
          // Runs on success and also when a lookup, conversion or enum mapping throws, so the
          // prepared statement is released either way.
          _stmtAndReturn.close()
        }
      }
    }
  }

  /**
   * Matches the stored name exactly and case-sensitively, so the text open matches nothing and
   * throws. Only these fifteen names are accepted, and a constant added to EventStatus needs a
   * branch here before rows holding it can be read.
   */
  private fun __eventStatus_stringToEnum(_value: String): EventStatus = when (_value) {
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
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Accepts two names. Anything else, including lowercase forms, throws IllegalArgumentException,
   * which ends the page load in convertRows.
   */
  private fun __locationType_stringToEnum(_value: String): LocationType = when (_value) {
    "ONLINE" -> LocationType.ONLINE
    "PHYSICAL" -> LocationType.PHYSICAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Called only for non-NULL schedulingType text. RECURRING, SESSION and SINGLE are accepted, and
   * any other text throws.
   */
  private fun __schedulingType_stringToEnum(_value: String): SchedulingType = when (_value) {
    "RECURRING" -> SchedulingType.RECURRING
    "SESSION" -> SchedulingType.SESSION
    "SINGLE" -> SchedulingType.SINGLE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * getRequiredConverters returns an empty list, so no converter instances are supplied from
   * outside. This DAO builds its DateConverters and ListConverters in its own fields.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
