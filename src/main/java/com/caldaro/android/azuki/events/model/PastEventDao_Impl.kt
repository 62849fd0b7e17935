/*
 * Stores links between past events and pods in the past_event table and reads event cards joined
 * to those links from a Room database. Writes go through one insert adapter or a direct DELETE
 * statement. Both read paths run the same join of event_card with past_event, filter on
 * event_card.group_id and order by past_event.id. They then map each row into an EventCard with
 * the same column-by-column rules. findPastEventsByPod hands this mapping to a paging source that
 * loads page by page, while getCardsByPodId runs it once with a caller-supplied LIMIT. The three
 * private enum mappers are shared by both read paths, and each throws on text it does not
 * recognise.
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
import com.caldaro.android.azuki.checkout.`data`.TicketingOptions
import com.caldaro.android.azuki.`data`.database.DateConverters
import com.caldaro.android.azuki.`data`.database.ListConverters
import com.caldaro.android.azuki.`data`.models.DateTime
import com.caldaro.android.azuki.`data`.models.event.PastEvent
import com.caldaro.android.azuki.events.`data`.Compliance
import com.caldaro.android.azuki.events.`data`.EventCard
import com.caldaro.android.azuki.events.`data`.EventCardLocation
import com.caldaro.android.azuki.events.`data`.EventDetails
import com.caldaro.android.azuki.events.`data`.EventStatus
import com.caldaro.android.azuki.events.`data`.Group
import com.caldaro.android.azuki.events.`data`.ListingOptions
import com.caldaro.android.azuki.events.`data`.LocationType
import com.caldaro.android.azuki.events.`data`.MiscSettings
import com.caldaro.android.azuki.events.`data`.OrganizerInfo
import com.caldaro.android.azuki.events.`data`.SchedulingType
import java.util.Date
import kotlin.reflect.KClass

/**
 * Implements PastEventDao on top of a single RoomDatabase. The suppressed warnings cover two
 * things: the constructor parameter that has the same name as the __db field, and the
 * underscore-prefixed local names used in every method. No state is held besides the database
 * handle, two converter instances and the insert adapter, and none of them changes after
 * construction.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class PastEventDao_Impl(
  __db: RoomDatabase,
) : PastEventDao() {
  /**
   * Database handle used by every query and write in this class. It is assigned once in init from
   * the constructor parameter of the same name and is never replaced, so all methods share the
   * same connection pool and invalidation tracking.
   */
  private val __db: RoomDatabase

  /**
   * Turns the nullable utc Long of each timezone/utc column pair into the Date stored in a
   * DateTime. It is instantiated here rather than supplied from outside, which matches the empty
   * list returned by getRequiredConverters.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * Decodes three TEXT columns into list values: tags, tickets and listingOptions_ticketsOrder. A
   * single instance is shared by every row of every read.
   */
  private val __listConverters: ListConverters = ListConverters()

  /**
   * Shared by insert and insertAll, so both use the same SQL and the same binding order. It is
   * assigned in init and never replaced.
   */
  private val __insertAdapterOfPastEvent: EntityInsertAdapter<PastEvent>

  /**
   * Both final fields are assigned here exactly once, when the DAO is constructed, before any
   * method can run.
   */
  init {
    this.__db = __db
    // Because the statement is INSERT OR REPLACE, a row whose key collides with an existing row
    // deletes that row and writes the new values instead of raising a constraint error. For
    // example, inserting a PastEvent with id 7 twice leaves one row 7 that holds the second call's
    // podId, eventId and createdAt.
    this.__insertAdapterOfPastEvent = object : EntityInsertAdapter<PastEvent>() {
      // An id of 0 is bound as NULL so that SQLite assigns a new row id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `past_event` (`podId`,`eventId`,`id`,`pastEventCreatedAt`) VALUES (?,?,nullif(?, 0),?)"

      // Binds the four placeholders in the column order listed in createQuery: podId, eventId, id,
      // then createdAt. Each value is widened to Long. Adding or reordering columns in the SQL
      // requires changing these indices in step, or values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: PastEvent) {
        statement.bindLong(1, entity.podId.toLong())
        statement.bindLong(2, entity.eventId.toLong())
        // The id is bound as given, including 0. The switch to NULL happens inside SQLite through
        // the placeholder's nullif, so an id of 12 is stored as 12.
        statement.bindLong(3, entity.id.toLong())
        // The entity's createdAt goes into the pastEventCreatedAt column. That column is distinct
        // from event_card's eventCreatedAt, which the read paths use for the card's own createdAt.
        statement.bindLong(4, entity.createdAt.toLong())
      }
    }
  }

  /**
   * Writes one PastEvent on a writable connection inside a transaction and blocks the calling
   * thread until the write completes. A conflicting row is replaced silently rather than reported.
   */
  override fun insert(data: PastEvent): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPastEvent.insert(_connection, data)
  }

  /**
   * Inserts every element through the same adapter within one transaction. If any row throws, the
   * batch is rolled back as a whole. An empty list performs no inserts.
   */
  override fun insertAll(list: List<PastEvent>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPastEvent.insert(_connection, list)
  }

  /**
   * Suspending delete of every past_event row whose podId matches, run on a writable connection
   * inside a transaction. A podId with no rows deletes nothing and raises no error. Only
   * past_event is changed, so the joined event_card rows stay. Because findPastEventsByPod's
   * paging sources watch past_event, this write invalidates any that are live.
   */
  public override suspend fun deleteByPodId(podId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM past_event WHERE podId = ?"
    // The statement is prepared on the connection handed to the block and must be closed before
    // the block returns. The finally below ensures this even when binding or stepping throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, podId.toLong())
      // A DELETE produces no result rows, so one step runs it to completion and its Boolean result
      // is not needed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns a paging source over cards linked to past events. The filter is event_card.group_id
   * equal to podId; past_event.podId is not part of the WHERE clause. Rows are ordered by
   * past_event.id. Without an ORDER BY, SQL gives no fixed row order, so the limit/offset pages
   * built on this query could overlap or skip rows between loads.
   */
  public override fun findPastEventsByPod(podId: Int): PagingSource<Int, EventCard> {
    val _sql: String = "SELECT * FROM event_card JOIN past_event ON event_card.id = past_event.eventId WHERE event_card.group_id = ? ORDER BY past_event.id"
    // Holds only the base SQL and a lambda that binds podId at index 1. The paging source wraps
    // this SQL with its own LIMIT and OFFSET, and reuses the lambda every time it prepares a page
    // or count query.
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, podId.toLong())
    }
    // The two table names passed here are the tables the source watches. Any write to event_card
    // or past_event invalidates the source, and the pager must then create a new one through this
    // method. The source also runs its own count over the same filtered query to size the list.
    return object : LimitOffsetPagingSource<EventCard>(_rawQuery, __db, "event_card", "past_event") {
      /**
       * Called once per page with the SQL already extended by the page's LIMIT and OFFSET. It runs
       * on a read-only connection outside a transaction and maps the rows in the order the
       * statement yields them.
       */
      protected override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
      ): List<EventCard> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Applies the query's bindings to the freshly prepared statement: podId plus the page
        // bounds. In SQLite an unbound parameter acts as NULL, and group_id = NULL is never true,
        // so skipping this call would return an empty page.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Every column index is resolved by name once per page, before the first step. A name
          // missing from the result set makes getColumnIndexOrThrow throw. A column renamed in the
          // table but not in these strings therefore fails on the first load instead of reading
          // the wrong column.
          val _columnIndexOfSchedulingType: Int = getColumnIndexOrThrow(_stmt, "schedulingType")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfEventName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
          val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
          // groupId is a separate column from group_id. groupId is copied as text into the card's
          // groupId, while group_id drives the WHERE clause and the embedded Group.
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfTickets: Int = getColumnIndexOrThrow(_stmt, "tickets")
          val _columnIndexOfExternalTicketingUrl: Int = getColumnIndexOrThrow(_stmt, "externalTicketingUrl")
          // The card's createdAt comes from eventCreatedAt. SELECT * also returns past_event's
          // podId, eventId and pastEventCreatedAt, but none of them is mapped into the card.
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "eventCreatedAt")
          val _columnIndexOfVenueCity: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCity")
          val _columnIndexOfVenueMapUrl: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueMapUrl")
          val _columnIndexOfVenueName: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueName")
          val _columnIndexOfVenueCountryCode: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCountryCode")
          val _columnIndexOfVenueStateShort: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueStateShort")
          val _columnIndexOfNeighborhoodShort: Int = getColumnIndexOrThrow(_stmt,
              "locationSettings_neighborhoodShort")
          val _columnIndexOfVenueCityShort: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCityShort")
          val _columnIndexOfVenueGeoCoordinates: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueGeoCoordinates")
          val _columnIndexOfVenueStateLong: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueStateLong")
          val _columnIndexOfVenueUrl: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueUrl")
          val _columnIndexOfNeighborhoodLong: Int = getColumnIndexOrThrow(_stmt,
              "locationSettings_neighborhoodLong")
          val _columnIndexOfVenueCityLong: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCityLong")
          val _columnIndexOfVenueAddress: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueAddress")
          // Columns with the organizerInfo_ prefix feed the OrganizerInfo built further down. The
          // same prefix scheme ties every other group of columns to its embedded object:
          // locationSettings_, ticketingOptions_, compliance_, details_, group_, listingOptions_
          // and miscSettings_.
          val _columnIndexOfEmergencyContact: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_emergencyContact")
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_userId")
          val _columnIndexOfHasPayoutInfo: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_hasPayoutInfo")
          val _columnIndexOfCountryId_1: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_countryId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_name")
          val _columnIndexOfHasVerifiedStripeAccount: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_hasVerifiedStripeAccount")
          // created_*, start_* and end_* are each a timezone/utc pair that becomes one DateTime.
          val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "created_timezone")
          val _columnIndexOfUtc: Int = getColumnIndexOrThrow(_stmt, "created_utc")
          val _columnIndexOfTimezone_1: Int = getColumnIndexOrThrow(_stmt, "start_timezone")
          val _columnIndexOfUtc_1: Int = getColumnIndexOrThrow(_stmt, "start_utc")
          val _columnIndexOfTimezone_2: Int = getColumnIndexOrThrow(_stmt, "end_timezone")
          val _columnIndexOfUtc_2: Int = getColumnIndexOrThrow(_stmt, "end_utc")
          val _columnIndexOfWillAllowTicketTransfer: Int = getColumnIndexOrThrow(_stmt,
              "ticketingOptions_willAllowTicketTransfer")
          val _columnIndexOfMaxSalesCutoffExtension: Int = getColumnIndexOrThrow(_stmt,
              "ticketingOptions_maxSalesCutoffExtension")
          val _columnIndexOfPurchaseLimit: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_purchaseLimit")
          val _columnIndexOfMaxTicketsPerTransaction: Int = getColumnIndexOrThrow(_stmt,
              "ticketingOptions_maxTicketsPerTransaction")
          val _columnIndexOfHasPromoCodes: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_hasPromoCodes")
          val _columnIndexOfIsSalesCutoffExtendable: Int = getColumnIndexOrThrow(_stmt,
              "ticketingOptions_isSalesCutoffExtendable")
          // The salesCutoff timezone/utc pair sits one level deeper, inside TicketingOptions, and
          // is only decoded when that object is built.
          val _columnIndexOfTimezone_3: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_salesCutoff_timezone")
          val _columnIndexOfUtc_3: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_salesCutoff_utc")
          val _columnIndexOfTransactionLawUrl: Int = getColumnIndexOrThrow(_stmt, "compliance_transactionLawUrl")
          val _columnIndexOfAreTicketsMonetized: Int = getColumnIndexOrThrow(_stmt, "compliance_areTicketsMonetized")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "details_description")
          val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "details_subtitle")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "details_coverUrl")
          val _columnIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmt, "details_subdomain")
          val _columnIndexOfLongUrl: Int = getColumnIndexOrThrow(_stmt, "details_longUrl")
          val _columnIndexOfShortUrl: Int = getColumnIndexOrThrow(_stmt, "details_shortUrl")
          // group_id is also the WHERE column. Because NULL = ? is never true in SQL, every row
          // that reaches the loop below has a non-NULL group_id equal to the bound podId.
          val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "group_id")
          val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "group_name")
          val _columnIndexOfIsSelection: Int = getColumnIndexOrThrow(_stmt, "listingOptions_isSelection")
          val _columnIndexOfTicketsOrder: Int = getColumnIndexOrThrow(_stmt, "listingOptions_ticketsOrder")
          val _columnIndexOfShowAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "listingOptions_showAttendeesCount")
          val _columnIndexOfShowAttendeesName: Int = getColumnIndexOrThrow(_stmt, "listingOptions_showAttendeesName")
          val _columnIndexOfIsRestrictedEventType: Int = getColumnIndexOrThrow(_stmt,
              "listingOptions_isRestrictedEventType")
          val _columnIndexOfTicketMode: Int = getColumnIndexOrThrow(_stmt, "miscSettings_ticketMode")
          val _columnIndexOfVideoSource: Int = getColumnIndexOrThrow(_stmt, "miscSettings_videoSource")
          val _columnIndexOfEventAdHtml: Int = getColumnIndexOrThrow(_stmt, "miscSettings_eventAdHtml")
          val _columnIndexOfHasAiCoverImage: Int = getColumnIndexOrThrow(_stmt, "miscSettings_hasAiCoverImage")
          // Holds the whole page in memory. The list is returned only after every row of the page
          // has been mapped, so one failing row discards the entire page.
          val _result: MutableList<EventCard> = mutableListOf<EventCard>()
          // step returns false once the rows are exhausted. An offset past the end, or a pod with
          // no past events, therefore yields an empty list rather than an error.
          while (_stmt.step()) {
            val _item: EventCard
            // A NULL schedulingType stays null and toSchedulingType is not called. Non-NULL text
            // must exactly match one of the enum's three names, or the mapping throws and aborts
            // the page. For example, lower-case single throws.
            val _tmpSchedulingType: SchedulingType?
            val _tmp: String?
            _tmp = if (_stmt.isNull(_columnIndexOfSchedulingType)) null else _stmt.getText(_columnIndexOfSchedulingType)
            _tmpSchedulingType = _tmp?.let { toSchedulingType(it) }
            // The location is constructed even when all thirteen venue and neighborhood columns
            // are NULL. Cards from this query therefore never carry a null location, only one
            // whose fields may all be null.
            val _tmpLocationSettings: EventCardLocation?
            val _tmpVenueCity: String?
            if (_stmt.isNull(_columnIndexOfVenueCity)) {
              _tmpVenueCity = null
            } else {
              _tmpVenueCity = _stmt.getText(_columnIndexOfVenueCity)
            }
            val _tmpVenueMapUrl: String?
            if (_stmt.isNull(_columnIndexOfVenueMapUrl)) {
              _tmpVenueMapUrl = null
            } else {
              _tmpVenueMapUrl = _stmt.getText(_columnIndexOfVenueMapUrl)
            }
            val _tmpVenueName: String?
            if (_stmt.isNull(_columnIndexOfVenueName)) {
              _tmpVenueName = null
            } else {
              _tmpVenueName = _stmt.getText(_columnIndexOfVenueName)
            }
            val _tmpVenueCountryCode: String?
            if (_stmt.isNull(_columnIndexOfVenueCountryCode)) {
              _tmpVenueCountryCode = null
            } else {
              _tmpVenueCountryCode = _stmt.getText(_columnIndexOfVenueCountryCode)
            }
            val _tmpVenueStateShort: String?
            if (_stmt.isNull(_columnIndexOfVenueStateShort)) {
              _tmpVenueStateShort = null
            } else {
              _tmpVenueStateShort = _stmt.getText(_columnIndexOfVenueStateShort)
            }
            val _tmpNeighborhoodShort: String?
            if (_stmt.isNull(_columnIndexOfNeighborhoodShort)) {
              _tmpNeighborhoodShort = null
            } else {
              _tmpNeighborhoodShort = _stmt.getText(_columnIndexOfNeighborhoodShort)
            }
            val _tmpVenueCityShort: String?
            if (_stmt.isNull(_columnIndexOfVenueCityShort)) {
              _tmpVenueCityShort = null
            } else {
              _tmpVenueCityShort = _stmt.getText(_columnIndexOfVenueCityShort)
            }
            val _tmpVenueGeoCoordinates: String?
            if (_stmt.isNull(_columnIndexOfVenueGeoCoordinates)) {
              _tmpVenueGeoCoordinates = null
            } else {
              _tmpVenueGeoCoordinates = _stmt.getText(_columnIndexOfVenueGeoCoordinates)
            }
            val _tmpVenueStateLong: String?
            if (_stmt.isNull(_columnIndexOfVenueStateLong)) {
              _tmpVenueStateLong = null
            } else {
              _tmpVenueStateLong = _stmt.getText(_columnIndexOfVenueStateLong)
            }
            val _tmpVenueUrl: String?
            if (_stmt.isNull(_columnIndexOfVenueUrl)) {
              _tmpVenueUrl = null
            } else {
              _tmpVenueUrl = _stmt.getText(_columnIndexOfVenueUrl)
            }
            val _tmpNeighborhoodLong: String?
            if (_stmt.isNull(_columnIndexOfNeighborhoodLong)) {
              _tmpNeighborhoodLong = null
            } else {
              _tmpNeighborhoodLong = _stmt.getText(_columnIndexOfNeighborhoodLong)
            }
            val _tmpVenueCityLong: String?
            if (_stmt.isNull(_columnIndexOfVenueCityLong)) {
              _tmpVenueCityLong = null
            } else {
              _tmpVenueCityLong = _stmt.getText(_columnIndexOfVenueCityLong)
            }
            val _tmpVenueAddress: String?
            if (_stmt.isNull(_columnIndexOfVenueAddress)) {
              _tmpVenueAddress = null
            } else {
              _tmpVenueAddress = _stmt.getText(_columnIndexOfVenueAddress)
            }
            _tmpLocationSettings = EventCardLocation(_tmpVenueCity,_tmpVenueMapUrl,_tmpVenueName,_tmpVenueCountryCode,_tmpVenueStateShort,_tmpNeighborhoodShort,_tmpVenueCityShort,_tmpVenueGeoCoordinates,_tmpVenueStateLong,_tmpVenueUrl,_tmpNeighborhoodLong,_tmpVenueCityLong,_tmpVenueAddress)
            // OrganizerInfo is built unconditionally. userId and name are read without a NULL
            // check, while the other four fields turn NULL into null.
            val _tmpOrganizerInfo: OrganizerInfo
            val _tmpEmergencyContact: String?
            if (_stmt.isNull(_columnIndexOfEmergencyContact)) {
              _tmpEmergencyContact = null
            } else {
              _tmpEmergencyContact = _stmt.getText(_columnIndexOfEmergencyContact)
            }
            val _tmpUserId: Int
            // Integer columns are read as 64-bit values and narrowed with toInt, which keeps only
            // the low 32 bits. For example, a stored 4294967297 reads back as 1.
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
            val _tmpHasPayoutInfo: Boolean?
            val _tmp_1: Int?
            if (_stmt.isNull(_columnIndexOfHasPayoutInfo)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfHasPayoutInfo).toInt()
            }
            // Nullable flags have three states: NULL gives null, 0 gives false, and any other
            // value gives true. A stored 2 or -1 therefore also reads as true.
            _tmpHasPayoutInfo = if (_tmp_1 == null) null else _tmp_1 != 0
            val _tmpCountryId: Int?
            if (_stmt.isNull(_columnIndexOfCountryId_1)) {
              _tmpCountryId = null
            } else {
              _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId_1).toInt()
            }
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpHasVerifiedStripeAccount: Boolean?
            val _tmp_2: Int?
            if (_stmt.isNull(_columnIndexOfHasVerifiedStripeAccount)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfHasVerifiedStripeAccount).toInt()
            }
            _tmpHasVerifiedStripeAccount = if (_tmp_2 == null) null else _tmp_2 != 0
            _tmpOrganizerInfo = OrganizerInfo(_tmpEmergencyContact,_tmpUserId,_tmpHasPayoutInfo,_tmpCountryId,_tmpName,_tmpHasVerifiedStripeAccount)
            // created is optional. It becomes null only when both created_timezone and created_utc
            // are NULL. If either column holds a value, a DateTime is built from the pair.
            val _tmpCreated: DateTime?
            if (_stmt.isNull(_columnIndexOfTimezone) && _stmt.isNull(_columnIndexOfUtc)) {
              _tmpCreated = null
            } else {
              val _tmpTimezone: String
              _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
              val _tmpUtc: Long?
              if (_stmt.isNull(_columnIndexOfUtc)) {
                _tmpUtc = null
              } else {
                _tmpUtc = _stmt.getLong(_columnIndexOfUtc)
              }
              val _tmpDate: Date?
              _tmpDate = __dateConverters.timestampToDate(_tmpUtc)
              _tmpCreated = DateTime(_tmpTimezone,_tmpDate)
            }
            // Unlike created, start and end are always built as DateTime objects. Only their utc
            // half is checked for NULL before conversion.
            val _tmpStart: DateTime
            val _tmpTimezone_1: String
            _tmpTimezone_1 = _stmt.getText(_columnIndexOfTimezone_1)
            val _tmpUtc_1: Long?
            if (_stmt.isNull(_columnIndexOfUtc_1)) {
              _tmpUtc_1 = null
            } else {
              _tmpUtc_1 = _stmt.getLong(_columnIndexOfUtc_1)
            }
            val _tmpDate_1: Date?
            _tmpDate_1 = __dateConverters.timestampToDate(_tmpUtc_1)
            _tmpStart = DateTime(_tmpTimezone_1,_tmpDate_1)
            val _tmpEnd: DateTime
            val _tmpTimezone_2: String
            _tmpTimezone_2 = _stmt.getText(_columnIndexOfTimezone_2)
            val _tmpUtc_2: Long?
            if (_stmt.isNull(_columnIndexOfUtc_2)) {
              _tmpUtc_2 = null
            } else {
              _tmpUtc_2 = _stmt.getLong(_columnIndexOfUtc_2)
            }
            val _tmpDate_2: Date?
            _tmpDate_2 = __dateConverters.timestampToDate(_tmpUtc_2)
            _tmpEnd = DateTime(_tmpTimezone_2,_tmpDate_2)
            // TicketingOptions is null only when all eight of its columns are NULL, including the
            // salesCutoff pair. A single non-NULL column, such as purchaseLimit alone, causes the
            // whole object to be built.
            val _tmpTicketingOptions: TicketingOptions?
            if (_stmt.isNull(_columnIndexOfWillAllowTicketTransfer) &&
                _stmt.isNull(_columnIndexOfMaxSalesCutoffExtension) &&
                _stmt.isNull(_columnIndexOfPurchaseLimit) &&
                _stmt.isNull(_columnIndexOfMaxTicketsPerTransaction) &&
                _stmt.isNull(_columnIndexOfHasPromoCodes) &&
                _stmt.isNull(_columnIndexOfIsSalesCutoffExtendable) &&
                _stmt.isNull(_columnIndexOfTimezone_3) &&
                _stmt.isNull(_columnIndexOfUtc_3)) {
              _tmpTicketingOptions = null
            } else {
              val _tmpWillAllowTicketTransfer: Boolean
              val _tmp_3: Int
              _tmp_3 = _stmt.getLong(_columnIndexOfWillAllowTicketTransfer).toInt()
              // willAllowTicketTransfer, and hasPromoCodes further down, are plain Booleans with
              // no null state: non-zero gives true and zero gives false.
              _tmpWillAllowTicketTransfer = _tmp_3 != 0
              val _tmpMaxSalesCutoffExtension: Boolean?
              val _tmp_4: Int?
              if (_stmt.isNull(_columnIndexOfMaxSalesCutoffExtension)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _stmt.getLong(_columnIndexOfMaxSalesCutoffExtension).toInt()
              }
              _tmpMaxSalesCutoffExtension = if (_tmp_4 == null) null else _tmp_4 != 0
              val _tmpPurchaseLimit: Int
              _tmpPurchaseLimit = _stmt.getLong(_columnIndexOfPurchaseLimit).toInt()
              val _tmpMaxTicketsPerTransaction: Int?
              val _tmp_5: Int?
              if (_stmt.isNull(_columnIndexOfMaxTicketsPerTransaction)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmt.getLong(_columnIndexOfMaxTicketsPerTransaction).toInt()
              }
              // maxTicketsPerTransaction stays an Int?. It is passed through as a number, not
              // converted to a flag.
              _tmpMaxTicketsPerTransaction = _tmp_5
              val _tmpHasPromoCodes: Boolean
              val _tmp_6: Int
              _tmp_6 = _stmt.getLong(_columnIndexOfHasPromoCodes).toInt()
              _tmpHasPromoCodes = _tmp_6 != 0
              val _tmpIsSalesCutoffExtendable: Boolean?
              val _tmp_7: Int?
              if (_stmt.isNull(_columnIndexOfIsSalesCutoffExtendable)) {
                _tmp_7 = null
              } else {
                _tmp_7 = _stmt.getLong(_columnIndexOfIsSalesCutoffExtendable).toInt()
              }
              _tmpIsSalesCutoffExtendable = if (_tmp_7 == null) null else _tmp_7 != 0
              val _tmpSalesCutoff: DateTime
              val _tmpTimezone_3: String
              _tmpTimezone_3 = _stmt.getText(_columnIndexOfTimezone_3)
              val _tmpUtc_3: Long?
              if (_stmt.isNull(_columnIndexOfUtc_3)) {
                _tmpUtc_3 = null
              } else {
                _tmpUtc_3 = _stmt.getLong(_columnIndexOfUtc_3)
              }
              val _tmpDate_3: Date?
              _tmpDate_3 = __dateConverters.timestampToDate(_tmpUtc_3)
              _tmpSalesCutoff = DateTime(_tmpTimezone_3,_tmpDate_3)
              // The constructor takes salesCutoff fourth, between purchaseLimit and
              // maxTicketsPerTransaction. This differs from the order in which the columns were
              // read, so editing this call means matching positions, not column order.
              _tmpTicketingOptions = TicketingOptions(_tmpWillAllowTicketTransfer,_tmpMaxSalesCutoffExtension,_tmpPurchaseLimit,_tmpSalesCutoff,_tmpMaxTicketsPerTransaction,_tmpHasPromoCodes,_tmpIsSalesCutoffExtendable)
            }
            // Compliance is null only when both of its columns are NULL. Otherwise
            // transactionLawUrl keeps its own null state and areTicketsMonetized is read as a
            // non-null flag.
            val _tmpCompliance: Compliance?
            if (_stmt.isNull(_columnIndexOfTransactionLawUrl) && _stmt.isNull(_columnIndexOfAreTicketsMonetized)) {
              _tmpCompliance = null
            } else {
              val _tmpTransactionLawUrl: String?
              if (_stmt.isNull(_columnIndexOfTransactionLawUrl)) {
                _tmpTransactionLawUrl = null
              } else {
                _tmpTransactionLawUrl = _stmt.getText(_columnIndexOfTransactionLawUrl)
              }
              val _tmpAreTicketsMonetized: Boolean
              val _tmp_8: Int
              _tmp_8 = _stmt.getLong(_columnIndexOfAreTicketsMonetized).toInt()
              _tmpAreTicketsMonetized = _tmp_8 != 0
              _tmpCompliance = Compliance(_tmpTransactionLawUrl,_tmpAreTicketsMonetized)
            }
            // EventDetails is always built. description and longUrl are read without a NULL check,
            // while subtitle, coverUrl, subdomain and shortUrl turn NULL into null.
            val _tmpDetails: EventDetails
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpSubtitle: String?
            if (_stmt.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
            }
            val _tmpCoverUrl: String?
            if (_stmt.isNull(_columnIndexOfCoverUrl)) {
              _tmpCoverUrl = null
            } else {
              _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
            }
            val _tmpSubdomain: String?
            if (_stmt.isNull(_columnIndexOfSubdomain)) {
              _tmpSubdomain = null
            } else {
              _tmpSubdomain = _stmt.getText(_columnIndexOfSubdomain)
            }
            val _tmpLongUrl: String
            _tmpLongUrl = _stmt.getText(_columnIndexOfLongUrl)
            val _tmpShortUrl: String?
            if (_stmt.isNull(_columnIndexOfShortUrl)) {
              _tmpShortUrl = null
            } else {
              _tmpShortUrl = _stmt.getText(_columnIndexOfShortUrl)
            }
            _tmpDetails = EventDetails(_tmpDescription,_tmpSubtitle,_tmpCoverUrl,_tmpSubdomain,_tmpLongUrl,_tmpShortUrl)
            // Given the WHERE clause on group_id, this null branch is not taken for rows of this
            // query, and the Group id equals the bound podId. For example, podId 42 gives a Group
            // with id 42 and that row's group_name.
            val _tmpGroup: Group?
            if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfName_1)) {
              _tmpGroup = null
            } else {
              val _tmpId: Int
              _tmpId = _stmt.getLong(_columnIndexOfId_1).toInt()
              val _tmpName_1: String
              _tmpName_1 = _stmt.getText(_columnIndexOfName_1)
              _tmpGroup = Group(_tmpId,_tmpName_1)
            }
            // ListingOptions is null when all five of its columns are NULL. Otherwise isSelection,
            // showAttendeesCount and showAttendeesName are read as non-null flags, and
            // isRestrictedEventType keeps three states.
            val _tmpListingOptions: ListingOptions?
            if (_stmt.isNull(_columnIndexOfIsSelection) &&
                _stmt.isNull(_columnIndexOfTicketsOrder) &&
                _stmt.isNull(_columnIndexOfShowAttendeesCount) &&
                _stmt.isNull(_columnIndexOfShowAttendeesName) &&
                _stmt.isNull(_columnIndexOfIsRestrictedEventType)) {
              _tmpListingOptions = null
            } else {
              val _tmpIsSelection: Boolean
              _tmpIsSelection = _stmt.getLong(_columnIndexOfIsSelection).toInt() != 0
              val _tmp_9: String?
              if (_stmt.isNull(_columnIndexOfTicketsOrder)) {
                _tmp_9 = null
              } else {
                _tmp_9 = _stmt.getText(_columnIndexOfTicketsOrder)
              }
              // ticketsOrder is decoded by toIntList only when its text is present, so the
              // converter never receives null.
              val _tmpTicketsOrder = if (_tmp_9 == null) null else __listConverters.toIntList(_tmp_9)
              val _tmpShowAttendeesCount: Boolean
              _tmpShowAttendeesCount = _stmt.getLong(_columnIndexOfShowAttendeesCount).toInt() != 0
              val _tmpShowAttendeesName: Boolean
              _tmpShowAttendeesName = _stmt.getLong(_columnIndexOfShowAttendeesName).toInt() != 0
              val _tmpIsRestrictedEventType: Boolean?
              val _tmp_10: Int?
              if (_stmt.isNull(_columnIndexOfIsRestrictedEventType)) {
                _tmp_10 = null
              } else {
                _tmp_10 = _stmt.getLong(_columnIndexOfIsRestrictedEventType).toInt()
              }
              _tmpIsRestrictedEventType = if (_tmp_10 == null) null else _tmp_10 != 0
              _tmpListingOptions = ListingOptions(_tmpIsSelection,_tmpTicketsOrder,_tmpShowAttendeesCount,_tmpShowAttendeesName,_tmpIsRestrictedEventType)
            }
            // MiscSettings is null when all four of its columns are NULL. Otherwise ticketMode is
            // read as an Int, hasAiCoverImage as a non-null flag, and the two text fields keep
            // their null state.
            val _tmpMiscSettings: MiscSettings?
            if (_stmt.isNull(_columnIndexOfTicketMode) &&
                _stmt.isNull(_columnIndexOfVideoSource) &&
                _stmt.isNull(_columnIndexOfEventAdHtml) &&
                _stmt.isNull(_columnIndexOfHasAiCoverImage)) {
              _tmpMiscSettings = null
            } else {
              val _tmpTicketMode: Int
              _tmpTicketMode = _stmt.getLong(_columnIndexOfTicketMode).toInt()
              val _tmpVideoSource: String?
              if (_stmt.isNull(_columnIndexOfVideoSource)) {
                _tmpVideoSource = null
              } else {
                _tmpVideoSource = _stmt.getText(_columnIndexOfVideoSource)
              }
              val _tmpEventAdHtml: String?
              if (_stmt.isNull(_columnIndexOfEventAdHtml)) {
                _tmpEventAdHtml = null
              } else {
                _tmpEventAdHtml = _stmt.getText(_columnIndexOfEventAdHtml)
              }
              val _tmpHasAiCoverImage: Boolean
              val _tmp_11: Int
              _tmp_11 = _stmt.getLong(_columnIndexOfHasAiCoverImage).toInt()
              _tmpHasAiCoverImage = _tmp_11 != 0
              _tmpMiscSettings = MiscSettings(_tmpTicketMode,_tmpVideoSource,_tmpEventAdHtml,_tmpHasAiCoverImage)
            }
            // The EventCard constructor takes only location, organizer and scheduling type. Every
            // other field is assigned afterwards, so the object stays incomplete until the last
            // assignment before it is added.
            _item =
                EventCard(_tmpLocationSettings,_tmpOrganizerInfo,_tmpSchedulingType)
            // id, name and countryId are read as text without NULL checks and overwrite whatever
            // the constructor left in those properties.
            _item.id = _stmt.getText(_columnIndexOfId)
            _item.name = _stmt.getText(_columnIndexOfEventName)
            _item.countryId = _stmt.getText(_columnIndexOfCountryId)
            val _tmpTags: String?
            if (_stmt.isNull(_columnIndexOfTags)) {
              _tmpTags = null
            } else {
              _tmpTags = _stmt.getText(_columnIndexOfTags)
            }
            // A NULL tags column leaves tags null. Only non-NULL text is passed to toTags.
            if (_tmpTags == null) {
              _item.tags = null
            } else {
              _item.tags = __listConverters.toTags(_tmpTags)
            }
            // locationType has no NULL check and goes straight to toLocationType. Every row must
            // therefore hold one of that mapper's two names for the page to load.
            _item.locationType = toLocationType(_stmt.getText(_columnIndexOfLocationType))
            if (_stmt.isNull(_columnIndexOfGroupId)) {
              _item.groupId = null
            } else {
              _item.groupId = _stmt.getText(_columnIndexOfGroupId)
            }
            // A NULL status stays null. Non-NULL text must match one of the fifteen EventStatus
            // names exactly, or the page load fails.
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _item.status = null
            } else {
              _item.status = toEventStatus(_stmt.getText(_columnIndexOfStatus))
            }
            val _tmpTickets: String?
            if (_stmt.isNull(_columnIndexOfTickets)) {
              _tmpTickets = null
            } else {
              _tmpTickets = _stmt.getText(_columnIndexOfTickets)
            }
            // Follows the same null rule as tags, with toTickets as the decoder.
            if (_tmpTickets == null) {
              _item.tickets = null
            } else {
              _item.tickets = __listConverters.toTickets(_tmpTickets)
            }
            if (_stmt.isNull(_columnIndexOfExternalTicketingUrl)) {
              _item.externalTicketingUrl = null
            } else {
              _item.externalTicketingUrl = _stmt.getText(_columnIndexOfExternalTicketingUrl)
            }
            // createdAt is the raw Long from eventCreatedAt and is kept alongside the decoded
            // created DateTime. The two values are not compared or reconciled.
            _item.createdAt = _stmt.getLong(_columnIndexOfCreatedAt)
            // The embedded objects computed above are attached here. Each keeps the null state
            // decided by its own all-NULL test, so a caller can tell an absent block apart from a
            // block with some empty fields.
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
          // The list is the value of the try block and so of performSuspending. The finally still
          // runs after the value is produced.
          _result
        } finally {
          // Closing in finally releases the statement even when a mapper throws mid-page, for
          // example on an unrecognised status text.
          _stmt.close()
        }
      }
    }
  }

  /**
   * Blocking, non-paged version of findPastEventsByPod, using the same join, filter and order.
   * Here the caller's limit is bound as a second parameter and every matching row up to that limit
   * is returned in one list. In SQLite a negative LIMIT means no limit, so -1 returns all rows and
   * 0 returns an empty list.
   */
  override fun getCardsByPodId(podId: Int, limit: Int): List<EventCard> {
    val _sql: String = "SELECT * FROM event_card JOIN past_event ON event_card.id = past_event.eventId WHERE event_card.group_id = ? ORDER BY past_event.id LIMIT ?"
    // Runs on a read-only connection without a transaction and blocks the calling thread until
    // every row is mapped and the statement is closed.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are bound in placeholder order: podId at 1, then limit at 2. Swapping them
        // would filter by the limit value and cap the result at the pod id.
        _stmt.bindLong(_argIndex, podId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        // Resolved once before the first step, using the same names as in convertRows. A schema
        // rename has to be applied to both lists, or only one read path keeps working.
        val _columnIndexOfSchedulingType: Int = getColumnIndexOrThrow(_stmt, "schedulingType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEventName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTickets: Int = getColumnIndexOrThrow(_stmt, "tickets")
        val _columnIndexOfExternalTicketingUrl: Int = getColumnIndexOrThrow(_stmt, "externalTicketingUrl")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "eventCreatedAt")
        val _columnIndexOfVenueCity: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCity")
        val _columnIndexOfVenueMapUrl: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueMapUrl")
        val _columnIndexOfVenueName: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueName")
        val _columnIndexOfVenueCountryCode: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCountryCode")
        val _columnIndexOfVenueStateShort: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueStateShort")
        val _columnIndexOfNeighborhoodShort: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_neighborhoodShort")
        val _columnIndexOfVenueCityShort: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCityShort")
        val _columnIndexOfVenueGeoCoordinates: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueGeoCoordinates")
        val _columnIndexOfVenueStateLong: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueStateLong")
        val _columnIndexOfVenueUrl: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueUrl")
        val _columnIndexOfNeighborhoodLong: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_neighborhoodLong")
        val _columnIndexOfVenueCityLong: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCityLong")
        val _columnIndexOfVenueAddress: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueAddress")
        val _columnIndexOfEmergencyContact: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_emergencyContact")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_userId")
        val _columnIndexOfHasPayoutInfo: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_hasPayoutInfo")
        val _columnIndexOfCountryId_1: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_countryId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_name")
        val _columnIndexOfHasVerifiedStripeAccount: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_hasVerifiedStripeAccount")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "created_timezone")
        val _columnIndexOfUtc: Int = getColumnIndexOrThrow(_stmt, "created_utc")
        val _columnIndexOfTimezone_1: Int = getColumnIndexOrThrow(_stmt, "start_timezone")
        val _columnIndexOfUtc_1: Int = getColumnIndexOrThrow(_stmt, "start_utc")
        val _columnIndexOfTimezone_2: Int = getColumnIndexOrThrow(_stmt, "end_timezone")
        val _columnIndexOfUtc_2: Int = getColumnIndexOrThrow(_stmt, "end_utc")
        val _columnIndexOfWillAllowTicketTransfer: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_willAllowTicketTransfer")
        val _columnIndexOfMaxSalesCutoffExtension: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_maxSalesCutoffExtension")
        val _columnIndexOfPurchaseLimit: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_purchaseLimit")
        val _columnIndexOfMaxTicketsPerTransaction: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_maxTicketsPerTransaction")
        val _columnIndexOfHasPromoCodes: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_hasPromoCodes")
        val _columnIndexOfIsSalesCutoffExtendable: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_isSalesCutoffExtendable")
        val _columnIndexOfTimezone_3: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_salesCutoff_timezone")
        val _columnIndexOfUtc_3: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_salesCutoff_utc")
        val _columnIndexOfTransactionLawUrl: Int = getColumnIndexOrThrow(_stmt, "compliance_transactionLawUrl")
        val _columnIndexOfAreTicketsMonetized: Int = getColumnIndexOrThrow(_stmt, "compliance_areTicketsMonetized")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "details_description")
        val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "details_subtitle")
        val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "details_coverUrl")
        val _columnIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmt, "details_subdomain")
        val _columnIndexOfLongUrl: Int = getColumnIndexOrThrow(_stmt, "details_longUrl")
        val _columnIndexOfShortUrl: Int = getColumnIndexOrThrow(_stmt, "details_shortUrl")
        val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "group_id")
        val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "group_name")
        val _columnIndexOfIsSelection: Int = getColumnIndexOrThrow(_stmt, "listingOptions_isSelection")
        val _columnIndexOfTicketsOrder: Int = getColumnIndexOrThrow(_stmt, "listingOptions_ticketsOrder")
        val _columnIndexOfShowAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "listingOptions_showAttendeesCount")
        val _columnIndexOfShowAttendeesName: Int = getColumnIndexOrThrow(_stmt, "listingOptions_showAttendeesName")
        val _columnIndexOfIsRestrictedEventType: Int = getColumnIndexOrThrow(_stmt,
            "listingOptions_isRestrictedEventType")
        val _columnIndexOfTicketMode: Int = getColumnIndexOrThrow(_stmt, "miscSettings_ticketMode")
        val _columnIndexOfVideoSource: Int = getColumnIndexOrThrow(_stmt, "miscSettings_videoSource")
        val _columnIndexOfEventAdHtml: Int = getColumnIndexOrThrow(_stmt, "miscSettings_eventAdHtml")
        val _columnIndexOfHasAiCoverImage: Int = getColumnIndexOrThrow(_stmt, "miscSettings_hasAiCoverImage")
        val _result: MutableList<EventCard> = mutableListOf<EventCard>()
        // Each iteration builds one EventCard under the same null rules as the paging path. With a
        // non-negative limit the list holds at most that many cards.
        while (_stmt.step()) {
          val _item: EventCard
          val _tmpSchedulingType: SchedulingType?
          val _tmp: String?
          _tmp = if (_stmt.isNull(_columnIndexOfSchedulingType)) null else _stmt.getText(_columnIndexOfSchedulingType)
          // As in the paging path, toSchedulingType runs only for non-NULL text. An unknown value
          // throws out of the whole call, and the cards already mapped are discarded.
          _tmpSchedulingType = _tmp?.let { toSchedulingType(it) }
          val _tmpLocationSettings: EventCardLocation?
          val _tmpVenueCity: String?
          if (_stmt.isNull(_columnIndexOfVenueCity)) {
            _tmpVenueCity = null
          } else {
            _tmpVenueCity = _stmt.getText(_columnIndexOfVenueCity)
          }
          val _tmpVenueMapUrl: String?
          if (_stmt.isNull(_columnIndexOfVenueMapUrl)) {
            _tmpVenueMapUrl = null
          } else {
            _tmpVenueMapUrl = _stmt.getText(_columnIndexOfVenueMapUrl)
          }
          val _tmpVenueName: String?
          if (_stmt.isNull(_columnIndexOfVenueName)) {
            _tmpVenueName = null
          } else {
            _tmpVenueName = _stmt.getText(_columnIndexOfVenueName)
          }
          val _tmpVenueCountryCode: String?
          if (_stmt.isNull(_columnIndexOfVenueCountryCode)) {
            _tmpVenueCountryCode = null
          } else {
            _tmpVenueCountryCode = _stmt.getText(_columnIndexOfVenueCountryCode)
          }
          val _tmpVenueStateShort: String?
          if (_stmt.isNull(_columnIndexOfVenueStateShort)) {
            _tmpVenueStateShort = null
          } else {
            _tmpVenueStateShort = _stmt.getText(_columnIndexOfVenueStateShort)
          }
          val _tmpNeighborhoodShort: String?
          if (_stmt.isNull(_columnIndexOfNeighborhoodShort)) {
            _tmpNeighborhoodShort = null
          } else {
            _tmpNeighborhoodShort = _stmt.getText(_columnIndexOfNeighborhoodShort)
          }
          val _tmpVenueCityShort: String?
          if (_stmt.isNull(_columnIndexOfVenueCityShort)) {
            _tmpVenueCityShort = null
          } else {
            _tmpVenueCityShort = _stmt.getText(_columnIndexOfVenueCityShort)
          }
          val _tmpVenueGeoCoordinates: String?
          if (_stmt.isNull(_columnIndexOfVenueGeoCoordinates)) {
            _tmpVenueGeoCoordinates = null
          } else {
            _tmpVenueGeoCoordinates = _stmt.getText(_columnIndexOfVenueGeoCoordinates)
          }
          val _tmpVenueStateLong: String?
          if (_stmt.isNull(_columnIndexOfVenueStateLong)) {
            _tmpVenueStateLong = null
          } else {
            _tmpVenueStateLong = _stmt.getText(_columnIndexOfVenueStateLong)
          }
          val _tmpVenueUrl: String?
          if (_stmt.isNull(_columnIndexOfVenueUrl)) {
            _tmpVenueUrl = null
          } else {
            _tmpVenueUrl = _stmt.getText(_columnIndexOfVenueUrl)
          }
          val _tmpNeighborhoodLong: String?
          if (_stmt.isNull(_columnIndexOfNeighborhoodLong)) {
            _tmpNeighborhoodLong = null
          } else {
            _tmpNeighborhoodLong = _stmt.getText(_columnIndexOfNeighborhoodLong)
          }
          val _tmpVenueCityLong: String?
          if (_stmt.isNull(_columnIndexOfVenueCityLong)) {
            _tmpVenueCityLong = null
          } else {
            _tmpVenueCityLong = _stmt.getText(_columnIndexOfVenueCityLong)
          }
          val _tmpVenueAddress: String?
          if (_stmt.isNull(_columnIndexOfVenueAddress)) {
            _tmpVenueAddress = null
          } else {
            _tmpVenueAddress = _stmt.getText(_columnIndexOfVenueAddress)
          }
          // The location is built from all thirteen columns whatever their null state, so the
          // resulting card never has a null location.
          _tmpLocationSettings = EventCardLocation(_tmpVenueCity,_tmpVenueMapUrl,_tmpVenueName,_tmpVenueCountryCode,_tmpVenueStateShort,_tmpNeighborhoodShort,_tmpVenueCityShort,_tmpVenueGeoCoordinates,_tmpVenueStateLong,_tmpVenueUrl,_tmpNeighborhoodLong,_tmpVenueCityLong,_tmpVenueAddress)
          val _tmpOrganizerInfo: OrganizerInfo
          val _tmpEmergencyContact: String?
          if (_stmt.isNull(_columnIndexOfEmergencyContact)) {
            _tmpEmergencyContact = null
          } else {
            _tmpEmergencyContact = _stmt.getText(_columnIndexOfEmergencyContact)
          }
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpHasPayoutInfo: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfHasPayoutInfo)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfHasPayoutInfo).toInt()
          }
          // NULL gives null, zero gives false, and any non-zero value such as 3 gives true.
          _tmpHasPayoutInfo = if (_tmp_1 == null) null else _tmp_1 != 0
          val _tmpCountryId: Int?
          if (_stmt.isNull(_columnIndexOfCountryId_1)) {
            _tmpCountryId = null
          } else {
            _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId_1).toInt()
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpHasVerifiedStripeAccount: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfHasVerifiedStripeAccount)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfHasVerifiedStripeAccount).toInt()
          }
          _tmpHasVerifiedStripeAccount = if (_tmp_2 == null) null else _tmp_2 != 0
          _tmpOrganizerInfo = OrganizerInfo(_tmpEmergencyContact,_tmpUserId,_tmpHasPayoutInfo,_tmpCountryId,_tmpName,_tmpHasVerifiedStripeAccount)
          // created is null only if both of its columns are NULL. start and end below are always
          // present.
          val _tmpCreated: DateTime?
          if (_stmt.isNull(_columnIndexOfTimezone) && _stmt.isNull(_columnIndexOfUtc)) {
            _tmpCreated = null
          } else {
            val _tmpTimezone: String
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
            val _tmpUtc: Long?
            if (_stmt.isNull(_columnIndexOfUtc)) {
              _tmpUtc = null
            } else {
              _tmpUtc = _stmt.getLong(_columnIndexOfUtc)
            }
            val _tmpDate: Date?
            _tmpDate = __dateConverters.timestampToDate(_tmpUtc)
            _tmpCreated = DateTime(_tmpTimezone,_tmpDate)
          }
          val _tmpStart: DateTime
          val _tmpTimezone_1: String
          _tmpTimezone_1 = _stmt.getText(_columnIndexOfTimezone_1)
          val _tmpUtc_1: Long?
          if (_stmt.isNull(_columnIndexOfUtc_1)) {
            _tmpUtc_1 = null
          } else {
            _tmpUtc_1 = _stmt.getLong(_columnIndexOfUtc_1)
          }
          val _tmpDate_1: Date?
          _tmpDate_1 = __dateConverters.timestampToDate(_tmpUtc_1)
          _tmpStart = DateTime(_tmpTimezone_1,_tmpDate_1)
          val _tmpEnd: DateTime
          val _tmpTimezone_2: String
          _tmpTimezone_2 = _stmt.getText(_columnIndexOfTimezone_2)
          val _tmpUtc_2: Long?
          if (_stmt.isNull(_columnIndexOfUtc_2)) {
            _tmpUtc_2 = null
          } else {
            _tmpUtc_2 = _stmt.getLong(_columnIndexOfUtc_2)
          }
          val _tmpDate_2: Date?
          _tmpDate_2 = __dateConverters.timestampToDate(_tmpUtc_2)
          _tmpEnd = DateTime(_tmpTimezone_2,_tmpDate_2)
          // Skipped only when all eight ticketing columns, including the salesCutoff pair, are
          // NULL.
          val _tmpTicketingOptions: TicketingOptions?
          if (_stmt.isNull(_columnIndexOfWillAllowTicketTransfer) &&
              _stmt.isNull(_columnIndexOfMaxSalesCutoffExtension) &&
              _stmt.isNull(_columnIndexOfPurchaseLimit) &&
              _stmt.isNull(_columnIndexOfMaxTicketsPerTransaction) &&
              _stmt.isNull(_columnIndexOfHasPromoCodes) &&
              _stmt.isNull(_columnIndexOfIsSalesCutoffExtendable) &&
              _stmt.isNull(_columnIndexOfTimezone_3) &&
              _stmt.isNull(_columnIndexOfUtc_3)) {
            _tmpTicketingOptions = null
          } else {
            val _tmpWillAllowTicketTransfer: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfWillAllowTicketTransfer).toInt()
            _tmpWillAllowTicketTransfer = _tmp_3 != 0
            val _tmpMaxSalesCutoffExtension: Boolean?
            val _tmp_4: Int?
            if (_stmt.isNull(_columnIndexOfMaxSalesCutoffExtension)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfMaxSalesCutoffExtension).toInt()
            }
            _tmpMaxSalesCutoffExtension = if (_tmp_4 == null) null else _tmp_4 != 0
            val _tmpPurchaseLimit: Int
            _tmpPurchaseLimit = _stmt.getLong(_columnIndexOfPurchaseLimit).toInt()
            val _tmpMaxTicketsPerTransaction: Int?
            val _tmp_5: Int?
            if (_stmt.isNull(_columnIndexOfMaxTicketsPerTransaction)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getLong(_columnIndexOfMaxTicketsPerTransaction).toInt()
            }
            _tmpMaxTicketsPerTransaction = _tmp_5
            val _tmpHasPromoCodes: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfHasPromoCodes).toInt()
            _tmpHasPromoCodes = _tmp_6 != 0
            val _tmpIsSalesCutoffExtendable: Boolean?
            val _tmp_7: Int?
            if (_stmt.isNull(_columnIndexOfIsSalesCutoffExtendable)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfIsSalesCutoffExtendable).toInt()
            }
            _tmpIsSalesCutoffExtendable = if (_tmp_7 == null) null else _tmp_7 != 0
            val _tmpSalesCutoff: DateTime
            val _tmpTimezone_3: String
            _tmpTimezone_3 = _stmt.getText(_columnIndexOfTimezone_3)
            val _tmpUtc_3: Long?
            if (_stmt.isNull(_columnIndexOfUtc_3)) {
              _tmpUtc_3 = null
            } else {
              _tmpUtc_3 = _stmt.getLong(_columnIndexOfUtc_3)
            }
            val _tmpDate_3: Date?
            _tmpDate_3 = __dateConverters.timestampToDate(_tmpUtc_3)
            _tmpSalesCutoff = DateTime(_tmpTimezone_3,_tmpDate_3)
            // Note the positional order again: salesCutoff is the fourth constructor argument, not
            // the last.
            _tmpTicketingOptions = TicketingOptions(_tmpWillAllowTicketTransfer,_tmpMaxSalesCutoffExtension,_tmpPurchaseLimit,_tmpSalesCutoff,_tmpMaxTicketsPerTransaction,_tmpHasPromoCodes,_tmpIsSalesCutoffExtendable)
          }
          val _tmpCompliance: Compliance?
          if (_stmt.isNull(_columnIndexOfTransactionLawUrl) && _stmt.isNull(_columnIndexOfAreTicketsMonetized)) {
            _tmpCompliance = null
          } else {
            val _tmpTransactionLawUrl: String?
            if (_stmt.isNull(_columnIndexOfTransactionLawUrl)) {
              _tmpTransactionLawUrl = null
            } else {
              _tmpTransactionLawUrl = _stmt.getText(_columnIndexOfTransactionLawUrl)
            }
            val _tmpAreTicketsMonetized: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfAreTicketsMonetized).toInt()
            _tmpAreTicketsMonetized = _tmp_8 != 0
            _tmpCompliance = Compliance(_tmpTransactionLawUrl,_tmpAreTicketsMonetized)
          }
          val _tmpDetails: EventDetails
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpSubtitle: String?
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          }
          val _tmpCoverUrl: String?
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
          }
          val _tmpSubdomain: String?
          if (_stmt.isNull(_columnIndexOfSubdomain)) {
            _tmpSubdomain = null
          } else {
            _tmpSubdomain = _stmt.getText(_columnIndexOfSubdomain)
          }
          val _tmpLongUrl: String
          _tmpLongUrl = _stmt.getText(_columnIndexOfLongUrl)
          val _tmpShortUrl: String?
          if (_stmt.isNull(_columnIndexOfShortUrl)) {
            _tmpShortUrl = null
          } else {
            _tmpShortUrl = _stmt.getText(_columnIndexOfShortUrl)
          }
          _tmpDetails = EventDetails(_tmpDescription,_tmpSubtitle,_tmpCoverUrl,_tmpSubdomain,_tmpLongUrl,_tmpShortUrl)
          // Since group_id must equal podId for the row to match, this branch always builds a
          // Group whose id is the requested podId.
          val _tmpGroup: Group?
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfName_1)) {
            _tmpGroup = null
          } else {
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId_1).toInt()
            val _tmpName_1: String
            _tmpName_1 = _stmt.getText(_columnIndexOfName_1)
            _tmpGroup = Group(_tmpId,_tmpName_1)
          }
          val _tmpListingOptions: ListingOptions?
          if (_stmt.isNull(_columnIndexOfIsSelection) &&
              _stmt.isNull(_columnIndexOfTicketsOrder) &&
              _stmt.isNull(_columnIndexOfShowAttendeesCount) &&
              _stmt.isNull(_columnIndexOfShowAttendeesName) &&
              _stmt.isNull(_columnIndexOfIsRestrictedEventType)) {
            _tmpListingOptions = null
          } else {
            val _tmpIsSelection: Boolean
            _tmpIsSelection = _stmt.getLong(_columnIndexOfIsSelection).toInt() != 0
            val _tmp_9: String?
            if (_stmt.isNull(_columnIndexOfTicketsOrder)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_columnIndexOfTicketsOrder)
            }
            // toIntList is reached only for non-NULL ticketsOrder text.
            val _tmpTicketsOrder = if (_tmp_9 == null) null else __listConverters.toIntList(_tmp_9)
            val _tmpShowAttendeesCount: Boolean
            _tmpShowAttendeesCount = _stmt.getLong(_columnIndexOfShowAttendeesCount).toInt() != 0
            val _tmpShowAttendeesName: Boolean
            _tmpShowAttendeesName = _stmt.getLong(_columnIndexOfShowAttendeesName).toInt() != 0
            val _tmpIsRestrictedEventType: Boolean?
            val _tmp_10: Int?
            if (_stmt.isNull(_columnIndexOfIsRestrictedEventType)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getLong(_columnIndexOfIsRestrictedEventType).toInt()
            }
            _tmpIsRestrictedEventType = if (_tmp_10 == null) null else _tmp_10 != 0
            _tmpListingOptions = ListingOptions(_tmpIsSelection,_tmpTicketsOrder,_tmpShowAttendeesCount,_tmpShowAttendeesName,_tmpIsRestrictedEventType)
          }
          val _tmpMiscSettings: MiscSettings?
          if (_stmt.isNull(_columnIndexOfTicketMode) &&
              _stmt.isNull(_columnIndexOfVideoSource) &&
              _stmt.isNull(_columnIndexOfEventAdHtml) &&
              _stmt.isNull(_columnIndexOfHasAiCoverImage)) {
            _tmpMiscSettings = null
          } else {
            val _tmpTicketMode: Int
            _tmpTicketMode = _stmt.getLong(_columnIndexOfTicketMode).toInt()
            val _tmpVideoSource: String?
            if (_stmt.isNull(_columnIndexOfVideoSource)) {
              _tmpVideoSource = null
            } else {
              _tmpVideoSource = _stmt.getText(_columnIndexOfVideoSource)
            }
            val _tmpEventAdHtml: String?
            if (_stmt.isNull(_columnIndexOfEventAdHtml)) {
              _tmpEventAdHtml = null
            } else {
              _tmpEventAdHtml = _stmt.getText(_columnIndexOfEventAdHtml)
            }
            val _tmpHasAiCoverImage: Boolean
            val _tmp_11: Int
            _tmp_11 = _stmt.getLong(_columnIndexOfHasAiCoverImage).toInt()
            _tmpHasAiCoverImage = _tmp_11 != 0
            _tmpMiscSettings = MiscSettings(_tmpTicketMode,_tmpVideoSource,_tmpEventAdHtml,_tmpHasAiCoverImage)
          }
          // Scalar fields are assigned after construction, so every field needed by callers must
          // be set below before the card is added to the result.
          _item =
              EventCard(_tmpLocationSettings,_tmpOrganizerInfo,_tmpSchedulingType)
          _item.id = _stmt.getText(_columnIndexOfId)
          _item.name = _stmt.getText(_columnIndexOfEventName)
          _item.countryId = _stmt.getText(_columnIndexOfCountryId)
          val _tmpTags: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags)
          }
          if (_tmpTags == null) {
            _item.tags = null
          } else {
            _item.tags = __listConverters.toTags(_tmpTags)
          }
          // locationType is required. A NULL or unrecognised value throws, which ends the whole
          // call rather than skipping the row.
          _item.locationType = toLocationType(_stmt.getText(_columnIndexOfLocationType))
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _item.groupId = null
          } else {
            _item.groupId = _stmt.getText(_columnIndexOfGroupId)
          }
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _item.status = null
          } else {
            _item.status = toEventStatus(_stmt.getText(_columnIndexOfStatus))
          }
          val _tmpTickets: String?
          if (_stmt.isNull(_columnIndexOfTickets)) {
            _tmpTickets = null
          } else {
            _tmpTickets = _stmt.getText(_columnIndexOfTickets)
          }
          if (_tmpTickets == null) {
            _item.tickets = null
          } else {
            _item.tickets = __listConverters.toTickets(_tmpTickets)
          }
          if (_stmt.isNull(_columnIndexOfExternalTicketingUrl)) {
            _item.externalTicketingUrl = null
          } else {
            _item.externalTicketingUrl = _stmt.getText(_columnIndexOfExternalTicketingUrl)
          }
          // The raw eventCreatedAt Long, kept next to the decoded created DateTime.
          _item.createdAt = _stmt.getLong(_columnIndexOfCreatedAt)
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
        // The full list, up to limit entries, becomes the result of performBlocking and of this
        // method.
        _result
      } finally {
        // Released in finally, so the statement is closed whether mapping finished or a converter
        // threw partway through the rows.
        _stmt.close()
      }
    }
  }

  /**
   * Maps stored status text to EventStatus by exact, case-sensitive match over fifteen names. Any
   * other text, such as lower-case open, throws IllegalArgumentException that names the value. A
   * constant added to EventStatus needs a new branch here, or rows holding it make both read paths
   * fail.
   */
  private fun toEventStatus(value: String): EventStatus = when (value) {
    "OPEN" -> EventStatus.OPEN
    "ON_HOLD" -> EventStatus.ON_HOLD
    "CANCELED" -> EventStatus.CANCELED
    "FINISHED" -> EventStatus.FINISHED
    "SOLD_OUT" -> EventStatus.SOLD_OUT
    "DELETED" -> EventStatus.DELETED
    "PAYOUT_WORKING" -> EventStatus.PAYOUT_WORKING
    "PAYOUT_POSTPONED" -> EventStatus.PAYOUT_POSTPONED
    "PAID_OUT" -> EventStatus.PAID_OUT
    "PAYOUT_CREATED" -> EventStatus.PAYOUT_CREATED
    "CANCELED_ADMIN" -> EventStatus.CANCELED_ADMIN
    "DELETED_ADMIN" -> EventStatus.DELETED_ADMIN
    "DRAFT" -> EventStatus.DRAFT
    "PENDING_APPROVAL" -> EventStatus.PENDING_APPROVAL
    "OPEN_TO_WINNERS" -> EventStatus.OPEN_TO_WINNERS
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Exact match over three names. It is called only for non-NULL schedulingType text, so the throw
   * covers unrecognised values, not missing ones.
   */
  private fun toSchedulingType(value: String): SchedulingType = when (value) {
    "SINGLE" -> SchedulingType.SINGLE
    "RECURRING" -> SchedulingType.RECURRING
    "SESSION" -> SchedulingType.SESSION
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Exact match over two names. Because locationType is read without a NULL check, this mapper is
   * reached for every row, and any other text aborts the page or list.
   */
  private fun toLocationType(value: String): LocationType = when (value) {
    "PHYSICAL" -> LocationType.PHYSICAL
    "ONLINE" -> LocationType.ONLINE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * getRequiredConverters reports that no converters have to be supplied from outside. Both
   * converter classes this DAO uses are created in its own fields.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
