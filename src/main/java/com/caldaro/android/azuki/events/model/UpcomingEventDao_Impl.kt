/*
 * Stores upcoming-event links between a podId and an event in the upcoming_event table, and reads
 * them back as EventCard objects built from event_card joined to those links. Writes go through
 * one shared insert adapter whose SQL replaces conflicting rows, and removal is by podId. Reads
 * join event_card.id to upcoming_event.eventId, keep cards whose group_id equals the requested
 * podId, and order by upcoming_event.id. Each row is rebuilt from flat, prefixed columns into
 * nested objects using the enum helpers and the two converter instances. The same row mapping
 * appears twice: once in a paging source that reloads when either table changes, and once in a
 * blocking list capped by a LIMIT.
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
import com.caldaro.android.azuki.data.models.event.UpcomingEvent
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

import java.util.Date

import kotlin.reflect.KClass

/**
 * Implements UpcomingEventDao against the one RoomDatabase passed in at construction, and every
 * method takes its connection from that database. The suppressed warnings cover the
 * underscore-style names used for the class, the fields and the locals.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName", "ClassName")
public class UpcomingEventDao_Impl(
  __db: RoomDatabase
) : UpcomingEventDao() {
  /**
   * Database that every write and query runs against. The constructor parameter has the same name
   * and shadows this property, so init assigns it through an explicit this.
   */
  private val __db: RoomDatabase

  /**
   * Turns the nullable Long read from each *_utc column into the Date held by a DateTime. One
   * instance serves the created, start, end and sales-cutoff values of every row.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * Parses text columns into lists: tags through toTags, tickets through toTickets, and
   * listingOptions_ticketsOrder through toIntList. It is only reached with non-NULL text, because
   * NULL columns are turned into null before any parsing.
   */
  private val __listConverters: ListConverters = ListConverters()

  /**
   * Single adapter shared by insert and insertAll, so single and bulk writes use identical SQL and
   * identical parameter binding.
   */
  private val __insertionAdapterOfUpcomingEvent: EntityInsertAdapter<UpcomingEvent>

  /**
   * Both vals without initialisers get their only assignment here; __db is set before the adapter
   * is built.
   */
  init {
    this.__db = __db
    // The adapter supplies only the SQL and the bind step; EntityInsertAdapter.insert prepares the
    // statement on the given connection and applies bind for each entity it writes.
    this.__insertionAdapterOfUpcomingEvent = object : EntityInsertAdapter<UpcomingEvent>() {
      // With INSERT OR REPLACE, a new row that collides with an existing one on a unique or
      // primary-key constraint deletes the old row and takes its place, so writing the same link
      // twice refreshes it instead of failing. nullif(?, 0) turns a bound id of 0 into NULL, so
      // the table's own handling of a NULL id applies rather than an explicit 0 being stored.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `upcoming_event` (`podId`,`eventId`,`id`,`upcomingEventCreatedAt`) VALUES (?,?,nullif(?, 0),?)"

      // Placeholders are 1-based and follow the column list: podId, eventId, id, then createdAt
      // into upcomingEventCreatedAt. Reordering the columns in createQuery without reordering
      // these calls would write values into the wrong columns. Example: an entity with podId 7,
      // eventId 42 and id 0 binds 7, 42 and 0 (the SQL turns this into NULL), followed by its
      // createdAt.
      protected override fun bind(statement: SQLiteStatement, entity: UpcomingEvent) {
        statement.bindLong(1, entity.podId.toLong())
        statement.bindLong(2, entity.eventId.toLong())
        // A zero id is still sent as 0 here; the nullif in the SQL, not this call, replaces it.
        statement.bindLong(3, entity.id.toLong())
        // The value lands in upcomingEventCreatedAt, which is distinct from event_card's
        // eventCreatedAt, the column the queries read into EventCard.createdAt.
        statement.bindLong(4, entity.createdAt.toLong())
      }
    }
  }

  /**
   * Maps the text in the status column back to EventStatus by exact, case-sensitive match on the
   * constant name: "OPEN" gives EventStatus.OPEN, but "open" throws. Any unknown string raises
   * IllegalArgumentException inside the row loop, so it fails the whole page or list, not just one
   * row. Callers turn a NULL status into null before this is reached.
   */
  private fun toEventStatus(_value: String): EventStatus {
    when(_value) {
      "SOLD_OUT" -> return EventStatus.SOLD_OUT
      "DELETED" -> return EventStatus.DELETED
      "CANCELED_ADMIN" -> return EventStatus.CANCELED_ADMIN
      "PAYOUT_WORKING" -> return EventStatus.PAYOUT_WORKING
      "PAYOUT_POSTPONED" -> return EventStatus.PAYOUT_POSTPONED
      "PENDING_APPROVAL" -> return EventStatus.PENDING_APPROVAL
      "DELETED_ADMIN" -> return EventStatus.DELETED_ADMIN
      "ON_HOLD" -> return EventStatus.ON_HOLD
      "OPEN" -> return EventStatus.OPEN
      "DRAFT" -> return EventStatus.DRAFT
      "FINISHED" -> return EventStatus.FINISHED
      "OPEN_TO_WINNERS" -> return EventStatus.OPEN_TO_WINNERS
      "CANCELED" -> return EventStatus.CANCELED
      "PAID_OUT" -> return EventStatus.PAID_OUT
      "PAYOUT_CREATED" -> return EventStatus.PAYOUT_CREATED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Same exact-name mapping for the two LocationType values. Unlike status, locationType is read
   * without a NULL check, so every returned row needs one of these two strings in that column for
   * the read to succeed.
   */
  private fun toLocationType(_value: String): LocationType {
    when(_value) {
      "ONLINE" -> return LocationType.ONLINE
      "PHYSICAL" -> return LocationType.PHYSICAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Exact-name mapping for the three SchedulingType values. It is called only when the
   * schedulingType column is non-NULL, so NULL yields a null schedulingType, while an unrecognised
   * string throws.
   */
  private fun toSchedulingType(_value: String): SchedulingType {
    when(_value) {
      "SINGLE" -> return SchedulingType.SINGLE
      "SESSION" -> return SchedulingType.SESSION
      "RECURRING" -> return SchedulingType.RECURRING
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Runs the adapter over the whole list on one connection inside a write transaction (read-only
   * false, in-transaction true), so the rows are committed together. If one insert throws, the
   * transaction is rolled back and none of the list is kept. An empty list writes nothing. Blocks
   * the calling thread until the commit.
   */
  override fun insertAll(list: List<UpcomingEvent>) {
    performBlocking(__db, false, true) { _connection ->
      this.__insertionAdapterOfUpcomingEvent.insert(_connection, list)
    }
  }

  /**
   * Suspending removal of every upcoming_event row whose podId matches, run in a write
   * transaction; event_card rows are left untouched. Matching no rows is not an error. Because it
   * writes upcoming_event, a paging source from findUpcomingEventsByPod that observes that table
   * is invalidated afterwards.
   */
  public override suspend fun deleteByPodId(podId: Int): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM upcoming_event WHERE podId = ?"
      // Prepared on the connection handed in by performSuspending. The finally closes it before
      // the connection is released, even when binding or stepping throws.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
          var _argIndex: Int = 1
          // podId is the only parameter and goes to placeholder 1 as a Long.
          _stmt.bindLong(_argIndex, podId.toLong())
          // A DELETE returns no rows, so a single step executes it completely, and its Boolean
          // result is not needed.
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }

  /**
   * Returns a PagingSource with Int keys. The join gives one result row per upcoming_event link,
   * so an event_card linked by two upcoming_event rows appears twice. Filtering compares
   * event_card.group_id, not upcoming_event.podId, with the argument. Ordering by
   * upcoming_event.id keeps offset-based pages in a fixed order between loads. No SQL runs here;
   * rows are read only when the pager requests a page.
   */
  public override fun findUpcomingEventsByPod(podId: Int): PagingSource<Int, EventCard> {
    val _sql: String = "SELECT * FROM event_card JOIN upcoming_event ON event_card.id = upcoming_event.eventId WHERE event_card.group_id = ? ORDER BY upcoming_event.id"
    // The binding lambda is stored, not run now. The paging source reapplies it to every statement
    // it derives from this SQL, so podId is bound at placeholder 1 each time.
    val _statement: RoomRawQuery = RoomRawQuery(_sql) { _bindStmt ->
      var _argIndex: Int = 1
      _bindStmt.bindLong(_argIndex, podId.toLong())
    }
    // Naming event_card and upcoming_event registers both tables for observation. A write to
    // either marks this source invalid, and the pager then asks for a fresh one; for example,
    // insert or deleteByPodId both cause a reload.
    return object : LimitOffsetPagingSource<EventCard>(_statement, __db, "event_card", "upcoming_event") {
      /**
       * Receives the page query, which is the SQL above with LIMIT and OFFSET applied. It maps
       * that page's rows inside a read-only connection without a transaction and returns them in
       * query order.
       */
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<EventCard> =
          performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
            // Applies the bindings carried by limitOffsetQuery, including podId, to the statement
            // that was just prepared, before any column lookup or step.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            try {
              // Every column is located once by name before the row loop and reused for each row.
              // getColumnIndexOrThrow throws when a name is absent, so renaming or dropping any of
              // these columns fails the page on its first load instead of misreading rows.
              val _cursorIndexOfSchedulingType: Int = getColumnIndexOrThrow(_stmt, "schedulingType")
              val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
              val _cursorIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
              val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
              val _cursorIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
              val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
              val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
              val _cursorIndexOfTickets: Int = getColumnIndexOrThrow(_stmt, "tickets")
              val _cursorIndexOfExternalTicketingUrl: Int = getColumnIndexOrThrow(_stmt, "externalTicketingUrl")
              // EventCard.createdAt comes from event_card's eventCreatedAt, not from
              // upcomingEventCreatedAt, so the time a link was written is not carried into the
              // card.
              val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "eventCreatedAt")
              // Prefixed names such as locationSettings_, organizerInfo_, ticketingOptions_,
              // compliance_, details_, group_, listingOptions_ and miscSettings_ are flattened
              // members of nested objects. Each prefix group is reassembled into one object
              // further down.
              val _cursorIndexOfVenueCity: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCity")
              val _cursorIndexOfVenueMapUrl: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueMapUrl")
              val _cursorIndexOfVenueName: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueName")
              val _cursorIndexOfVenueCountryCode: Int = getColumnIndexOrThrow(_stmt,
                  "locationSettings_venueCountryCode")
              val _cursorIndexOfVenueStateShort: Int = getColumnIndexOrThrow(_stmt,
                  "locationSettings_venueStateShort")
              val _cursorIndexOfNeighborhoodShort: Int = getColumnIndexOrThrow(_stmt,
                  "locationSettings_neighborhoodShort")
              val _cursorIndexOfVenueCityShort: Int = getColumnIndexOrThrow(_stmt,
                  "locationSettings_venueCityShort")
              val _cursorIndexOfVenueGeoCoordinates: Int = getColumnIndexOrThrow(_stmt,
                  "locationSettings_venueGeoCoordinates")
              val _cursorIndexOfVenueStateLong: Int = getColumnIndexOrThrow(_stmt,
                  "locationSettings_venueStateLong")
              val _cursorIndexOfVenueUrl: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueUrl")
              val _cursorIndexOfNeighborhoodLong: Int = getColumnIndexOrThrow(_stmt,
                  "locationSettings_neighborhoodLong")
              val _cursorIndexOfVenueCityLong: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCityLong")
              val _cursorIndexOfVenueAddress: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueAddress")
              val _cursorIndexOfEmergencyContact: Int = getColumnIndexOrThrow(_stmt,
                  "organizerInfo_emergencyContact")
              val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_userId")
              val _cursorIndexOfHasPayoutInfo: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_hasPayoutInfo")
              // organizerInfo_countryId is a different column from the card's own countryId; the
              // _1 suffix only keeps the two index variables apart.
              val _cursorIndexOfCountryId_1: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_countryId")
              val _cursorIndexOfOrganizerName: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_name")
              val _cursorIndexOfHasVerifiedStripeAccount: Int = getColumnIndexOrThrow(_stmt,
                  "organizerInfo_hasVerifiedStripeAccount")
              // Each DateTime is stored as a timezone text column plus a *_utc number. Created,
              // start and end, and the sales cutoff further down, are each rebuilt from one such
              // pair.
              val _cursorIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "created_timezone")
              val _cursorIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created_utc")
              val _cursorIndexOfTimezone_1: Int = getColumnIndexOrThrow(_stmt, "start_timezone")
              val _cursorIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start_utc")
              val _cursorIndexOfTimezone_2: Int = getColumnIndexOrThrow(_stmt, "end_timezone")
              val _cursorIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end_utc")
              val _cursorIndexOfWillAllowTicketTransfer: Int = getColumnIndexOrThrow(_stmt,
                  "ticketingOptions_willAllowTicketTransfer")
              val _cursorIndexOfMaxSalesCutoffExtension: Int = getColumnIndexOrThrow(_stmt,
                  "ticketingOptions_maxSalesCutoffExtension")
              val _cursorIndexOfPurchaseLimit: Int = getColumnIndexOrThrow(_stmt,
                  "ticketingOptions_purchaseLimit")
              val _cursorIndexOfMaxTicketsPerTransaction: Int = getColumnIndexOrThrow(_stmt,
                  "ticketingOptions_maxTicketsPerTransaction")
              val _cursorIndexOfHasPromoCodes: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_hasPromoCodes")
              val _cursorIndexOfIsExtendable: Int = getColumnIndexOrThrow(_stmt,
                  "ticketingOptions_isSalesCutoffExtendable")
              val _cursorIndexOfTimezone_3: Int = getColumnIndexOrThrow(_stmt,
                  "ticketingOptions_salesCutoff_timezone")
              val _cursorIndexOfSalesCutoff: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_salesCutoff_utc")
              val _cursorIndexOfTransactionLawUrl: Int = getColumnIndexOrThrow(_stmt,
                  "compliance_transactionLawUrl")
              val _cursorIndexOfAreTicketsMonetized: Int = getColumnIndexOrThrow(_stmt,
                  "compliance_areTicketsMonetized")
              val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "details_description")
              val _cursorIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "details_subtitle")
              val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "details_coverUrl")
              val _cursorIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmt, "details_subdomain")
              val _cursorIndexOfLongUrl: Int = getColumnIndexOrThrow(_stmt, "details_longUrl")
              val _cursorIndexOfShortUrl: Int = getColumnIndexOrThrow(_stmt, "details_shortUrl")
              // group_id is both the column the WHERE clause filters on and the source of
              // Group.id.
              val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "group_id")
              val _cursorIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "group_name")
              val _cursorIndexOfIsSelection: Int = getColumnIndexOrThrow(_stmt, "listingOptions_isSelection")
              val _cursorIndexOfTicketsOrder: Int = getColumnIndexOrThrow(_stmt, "listingOptions_ticketsOrder")
              val _cursorIndexOfShowAttendeesCount: Int = getColumnIndexOrThrow(_stmt,
                  "listingOptions_showAttendeesCount")
              val _cursorIndexOfShowAttendeesName: Int = getColumnIndexOrThrow(_stmt,
                  "listingOptions_showAttendeesName")
              val _cursorIndexOfIsRestrictedEventType: Int = getColumnIndexOrThrow(_stmt,
                  "listingOptions_isRestrictedEventType")
              val _cursorIndexOfTicketMode: Int = getColumnIndexOrThrow(_stmt, "miscSettings_ticketMode")
              val _cursorIndexOfVideoSource: Int = getColumnIndexOrThrow(_stmt, "miscSettings_videoSource")
              val _cursorIndexOfEventAdHtml: Int = getColumnIndexOrThrow(_stmt, "miscSettings_eventAdHtml")
              val _cursorIndexOfHasAiCoverImage: Int = getColumnIndexOrThrow(_stmt, "miscSettings_hasAiCoverImage")
              // Rows are added in the order step() yields them, which is upcoming_event.id order
              // within the page.
              val _result: MutableList<EventCard> = mutableListOf()
              // step() returns false after the last row, so a page past the end, or a pod with no
              // cards, yields an empty list.
              while (_stmt.step()) {
                // schedulingType is resolved early because EventCard's constructor needs it,
                // together with the location and organizer objects built next.
                val schedulingType: SchedulingType?
                if (_stmt.isNull(_cursorIndexOfSchedulingType)) {
                  schedulingType = null
                } else {
                  val _tmp: String = _stmt.getText(_cursorIndexOfSchedulingType)
                  schedulingType = this@UpcomingEventDao_Impl.toSchedulingType(_tmp)
                }
                // Every venue field is nullable and handled column by column. An EventCardLocation
                // is always built, even when all thirteen venue columns are NULL.
                val _tmpVenueCity: String?
                if (_stmt.isNull(_cursorIndexOfVenueCity)) {
                  _tmpVenueCity = null
                } else {
                  _tmpVenueCity = _stmt.getText(_cursorIndexOfVenueCity)
                }
                val _tmpVenueMapUrl: String?
                if (_stmt.isNull(_cursorIndexOfVenueMapUrl)) {
                  _tmpVenueMapUrl = null
                } else {
                  _tmpVenueMapUrl = _stmt.getText(_cursorIndexOfVenueMapUrl)
                }
                val _tmpVenueName: String?
                if (_stmt.isNull(_cursorIndexOfVenueName)) {
                  _tmpVenueName = null
                } else {
                  _tmpVenueName = _stmt.getText(_cursorIndexOfVenueName)
                }
                val _tmpVenueCountryCode: String?
                if (_stmt.isNull(_cursorIndexOfVenueCountryCode)) {
                  _tmpVenueCountryCode = null
                } else {
                  _tmpVenueCountryCode = _stmt.getText(_cursorIndexOfVenueCountryCode)
                }
                val _tmpVenueStateShort: String?
                if (_stmt.isNull(_cursorIndexOfVenueStateShort)) {
                  _tmpVenueStateShort = null
                } else {
                  _tmpVenueStateShort = _stmt.getText(_cursorIndexOfVenueStateShort)
                }
                val _tmpNeighborhoodShort: String?
                if (_stmt.isNull(_cursorIndexOfNeighborhoodShort)) {
                  _tmpNeighborhoodShort = null
                } else {
                  _tmpNeighborhoodShort = _stmt.getText(_cursorIndexOfNeighborhoodShort)
                }
                val _tmpVenueCityShort: String?
                if (_stmt.isNull(_cursorIndexOfVenueCityShort)) {
                  _tmpVenueCityShort = null
                } else {
                  _tmpVenueCityShort = _stmt.getText(_cursorIndexOfVenueCityShort)
                }
                val _tmpVenueGeoCoordinates: String?
                if (_stmt.isNull(_cursorIndexOfVenueGeoCoordinates)) {
                  _tmpVenueGeoCoordinates = null
                } else {
                  _tmpVenueGeoCoordinates = _stmt.getText(_cursorIndexOfVenueGeoCoordinates)
                }
                val _tmpVenueStateLong: String?
                if (_stmt.isNull(_cursorIndexOfVenueStateLong)) {
                  _tmpVenueStateLong = null
                } else {
                  _tmpVenueStateLong = _stmt.getText(_cursorIndexOfVenueStateLong)
                }
                val _tmpVenueUrl: String?
                if (_stmt.isNull(_cursorIndexOfVenueUrl)) {
                  _tmpVenueUrl = null
                } else {
                  _tmpVenueUrl = _stmt.getText(_cursorIndexOfVenueUrl)
                }
                val _tmpNeighborhoodLong: String?
                if (_stmt.isNull(_cursorIndexOfNeighborhoodLong)) {
                  _tmpNeighborhoodLong = null
                } else {
                  _tmpNeighborhoodLong = _stmt.getText(_cursorIndexOfNeighborhoodLong)
                }
                val _tmpVenueCityLong: String?
                if (_stmt.isNull(_cursorIndexOfVenueCityLong)) {
                  _tmpVenueCityLong = null
                } else {
                  _tmpVenueCityLong = _stmt.getText(_cursorIndexOfVenueCityLong)
                }
                val _tmpVenueAddress: String?
                if (_stmt.isNull(_cursorIndexOfVenueAddress)) {
                  _tmpVenueAddress = null
                } else {
                  _tmpVenueAddress = _stmt.getText(_cursorIndexOfVenueAddress)
                }
                // Arguments are positional and must match EventCardLocation's constructor order,
                // so adding a venue column means changing both the index lookups and this call.
                val _tmpLocationSettings: EventCardLocation = EventCardLocation(_tmpVenueCity,
                    _tmpVenueMapUrl, _tmpVenueName, _tmpVenueCountryCode, _tmpVenueStateShort,
                    _tmpNeighborhoodShort, _tmpVenueCityShort, _tmpVenueGeoCoordinates,
                    _tmpVenueStateLong, _tmpVenueUrl, _tmpNeighborhoodLong, _tmpVenueCityLong,
                    _tmpVenueAddress)
                val _tmpEmergencyContact: String?
                if (_stmt.isNull(_cursorIndexOfEmergencyContact)) {
                  _tmpEmergencyContact = null
                } else {
                  _tmpEmergencyContact = _stmt.getText(_cursorIndexOfEmergencyContact)
                }
                // organizerInfo_userId and organizerInfo_name are read without NULL checks; they
                // are the only non-nullable members passed to OrganizerInfo.
                val _tmpUserId: Int = _stmt.getLong(_cursorIndexOfUserId).toInt()
                // Nullable integer flags go through an Int? first so that NULL stays null;
                // otherwise any nonzero value means true. Example: 1 gives true, 0 gives false,
                // NULL gives null.
                val _tmp_1: Int?
                if (_stmt.isNull(_cursorIndexOfHasPayoutInfo)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _stmt.getLong(_cursorIndexOfHasPayoutInfo).toInt()
                }
                val _tmpHasPayoutInfo: Boolean?
                _tmpHasPayoutInfo = _tmp_1?.let { it != 0 }
                val _tmpCountryId: Int?
                if (_stmt.isNull(_cursorIndexOfCountryId_1)) {
                  _tmpCountryId = null
                } else {
                  _tmpCountryId = _stmt.getLong(_cursorIndexOfCountryId_1).toInt()
                }
                val _tmpOrganizerName: String = _stmt.getText(_cursorIndexOfOrganizerName)
                val _tmp_2: Int?
                if (_stmt.isNull(_cursorIndexOfHasVerifiedStripeAccount)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _stmt.getLong(_cursorIndexOfHasVerifiedStripeAccount).toInt()
                }
                val _tmpHasVerifiedStripeAccount: Boolean?
                _tmpHasVerifiedStripeAccount = _tmp_2?.let { it != 0 }
                // OrganizerInfo is always built, like the location, and is passed to EventCard's
                // constructor instead of being assigned later.
                val _tmpOrganizerInfo: OrganizerInfo = OrganizerInfo(_tmpEmergencyContact, _tmpUserId,
                    _tmpHasPayoutInfo, _tmpCountryId, _tmpOrganizerName,
                    _tmpHasVerifiedStripeAccount)
                // created becomes null only when created_timezone and created_utc are both NULL.
                // If either has a value, a DateTime is built. With timezone text present and
                // created_utc NULL, the DateTime receives whatever timestampToDate returns for
                // null.
                val _tmpCreated: DateTime?
                if (_stmt.isNull(_cursorIndexOfTimezone) && _stmt.isNull(_cursorIndexOfCreated)) {
                  _tmpCreated = null
                } else {
                  val _tmpTimezone: String = _stmt.getText(_cursorIndexOfTimezone)
                  val _tmp_3: Long?
                  if (_stmt.isNull(_cursorIndexOfCreated)) {
                    _tmp_3 = null
                  } else {
                    _tmp_3 = _stmt.getLong(_cursorIndexOfCreated)
                  }
                  val _tmpUtc: Date? = this@UpcomingEventDao_Impl.__dateConverters.timestampToDate(_tmp_3)
                  _tmpCreated = DateTime(_tmpTimezone, _tmpUtc)
                }
                // start is non-nullable and is always built, with no all-NULL check on its pair;
                // end is handled the same way.
                val _tmpStart: DateTime
                val _tmpTimezone_1: String = _stmt.getText(_cursorIndexOfTimezone_1)
                val _tmp_4: Long?
                if (_stmt.isNull(_cursorIndexOfStart)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _stmt.getLong(_cursorIndexOfStart)
                }
                val _tmpUtc_1: Date? = this@UpcomingEventDao_Impl.__dateConverters.timestampToDate(_tmp_4)
                _tmpStart = DateTime(_tmpTimezone_1, _tmpUtc_1)
                val _tmpEnd: DateTime
                val _tmpTimezone_2: String = _stmt.getText(_cursorIndexOfTimezone_2)
                val _tmp_5: Long?
                if (_stmt.isNull(_cursorIndexOfEnd)) {
                  _tmp_5 = null
                } else {
                  _tmp_5 = _stmt.getLong(_cursorIndexOfEnd)
                }
                val _tmpUtc_2: Date? = this@UpcomingEventDao_Impl.__dateConverters.timestampToDate(_tmp_5)
                _tmpEnd = DateTime(_tmpTimezone_2, _tmpUtc_2)
                // TicketingOptions becomes null only when all eight of its columns are NULL. A
                // single non-NULL column, for example only purchaseLimit = 4, is enough to build
                // the object, and its other non-nullable members are then read as plain integers.
                val _tmpTicketingOptions: TicketingOptions?
                if (_stmt.isNull(_cursorIndexOfWillAllowTicketTransfer) &&
                    _stmt.isNull(_cursorIndexOfMaxSalesCutoffExtension) &&
                    _stmt.isNull(_cursorIndexOfPurchaseLimit) &&
                    _stmt.isNull(_cursorIndexOfMaxTicketsPerTransaction) &&
                    _stmt.isNull(_cursorIndexOfHasPromoCodes) &&
                    _stmt.isNull(_cursorIndexOfIsExtendable) &&
                    _stmt.isNull(_cursorIndexOfTimezone_3) &&
                    _stmt.isNull(_cursorIndexOfSalesCutoff)) {
                  _tmpTicketingOptions = null
                } else {
                  val _tmpWillAllowTicketTransfer: Boolean
                  // willAllowTicketTransfer, purchaseLimit and hasPromoCodes have no NULL check;
                  // the two flags are integers compared with 0.
                  _tmpWillAllowTicketTransfer = _stmt.getLong(_cursorIndexOfWillAllowTicketTransfer).toInt() != 0
                  val _tmp_6: Int?
                  if (_stmt.isNull(_cursorIndexOfMaxSalesCutoffExtension)) {
                    _tmp_6 = null
                  } else {
                    _tmp_6 = _stmt.getLong(_cursorIndexOfMaxSalesCutoffExtension).toInt()
                  }
                  // The maxSalesCutoffExtension column is read as an integer and exposed as a
                  // nullable Boolean: NULL gives null, and a nonzero value gives true.
                  val _tmpMaxSalesCutoffExtension: Boolean?
                  _tmpMaxSalesCutoffExtension = _tmp_6?.let { it != 0 }
                  val _tmpPurchaseLimit: Int
                  _tmpPurchaseLimit = _stmt.getLong(_cursorIndexOfPurchaseLimit).toInt()
                  val _tmpMaxTicketsPerTransaction: Int?
                  if (_stmt.isNull(_cursorIndexOfMaxTicketsPerTransaction)) {
                    _tmpMaxTicketsPerTransaction = null
                  } else {
                    _tmpMaxTicketsPerTransaction =
                        _stmt.getLong(_cursorIndexOfMaxTicketsPerTransaction).toInt()
                  }
                  val _tmpHasPromoCodes: Boolean
                  _tmpHasPromoCodes = _stmt.getLong(_cursorIndexOfHasPromoCodes).toInt() != 0
                  val _tmp_7: Int?
                  if (_stmt.isNull(_cursorIndexOfIsExtendable)) {
                    _tmp_7 = null
                  } else {
                    _tmp_7 = _stmt.getLong(_cursorIndexOfIsExtendable).toInt()
                  }
                  val _tmpExtendable: Boolean?
                  _tmpExtendable = _tmp_7?.let { it != 0 }
                  // The sales cutoff is a DateTime nested inside TicketingOptions, rebuilt from
                  // its own timezone and utc pair in the same way as start and end.
                  val _tmpCutoff: DateTime
                  val _tmpTimezone_3: String = _stmt.getText(_cursorIndexOfTimezone_3)
                  val _tmp_8: Long?
                  if (_stmt.isNull(_cursorIndexOfSalesCutoff)) {
                    _tmp_8 = null
                  } else {
                    _tmp_8 = _stmt.getLong(_cursorIndexOfSalesCutoff)
                  }
                  val _tmpUtc_3: Date? = this@UpcomingEventDao_Impl.__dateConverters.timestampToDate(_tmp_8)
                  _tmpCutoff = DateTime(_tmpTimezone_3, _tmpUtc_3)
                  // TicketingOptions takes its arguments in a different order from the column
                  // lookups: the cutoff DateTime goes fourth, between purchaseLimit and
                  // maxTicketsPerTransaction.
                  _tmpTicketingOptions = TicketingOptions(_tmpWillAllowTicketTransfer,
                      _tmpMaxSalesCutoffExtension, _tmpPurchaseLimit, _tmpCutoff,
                      _tmpMaxTicketsPerTransaction, _tmpHasPromoCodes, _tmpExtendable)
                }
                // Compliance is null only when both of its columns are NULL. Otherwise
                // transactionLawUrl stays nullable, and areTicketsMonetized is read as a required
                // flag.
                val _tmpCompliance: Compliance?
                if (_stmt.isNull(_cursorIndexOfTransactionLawUrl) &&
                    _stmt.isNull(_cursorIndexOfAreTicketsMonetized)) {
                  _tmpCompliance = null
                } else {
                  val _tmpTransactionLawUrl: String?
                  if (_stmt.isNull(_cursorIndexOfTransactionLawUrl)) {
                    _tmpTransactionLawUrl = null
                  } else {
                    _tmpTransactionLawUrl = _stmt.getText(_cursorIndexOfTransactionLawUrl)
                  }
                  val _tmpAreTicketsMonetized: Boolean
                  _tmpAreTicketsMonetized = _stmt.getLong(_cursorIndexOfAreTicketsMonetized).toInt() !=
                      0
                  _tmpCompliance = Compliance(_tmpTransactionLawUrl, _tmpAreTicketsMonetized)
                }
                // EventDetails is always built. description and longUrl are read as required text;
                // subtitle, coverUrl, subdomain and shortUrl keep NULL as null.
                val _tmpDescription: String = _stmt.getText(_cursorIndexOfDescription)
                val _tmpSubtitle: String?
                if (_stmt.isNull(_cursorIndexOfSubtitle)) {
                  _tmpSubtitle = null
                } else {
                  _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
                }
                val _tmpCoverUrl: String?
                if (_stmt.isNull(_cursorIndexOfCoverUrl)) {
                  _tmpCoverUrl = null
                } else {
                  _tmpCoverUrl = _stmt.getText(_cursorIndexOfCoverUrl)
                }
                val _tmpSubdomain: String?
                if (_stmt.isNull(_cursorIndexOfSubdomain)) {
                  _tmpSubdomain = null
                } else {
                  _tmpSubdomain = _stmt.getText(_cursorIndexOfSubdomain)
                }
                val _tmpLongUrl: String = _stmt.getText(_cursorIndexOfLongUrl)
                val _tmpShortUrl: String?
                if (_stmt.isNull(_cursorIndexOfShortUrl)) {
                  _tmpShortUrl = null
                } else {
                  _tmpShortUrl = _stmt.getText(_cursorIndexOfShortUrl)
                }
                val _tmpDetails: EventDetails = EventDetails(_tmpDescription, _tmpSubtitle,
                    _tmpCoverUrl, _tmpSubdomain, _tmpLongUrl, _tmpShortUrl)
                // Group is null only when group_id and group_name are both NULL. The WHERE clause
                // requires event_card.group_id to equal the bound podId, so a NULL group_id never
                // reaches this loop and every card here gets a Group. Example: podId 7 gives
                // Group(7, group_name).
                val _tmpGroup: Group?
                if (_stmt.isNull(_cursorIndexOfId_1) && _stmt.isNull(_cursorIndexOfName_1)) {
                  _tmpGroup = null
                } else {
                  val _tmpId: Int = _stmt.getLong(_cursorIndexOfId_1).toInt()
                  val _tmpName: String = _stmt.getText(_cursorIndexOfName_1)
                  _tmpGroup = Group(_tmpId, _tmpName)
                }
                // ListingOptions uses the same all-NULL rule over its five columns. ticketsOrder
                // is stored as text and parsed by toIntList only when present.
                val _tmpListingOptions: ListingOptions?
                if (_stmt.isNull(_cursorIndexOfIsSelection) &&
                    _stmt.isNull(_cursorIndexOfTicketsOrder) &&
                    _stmt.isNull(_cursorIndexOfShowAttendeesCount) &&
                    _stmt.isNull(_cursorIndexOfShowAttendeesName) &&
                    _stmt.isNull(_cursorIndexOfIsRestrictedEventType)) {
                  _tmpListingOptions = null
                } else {
                  val _tmpIsSelection: Boolean
                  _tmpIsSelection = _stmt.getLong(_cursorIndexOfIsSelection).toInt() != 0
                  val _tmp_9: String?
                  if (_stmt.isNull(_cursorIndexOfTicketsOrder)) {
                    _tmp_9 = null
                  } else {
                    _tmp_9 = _stmt.getText(_cursorIndexOfTicketsOrder)
                  }
                  val _tmpTicketsOrder: MutableList<Int>?
                  if (_tmp_9 == null) {
                    _tmpTicketsOrder = null
                  } else {
                    _tmpTicketsOrder = this@UpcomingEventDao_Impl.__listConverters.toIntList(_tmp_9)
                  }
                  val _tmpShowAttendeesCount: Boolean
                  _tmpShowAttendeesCount = _stmt.getLong(_cursorIndexOfShowAttendeesCount).toInt() !=
                      0
                  val _tmpShowAttendeesName: Boolean
                  _tmpShowAttendeesName = _stmt.getLong(_cursorIndexOfShowAttendeesName).toInt() !=
                      0
                  val _tmp_10: Int?
                  if (_stmt.isNull(_cursorIndexOfIsRestrictedEventType)) {
                    _tmp_10 = null
                  } else {
                    _tmp_10 = _stmt.getLong(_cursorIndexOfIsRestrictedEventType).toInt()
                  }
                  val _tmpIsRestrictedEventType: Boolean?
                  _tmpIsRestrictedEventType = _tmp_10?.let { it != 0 }
                  _tmpListingOptions = ListingOptions(_tmpIsSelection, _tmpTicketsOrder,
                      _tmpShowAttendeesCount, _tmpShowAttendeesName, _tmpIsRestrictedEventType)
                }
                // MiscSettings is null when all four of its columns are NULL. ticketMode and
                // hasAiCoverImage are read without NULL checks, while videoSource and eventAdHtml
                // stay nullable.
                val _tmpMiscSettings: MiscSettings?
                if (_stmt.isNull(_cursorIndexOfTicketMode) &&
                    _stmt.isNull(_cursorIndexOfVideoSource) &&
                    _stmt.isNull(_cursorIndexOfEventAdHtml) &&
                    _stmt.isNull(_cursorIndexOfHasAiCoverImage)) {
                  _tmpMiscSettings = null
                } else {
                  val _tmpTicketMode: Int
                  _tmpTicketMode = _stmt.getLong(_cursorIndexOfTicketMode).toInt()
                  val _tmpVideoSource: String?
                  if (_stmt.isNull(_cursorIndexOfVideoSource)) {
                    _tmpVideoSource = null
                  } else {
                    _tmpVideoSource = _stmt.getText(_cursorIndexOfVideoSource)
                  }
                  val _tmpEventAdHtml: String?
                  if (_stmt.isNull(_cursorIndexOfEventAdHtml)) {
                    _tmpEventAdHtml = null
                  } else {
                    _tmpEventAdHtml = _stmt.getText(_cursorIndexOfEventAdHtml)
                  }
                  val _tmpHasAiCoverImage: Boolean
                  _tmpHasAiCoverImage = _stmt.getLong(_cursorIndexOfHasAiCoverImage).toInt() != 0
                  _tmpMiscSettings = MiscSettings(_tmpTicketMode, _tmpVideoSource, _tmpEventAdHtml,
                      _tmpHasAiCoverImage)
                }
                // The constructor takes only location, organizer and schedulingType; every other
                // field is set through properties afterwards. A new column therefore needs an
                // assignment here as well as an index lookup above.
                val _item: EventCard = EventCard(_tmpLocationSettings, _tmpOrganizerInfo,
                    schedulingType)
                // id, name and countryId are read as required text with no NULL check.
                _item.id = _stmt.getText(_cursorIndexOfId)
                _item.name = _stmt.getText(_cursorIndexOfName)
                _item.countryId = _stmt.getText(_cursorIndexOfCountryId)
                // Tag text is parsed by toTags only when non-NULL; a NULL tags column leaves the
                // property null rather than an empty list.
                val _tmp_11: String?
                if (_stmt.isNull(_cursorIndexOfTags)) {
                  _tmp_11 = null
                } else {
                  _tmp_11 = _stmt.getText(_cursorIndexOfTags)
                }
                val _tmpTags: List<Tag>?
                if (_tmp_11 == null) {
                  _tmpTags = null
                } else {
                  _tmpTags = this@UpcomingEventDao_Impl.__listConverters.toTags(_tmp_11)
                }
                _item.tags = _tmpTags
                val _tmp_12: String
                // locationType has no NULL check and goes straight to toLocationType, so an
                // unknown value throws and stops the page.
                _tmp_12 = _stmt.getText(_cursorIndexOfLocationType)
                _item.locationType = this@UpcomingEventDao_Impl.toLocationType(_tmp_12)
                // groupId is a text column separate from group_id; it is copied as-is and does not
                // depend on the Group built above.
                if (_stmt.isNull(_cursorIndexOfGroupId)) {
                  _item.groupId = null
                } else {
                  _item.groupId = _stmt.getText(_cursorIndexOfGroupId)
                }
                // status is optional: NULL gives a null status, and any other text must name an
                // EventStatus constant.
                val _tmp_13: String?
                if (_stmt.isNull(_cursorIndexOfStatus)) {
                  _tmp_13 = null
                } else {
                  _tmp_13 = _stmt.getText(_cursorIndexOfStatus)
                }
                if (_tmp_13 == null) {
                  _item.status = null
                } else {
                  _item.status = this@UpcomingEventDao_Impl.toEventStatus(_tmp_13)
                }
                // tickets text goes through toTickets only when non-NULL; otherwise the property
                // is set to null.
                val _tmp_14: String?
                if (_stmt.isNull(_cursorIndexOfTickets)) {
                  _tmp_14 = null
                } else {
                  _tmp_14 = _stmt.getText(_cursorIndexOfTickets)
                }
                if (_tmp_14 == null) {
                  _item.tickets = null
                } else {
                  _item.tickets = this@UpcomingEventDao_Impl.__listConverters.toTickets(_tmp_14)
                }
                if (_stmt.isNull(_cursorIndexOfExternalTicketingUrl)) {
                  _item.externalTicketingUrl = null
                } else {
                  _item.externalTicketingUrl = _stmt.getText(_cursorIndexOfExternalTicketingUrl)
                }
                // createdAt is read as a Long without a NULL check.
                _item.createdAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                // The nested objects built earlier in this iteration are attached last; none of
                // them depends on the property assignments above.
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
              // Returns from the performSuspending lambda rather than from convertRows directly;
              // the finally still closes the statement after the list is built.
              return@performSuspending _result
            } finally {
              _stmt.close()
            }
          }
    }
  }

  /**
   * Blocking, non-paged form of the same join, filter and ordering, capped by LIMIT. Example:
   * limit = 3 returns the three links with the lowest upcoming_event.id for the pod, and limit = 0
   * returns an empty list; in SQLite a negative LIMIT sets no cap. It runs read-only, outside a
   * transaction, on the calling thread.
   */
  public override fun getUpcomingEventsByPod(podId: Int, limit: Int): List<EventCard> {
    val _sql: String = "SELECT * FROM event_card JOIN upcoming_event ON event_card.id = upcoming_event.eventId WHERE event_card.group_id = ? ORDER BY upcoming_event.id LIMIT ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, podId.toLong())
        // limit binds to placeholder 2 because its ? follows the group_id ? in the SQL text.
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        // Same name lookups as the paged reader, and the two must change together whenever
        // event_card or one of its embedded objects gains or loses a column.
        val _cursorIndexOfSchedulingType: Int = getColumnIndexOrThrow(_stmt, "schedulingType")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _cursorIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfTickets: Int = getColumnIndexOrThrow(_stmt, "tickets")
        val _cursorIndexOfExternalTicketingUrl: Int = getColumnIndexOrThrow(_stmt, "externalTicketingUrl")
        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "eventCreatedAt")
        val _cursorIndexOfVenueCity: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCity")
        val _cursorIndexOfVenueMapUrl: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueMapUrl")
        val _cursorIndexOfVenueName: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueName")
        val _cursorIndexOfVenueCountryCode: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueCountryCode")
        val _cursorIndexOfVenueStateShort: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueStateShort")
        val _cursorIndexOfNeighborhoodShort: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_neighborhoodShort")
        val _cursorIndexOfVenueCityShort: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueCityShort")
        val _cursorIndexOfVenueGeoCoordinates: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueGeoCoordinates")
        val _cursorIndexOfVenueStateLong: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueStateLong")
        val _cursorIndexOfVenueUrl: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueUrl")
        val _cursorIndexOfNeighborhoodLong: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_neighborhoodLong")
        val _cursorIndexOfVenueCityLong: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueCityLong")
        val _cursorIndexOfVenueAddress: Int = getColumnIndexOrThrow(_stmt, "locationSettings_venueAddress")
        val _cursorIndexOfEmergencyContact: Int = getColumnIndexOrThrow(_stmt,
            "organizerInfo_emergencyContact")
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_userId")
        val _cursorIndexOfHasPayoutInfo: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_hasPayoutInfo")
        val _cursorIndexOfCountryId_1: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_countryId")
        val _cursorIndexOfOrganizerName: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_name")
        val _cursorIndexOfHasVerifiedStripeAccount: Int = getColumnIndexOrThrow(_stmt,
            "organizerInfo_hasVerifiedStripeAccount")
        val _cursorIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "created_timezone")
        val _cursorIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created_utc")
        val _cursorIndexOfTimezone_1: Int = getColumnIndexOrThrow(_stmt, "start_timezone")
        val _cursorIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start_utc")
        val _cursorIndexOfTimezone_2: Int = getColumnIndexOrThrow(_stmt, "end_timezone")
        val _cursorIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end_utc")
        val _cursorIndexOfWillAllowTicketTransfer: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_willAllowTicketTransfer")
        val _cursorIndexOfMaxSalesCutoffExtension: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_maxSalesCutoffExtension")
        val _cursorIndexOfPurchaseLimit: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_purchaseLimit")
        val _cursorIndexOfMaxTicketsPerTransaction: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_maxTicketsPerTransaction")
        val _cursorIndexOfHasPromoCodes: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_hasPromoCodes")
        val _cursorIndexOfIsExtendable: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_isSalesCutoffExtendable")
        val _cursorIndexOfTimezone_3: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_salesCutoff_timezone")
        val _cursorIndexOfSalesCutoff: Int = getColumnIndexOrThrow(_stmt, "ticketingOptions_salesCutoff_utc")
        val _cursorIndexOfTransactionLawUrl: Int = getColumnIndexOrThrow(_stmt,
            "compliance_transactionLawUrl")
        val _cursorIndexOfAreTicketsMonetized: Int = getColumnIndexOrThrow(_stmt,
            "compliance_areTicketsMonetized")
        val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "details_description")
        val _cursorIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "details_subtitle")
        val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "details_coverUrl")
        val _cursorIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmt, "details_subdomain")
        val _cursorIndexOfLongUrl: Int = getColumnIndexOrThrow(_stmt, "details_longUrl")
        val _cursorIndexOfShortUrl: Int = getColumnIndexOrThrow(_stmt, "details_shortUrl")
        val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "group_id")
        val _cursorIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "group_name")
        val _cursorIndexOfIsSelection: Int = getColumnIndexOrThrow(_stmt, "listingOptions_isSelection")
        val _cursorIndexOfTicketsOrder: Int = getColumnIndexOrThrow(_stmt, "listingOptions_ticketsOrder")
        val _cursorIndexOfShowAttendeesCount: Int = getColumnIndexOrThrow(_stmt,
            "listingOptions_showAttendeesCount")
        val _cursorIndexOfShowAttendeesName: Int = getColumnIndexOrThrow(_stmt,
            "listingOptions_showAttendeesName")
        val _cursorIndexOfIsRestrictedEventType: Int = getColumnIndexOrThrow(_stmt,
            "listingOptions_isRestrictedEventType")
        val _cursorIndexOfTicketMode: Int = getColumnIndexOrThrow(_stmt, "miscSettings_ticketMode")
        val _cursorIndexOfVideoSource: Int = getColumnIndexOrThrow(_stmt, "miscSettings_videoSource")
        val _cursorIndexOfEventAdHtml: Int = getColumnIndexOrThrow(_stmt, "miscSettings_eventAdHtml")
        val _cursorIndexOfHasAiCoverImage: Int = getColumnIndexOrThrow(_stmt, "miscSettings_hasAiCoverImage")
        val _result: MutableList<EventCard> = mutableListOf()
        // Unlike the paged path, one call reads every row the LIMIT allows in a single pass, so
        // the size of the returned list grows with limit.
        while (_stmt.step()) {
          val schedulingType: SchedulingType?
          if (_stmt.isNull(_cursorIndexOfSchedulingType)) {
            schedulingType = null
          } else {
            val _tmp: String = _stmt.getText(_cursorIndexOfSchedulingType)
            schedulingType = this@UpcomingEventDao_Impl.toSchedulingType(_tmp)
          }
          // Each nullable text column is tested with isNull before getText, so a NULL becomes a
          // Kotlin null instead of being read as text.
          val _tmpVenueCity: String?
          if (_stmt.isNull(_cursorIndexOfVenueCity)) {
            _tmpVenueCity = null
          } else {
            _tmpVenueCity = _stmt.getText(_cursorIndexOfVenueCity)
          }
          val _tmpVenueMapUrl: String?
          if (_stmt.isNull(_cursorIndexOfVenueMapUrl)) {
            _tmpVenueMapUrl = null
          } else {
            _tmpVenueMapUrl = _stmt.getText(_cursorIndexOfVenueMapUrl)
          }
          val _tmpVenueName: String?
          if (_stmt.isNull(_cursorIndexOfVenueName)) {
            _tmpVenueName = null
          } else {
            _tmpVenueName = _stmt.getText(_cursorIndexOfVenueName)
          }
          val _tmpVenueCountryCode: String?
          if (_stmt.isNull(_cursorIndexOfVenueCountryCode)) {
            _tmpVenueCountryCode = null
          } else {
            _tmpVenueCountryCode = _stmt.getText(_cursorIndexOfVenueCountryCode)
          }
          val _tmpVenueStateShort: String?
          if (_stmt.isNull(_cursorIndexOfVenueStateShort)) {
            _tmpVenueStateShort = null
          } else {
            _tmpVenueStateShort = _stmt.getText(_cursorIndexOfVenueStateShort)
          }
          val _tmpNeighborhoodShort: String?
          if (_stmt.isNull(_cursorIndexOfNeighborhoodShort)) {
            _tmpNeighborhoodShort = null
          } else {
            _tmpNeighborhoodShort = _stmt.getText(_cursorIndexOfNeighborhoodShort)
          }
          val _tmpVenueCityShort: String?
          if (_stmt.isNull(_cursorIndexOfVenueCityShort)) {
            _tmpVenueCityShort = null
          } else {
            _tmpVenueCityShort = _stmt.getText(_cursorIndexOfVenueCityShort)
          }
          val _tmpVenueGeoCoordinates: String?
          if (_stmt.isNull(_cursorIndexOfVenueGeoCoordinates)) {
            _tmpVenueGeoCoordinates = null
          } else {
            _tmpVenueGeoCoordinates = _stmt.getText(_cursorIndexOfVenueGeoCoordinates)
          }
          val _tmpVenueStateLong: String?
          if (_stmt.isNull(_cursorIndexOfVenueStateLong)) {
            _tmpVenueStateLong = null
          } else {
            _tmpVenueStateLong = _stmt.getText(_cursorIndexOfVenueStateLong)
          }
          val _tmpVenueUrl: String?
          if (_stmt.isNull(_cursorIndexOfVenueUrl)) {
            _tmpVenueUrl = null
          } else {
            _tmpVenueUrl = _stmt.getText(_cursorIndexOfVenueUrl)
          }
          val _tmpNeighborhoodLong: String?
          if (_stmt.isNull(_cursorIndexOfNeighborhoodLong)) {
            _tmpNeighborhoodLong = null
          } else {
            _tmpNeighborhoodLong = _stmt.getText(_cursorIndexOfNeighborhoodLong)
          }
          val _tmpVenueCityLong: String?
          if (_stmt.isNull(_cursorIndexOfVenueCityLong)) {
            _tmpVenueCityLong = null
          } else {
            _tmpVenueCityLong = _stmt.getText(_cursorIndexOfVenueCityLong)
          }
          val _tmpVenueAddress: String?
          if (_stmt.isNull(_cursorIndexOfVenueAddress)) {
            _tmpVenueAddress = null
          } else {
            _tmpVenueAddress = _stmt.getText(_cursorIndexOfVenueAddress)
          }
          val _tmpLocationSettings: EventCardLocation = EventCardLocation(_tmpVenueCity,
              _tmpVenueMapUrl, _tmpVenueName, _tmpVenueCountryCode, _tmpVenueStateShort,
              _tmpNeighborhoodShort, _tmpVenueCityShort, _tmpVenueGeoCoordinates,
              _tmpVenueStateLong, _tmpVenueUrl, _tmpNeighborhoodLong, _tmpVenueCityLong,
              _tmpVenueAddress)
          val _tmpEmergencyContact: String?
          if (_stmt.isNull(_cursorIndexOfEmergencyContact)) {
            _tmpEmergencyContact = null
          } else {
            _tmpEmergencyContact = _stmt.getText(_cursorIndexOfEmergencyContact)
          }
          // The Long from the column is narrowed with toInt(), which keeps only the low 32 bits of
          // a value outside the Int range.
          val _tmpUserId: Int = _stmt.getLong(_cursorIndexOfUserId).toInt()
          val _tmp_1: Int?
          if (_stmt.isNull(_cursorIndexOfHasPayoutInfo)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfHasPayoutInfo).toInt()
          }
          val _tmpHasPayoutInfo: Boolean?
          _tmpHasPayoutInfo = _tmp_1?.let { it != 0 }
          val _tmpCountryId: Int?
          if (_stmt.isNull(_cursorIndexOfCountryId_1)) {
            _tmpCountryId = null
          } else {
            _tmpCountryId = _stmt.getLong(_cursorIndexOfCountryId_1).toInt()
          }
          val _tmpOrganizerName: String = _stmt.getText(_cursorIndexOfOrganizerName)
          val _tmp_2: Int?
          if (_stmt.isNull(_cursorIndexOfHasVerifiedStripeAccount)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfHasVerifiedStripeAccount).toInt()
          }
          val _tmpHasVerifiedStripeAccount: Boolean?
          _tmpHasVerifiedStripeAccount = _tmp_2?.let { it != 0 }
          val _tmpOrganizerInfo: OrganizerInfo = OrganizerInfo(_tmpEmergencyContact, _tmpUserId,
              _tmpHasPayoutInfo, _tmpCountryId, _tmpOrganizerName,
              _tmpHasVerifiedStripeAccount)
          val _tmpCreated: DateTime?
          if (_stmt.isNull(_cursorIndexOfTimezone) && _stmt.isNull(_cursorIndexOfCreated)) {
            _tmpCreated = null
          } else {
            val _tmpTimezone: String = _stmt.getText(_cursorIndexOfTimezone)
            val _tmp_3: Long?
            if (_stmt.isNull(_cursorIndexOfCreated)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_cursorIndexOfCreated)
            }
            val _tmpUtc: Date? = this@UpcomingEventDao_Impl.__dateConverters.timestampToDate(_tmp_3)
            _tmpCreated = DateTime(_tmpTimezone, _tmpUtc)
          }
          // start and end are always present on the card; only created and the sales cutoff sit in
          // places that can be null.
          val _tmpStart: DateTime
          val _tmpTimezone_1: String = _stmt.getText(_cursorIndexOfTimezone_1)
          val _tmp_4: Long?
          if (_stmt.isNull(_cursorIndexOfStart)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfStart)
          }
          val _tmpUtc_1: Date? = this@UpcomingEventDao_Impl.__dateConverters.timestampToDate(_tmp_4)
          _tmpStart = DateTime(_tmpTimezone_1, _tmpUtc_1)
          val _tmpEnd: DateTime
          val _tmpTimezone_2: String = _stmt.getText(_cursorIndexOfTimezone_2)
          val _tmp_5: Long?
          if (_stmt.isNull(_cursorIndexOfEnd)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfEnd)
          }
          val _tmpUtc_2: Date? = this@UpcomingEventDao_Impl.__dateConverters.timestampToDate(_tmp_5)
          _tmpEnd = DateTime(_tmpTimezone_2, _tmpUtc_2)
          // A row where only the sales-cutoff timezone is set still yields TicketingOptions. Its
          // transfer and promo flags come out false, because SQLite reads a NULL integer as 0.
          val _tmpTicketingOptions: TicketingOptions?
          if (_stmt.isNull(_cursorIndexOfWillAllowTicketTransfer) &&
              _stmt.isNull(_cursorIndexOfMaxSalesCutoffExtension) &&
              _stmt.isNull(_cursorIndexOfPurchaseLimit) &&
              _stmt.isNull(_cursorIndexOfMaxTicketsPerTransaction) &&
              _stmt.isNull(_cursorIndexOfHasPromoCodes) &&
              _stmt.isNull(_cursorIndexOfIsExtendable) &&
              _stmt.isNull(_cursorIndexOfTimezone_3) &&
              _stmt.isNull(_cursorIndexOfSalesCutoff)) {
            _tmpTicketingOptions = null
          } else {
            val _tmpWillAllowTicketTransfer: Boolean
            _tmpWillAllowTicketTransfer = _stmt.getLong(_cursorIndexOfWillAllowTicketTransfer).toInt() != 0
            val _tmp_6: Int?
            if (_stmt.isNull(_cursorIndexOfMaxSalesCutoffExtension)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_cursorIndexOfMaxSalesCutoffExtension).toInt()
            }
            val _tmpMaxSalesCutoffExtension: Boolean?
            _tmpMaxSalesCutoffExtension = _tmp_6?.let { it != 0 }
            val _tmpPurchaseLimit: Int
            _tmpPurchaseLimit = _stmt.getLong(_cursorIndexOfPurchaseLimit).toInt()
            val _tmpMaxTicketsPerTransaction: Int?
            if (_stmt.isNull(_cursorIndexOfMaxTicketsPerTransaction)) {
              _tmpMaxTicketsPerTransaction = null
            } else {
              _tmpMaxTicketsPerTransaction =
                  _stmt.getLong(_cursorIndexOfMaxTicketsPerTransaction).toInt()
            }
            val _tmpHasPromoCodes: Boolean
            _tmpHasPromoCodes = _stmt.getLong(_cursorIndexOfHasPromoCodes).toInt() != 0
            val _tmp_7: Int?
            if (_stmt.isNull(_cursorIndexOfIsExtendable)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_cursorIndexOfIsExtendable).toInt()
            }
            val _tmpExtendable: Boolean?
            _tmpExtendable = _tmp_7?.let { it != 0 }
            val _tmpCutoff: DateTime
            val _tmpTimezone_3: String = _stmt.getText(_cursorIndexOfTimezone_3)
            val _tmp_8: Long?
            if (_stmt.isNull(_cursorIndexOfSalesCutoff)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_cursorIndexOfSalesCutoff)
            }
            val _tmpUtc_3: Date? = this@UpcomingEventDao_Impl.__dateConverters.timestampToDate(_tmp_8)
            _tmpCutoff = DateTime(_tmpTimezone_3, _tmpUtc_3)
            _tmpTicketingOptions = TicketingOptions(_tmpWillAllowTicketTransfer,
                _tmpMaxSalesCutoffExtension, _tmpPurchaseLimit, _tmpCutoff,
                _tmpMaxTicketsPerTransaction, _tmpHasPromoCodes, _tmpExtendable)
          }
          val _tmpCompliance: Compliance?
          if (_stmt.isNull(_cursorIndexOfTransactionLawUrl) &&
              _stmt.isNull(_cursorIndexOfAreTicketsMonetized)) {
            _tmpCompliance = null
          } else {
            val _tmpTransactionLawUrl: String?
            if (_stmt.isNull(_cursorIndexOfTransactionLawUrl)) {
              _tmpTransactionLawUrl = null
            } else {
              _tmpTransactionLawUrl = _stmt.getText(_cursorIndexOfTransactionLawUrl)
            }
            val _tmpAreTicketsMonetized: Boolean
            _tmpAreTicketsMonetized = _stmt.getLong(_cursorIndexOfAreTicketsMonetized).toInt() !=
                0
            _tmpCompliance = Compliance(_tmpTransactionLawUrl, _tmpAreTicketsMonetized)
          }
          val _tmpDescription: String = _stmt.getText(_cursorIndexOfDescription)
          val _tmpSubtitle: String?
          if (_stmt.isNull(_cursorIndexOfSubtitle)) {
            _tmpSubtitle = null
          } else {
            _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
          }
          val _tmpCoverUrl: String?
          if (_stmt.isNull(_cursorIndexOfCoverUrl)) {
            _tmpCoverUrl = null
          } else {
            _tmpCoverUrl = _stmt.getText(_cursorIndexOfCoverUrl)
          }
          val _tmpSubdomain: String?
          if (_stmt.isNull(_cursorIndexOfSubdomain)) {
            _tmpSubdomain = null
          } else {
            _tmpSubdomain = _stmt.getText(_cursorIndexOfSubdomain)
          }
          val _tmpLongUrl: String = _stmt.getText(_cursorIndexOfLongUrl)
          val _tmpShortUrl: String?
          if (_stmt.isNull(_cursorIndexOfShortUrl)) {
            _tmpShortUrl = null
          } else {
            _tmpShortUrl = _stmt.getText(_cursorIndexOfShortUrl)
          }
          val _tmpDetails: EventDetails = EventDetails(_tmpDescription, _tmpSubtitle,
              _tmpCoverUrl, _tmpSubdomain, _tmpLongUrl, _tmpShortUrl)
          // The podId filter on group_id applies here too, so this branch always builds a Group.
          val _tmpGroup: Group?
          if (_stmt.isNull(_cursorIndexOfId_1) && _stmt.isNull(_cursorIndexOfName_1)) {
            _tmpGroup = null
          } else {
            val _tmpId: Int = _stmt.getLong(_cursorIndexOfId_1).toInt()
            val _tmpName: String = _stmt.getText(_cursorIndexOfName_1)
            _tmpGroup = Group(_tmpId, _tmpName)
          }
          val _tmpListingOptions: ListingOptions?
          if (_stmt.isNull(_cursorIndexOfIsSelection) &&
              _stmt.isNull(_cursorIndexOfTicketsOrder) &&
              _stmt.isNull(_cursorIndexOfShowAttendeesCount) &&
              _stmt.isNull(_cursorIndexOfShowAttendeesName) &&
              _stmt.isNull(_cursorIndexOfIsRestrictedEventType)) {
            _tmpListingOptions = null
          } else {
            val _tmpIsSelection: Boolean
            _tmpIsSelection = _stmt.getLong(_cursorIndexOfIsSelection).toInt() != 0
            val _tmp_9: String?
            if (_stmt.isNull(_cursorIndexOfTicketsOrder)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_cursorIndexOfTicketsOrder)
            }
            // toIntList receives the raw column text, and its MutableList result is passed to
            // ListingOptions as is.
            val _tmpTicketsOrder: MutableList<Int>?
            if (_tmp_9 == null) {
              _tmpTicketsOrder = null
            } else {
              _tmpTicketsOrder = this@UpcomingEventDao_Impl.__listConverters.toIntList(_tmp_9)
            }
            val _tmpShowAttendeesCount: Boolean
            _tmpShowAttendeesCount = _stmt.getLong(_cursorIndexOfShowAttendeesCount).toInt() !=
                0
            val _tmpShowAttendeesName: Boolean
            _tmpShowAttendeesName = _stmt.getLong(_cursorIndexOfShowAttendeesName).toInt() !=
                0
            val _tmp_10: Int?
            if (_stmt.isNull(_cursorIndexOfIsRestrictedEventType)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getLong(_cursorIndexOfIsRestrictedEventType).toInt()
            }
            val _tmpIsRestrictedEventType: Boolean?
            _tmpIsRestrictedEventType = _tmp_10?.let { it != 0 }
            _tmpListingOptions = ListingOptions(_tmpIsSelection, _tmpTicketsOrder,
                _tmpShowAttendeesCount, _tmpShowAttendeesName, _tmpIsRestrictedEventType)
          }
          val _tmpMiscSettings: MiscSettings?
          if (_stmt.isNull(_cursorIndexOfTicketMode) &&
              _stmt.isNull(_cursorIndexOfVideoSource) &&
              _stmt.isNull(_cursorIndexOfEventAdHtml) &&
              _stmt.isNull(_cursorIndexOfHasAiCoverImage)) {
            _tmpMiscSettings = null
          } else {
            val _tmpTicketMode: Int
            _tmpTicketMode = _stmt.getLong(_cursorIndexOfTicketMode).toInt()
            val _tmpVideoSource: String?
            if (_stmt.isNull(_cursorIndexOfVideoSource)) {
              _tmpVideoSource = null
            } else {
              _tmpVideoSource = _stmt.getText(_cursorIndexOfVideoSource)
            }
            val _tmpEventAdHtml: String?
            if (_stmt.isNull(_cursorIndexOfEventAdHtml)) {
              _tmpEventAdHtml = null
            } else {
              _tmpEventAdHtml = _stmt.getText(_cursorIndexOfEventAdHtml)
            }
            val _tmpHasAiCoverImage: Boolean
            _tmpHasAiCoverImage = _stmt.getLong(_cursorIndexOfHasAiCoverImage).toInt() != 0
            _tmpMiscSettings = MiscSettings(_tmpTicketMode, _tmpVideoSource, _tmpEventAdHtml,
                _tmpHasAiCoverImage)
          }
          // Construction and assignment order mirror the paged reader, so a field added to one
          // mapping must be added to the other for both callers to see it.
          val _item: EventCard = EventCard(_tmpLocationSettings, _tmpOrganizerInfo,
              schedulingType)
          _item.id = _stmt.getText(_cursorIndexOfId)
          _item.name = _stmt.getText(_cursorIndexOfName)
          _item.countryId = _stmt.getText(_cursorIndexOfCountryId)
          val _tmp_11: String?
          if (_stmt.isNull(_cursorIndexOfTags)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_cursorIndexOfTags)
          }
          val _tmpTags: List<Tag>?
          if (_tmp_11 == null) {
            _tmpTags = null
          } else {
            _tmpTags = this@UpcomingEventDao_Impl.__listConverters.toTags(_tmp_11)
          }
          _item.tags = _tmpTags
          val _tmp_12: String
          _tmp_12 = _stmt.getText(_cursorIndexOfLocationType)
          _item.locationType = this@UpcomingEventDao_Impl.toLocationType(_tmp_12)
          if (_stmt.isNull(_cursorIndexOfGroupId)) {
            _item.groupId = null
          } else {
            _item.groupId = _stmt.getText(_cursorIndexOfGroupId)
          }
          val _tmp_13: String?
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_cursorIndexOfStatus)
          }
          if (_tmp_13 == null) {
            _item.status = null
          } else {
            _item.status = this@UpcomingEventDao_Impl.toEventStatus(_tmp_13)
          }
          val _tmp_14: String?
          if (_stmt.isNull(_cursorIndexOfTickets)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getText(_cursorIndexOfTickets)
          }
          if (_tmp_14 == null) {
            _item.tickets = null
          } else {
            // Ticket text goes through the same ListConverters instance that parses tags and
            // ticketsOrder.
            _item.tickets = this@UpcomingEventDao_Impl.__listConverters.toTickets(_tmp_14)
          }
          if (_stmt.isNull(_cursorIndexOfExternalTicketingUrl)) {
            _item.externalTicketingUrl = null
          } else {
            _item.externalTicketingUrl = _stmt.getText(_cursorIndexOfExternalTicketingUrl)
          }
          _item.createdAt = _stmt.getLong(_cursorIndexOfCreatedAt)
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
        // The list is the lambda's last expression, and performBlocking hands it back to the
        // caller after the statement is closed.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes one UpcomingEvent through the same adapter and REPLACE behaviour as insertAll, in its
   * own write transaction, blocking the caller.
   */
  override fun insert(data: UpcomingEvent) {
    performBlocking(__db, false, true) { _connection ->
      this.__insertionAdapterOfUpcomingEvent.insert(_connection, data)
    }
  }

  /**
   * Companion consulted when the database needs to know which external type converters this class
   * expects.
   */
  public companion object {
    /**
     * Reports no converter classes; the two converters this class uses are created by its own
     * fields rather than supplied by the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
