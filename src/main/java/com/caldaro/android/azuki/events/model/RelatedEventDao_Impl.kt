/*
 * Stores links between events in the related_event table and reads back the linked event cards as
 * pages. Writes go through one insert adapter built in init, which binds a RelatedEvent's four
 * fields into an INSERT OR REPLACE. Deletes run a single statement with one bound argument. Reads
 * join event_card to related_event for one eventId and pass the query to a limit/offset paging
 * source. Its convertRows turns each row into an EventCard with nested location, organizer, date,
 * ticketing, compliance, details, group, listing and misc objects. All methods share one database,
 * and the row reader shares the date and list converters and the private enum decoders.
 */
package com.caldaro.android.azuki.events.model

import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.checkout.data.TicketingOptions
import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.database.ListConverters
import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.events.data.BaseEvent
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
import com.caldaro.android.azuki.events.data.RelatedEvent
import com.caldaro.android.azuki.events.data.SchedulingType


import kotlin.reflect.KClass

import androidx.paging.PagingSource

import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.events.data.Tag
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

/**
 * Implements RelatedEventDao on a single RoomDatabase: it writes related_event rows through a
 * prepared insert adapter and reads pages of event_card rows linked to a given event.
 */
@Suppress("UNCHECKED_CAST")
public class RelatedEventDao_Impl(
  __db: RoomDatabase,
) : RelatedEventDao() {
  /**
   * Database shared by every method. Each call reaches a connection through performBlocking or
   * performSuspending on it, and the paging source also watches it for table changes.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert and insertAll. It holds the INSERT text and the
   * binding of a RelatedEvent's fields to its placeholders.
   */
  private val __insertionAdapterOfRelatedEvent: EntityInsertAdapter<RelatedEvent>

  /**
   * Turns the stored utc integers of the created, start, end and salesCutoff values into dates
   * while rows are read.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * Decodes the text columns that hold tag, ticket and integer lists back into lists while rows
   * are read.
   */
  private val __listConverters: ListConverters = ListConverters()
  init {
    this.__db = __db
    // The adapter is created after the database field is assigned, and its statement text and
    // binding do not change after construction.
    this.__insertionAdapterOfRelatedEvent = object : EntityInsertAdapter<RelatedEvent>() {
      // INSERT OR REPLACE makes a row that clashes with an existing unique key replace it instead
      // of failing. nullif(?, 0) stores NULL when the bound id is 0, which for an integer primary
      // key lets SQLite pick the next rowid. Any other id, for example 7, is written as given and
      // replaces an existing row 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `related_event` (`eventId`,`relatedEventId`,`id`,`relatedEventCreatedAt`) VALUES (?,?,nullif(?, 0),?)"

      // Placeholders are 1-based and follow the column list: eventId, relatedEventId, id, then
      // createdAt. createdAt lands in the relatedEventCreatedAt column.
      protected override fun bind(statement: SQLiteStatement, entity: RelatedEvent) {
        statement.bindText(1, entity.eventId)
        statement.bindText(2, entity.relatedEventId)
        // The id is widened to Long for binding, and the nullif in the SQL then maps a 0 to NULL.
        statement.bindLong(3, entity.id.toLong())
        statement.bindLong(4, entity.createdAt)
      }
    }
  }

  /**
   * Runs in a write transaction and blocks the calling thread until the insert completes.
   */
  override fun insert(data: RelatedEvent): Unit = performBlocking(__db, false, true) {
    __insertionAdapterOfRelatedEvent.insert(it, data)
  }

  /**
   * Every element is inserted through the same adapter inside one write transaction, so the rows
   * commit together. An empty list writes nothing.
   */
  override fun insertAll(list: List<RelatedEvent>): Unit = performBlocking(__db, false, true) {
    __insertionAdapterOfRelatedEvent.insert(it, list)
  }

  /**
   * Suspends instead of blocking and runs in a write transaction. It removes every link row whose
   * eventId matches, leaving the linked event_card rows in place. When no row matches, nothing
   * changes.
   */
  public override suspend fun deleteByEventId(eventId: String) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM related_event WHERE related_event.eventId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound by 1-based index; this statement has one placeholder.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eventId)
        // A DELETE yields no result rows, so one step runs it to completion.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * The join keeps only cards that have a link row for eventId and orders them by ascending
   * related_event.id. That fixed order keeps LIMIT/OFFSET pages from overlapping or skipping rows
   * between loads. No rows are read here; each page is read later by convertRows.
   */
  public override fun findRelatedEventsByEventId(eventId: String): PagingSource<Int, EventCard> {
    val _sql: String = "SELECT * FROM event_card JOIN related_event ON event_card.id = related_event.relatedEventId WHERE related_event.eventId = ? ORDER BY related_event.id"
    // The binding lambda travels with the query so that it can be run again on each statement the
    // paging source prepares from it.
    val _statement: RoomRawQuery = RoomRawQuery(_sql) {
      var _argIndex: Int = 1
      it.bindText(_argIndex, eventId)
    }
    // Both table names are passed so that any write to event_card or related_event invalidates
    // this source and the pager reloads. The source adds LIMIT and OFFSET to the SQL for each page
    // it requests.
    return object : LimitOffsetPagingSource<EventCard>(_statement, __db, "event_card", "related_event") {
      protected override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
      ): List<EventCard> {
        // Read-only and outside a transaction. itemCount is not consulted: the page length comes
        // from stepping the statement until it runs out of rows.
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
          // The page query carries the same eventId binding. It must be applied after prepare and
          // before the first step, or the placeholder would have no value.
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            // Each column index is looked up by name once per page, before the row loop.
            // getColumnIndexOrThrow throws when the result set lacks a name, so a renamed column
            // fails the whole page load rather than reading a wrong column.
            val _columnIndexOfSchedulingType: Int = getColumnIndexOrThrow(_stmt, "schedulingType")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
            val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
            val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfTickets: Int = getColumnIndexOrThrow(_stmt, "tickets")
            val _columnIndexOfExternalTicketingUrl: Int = getColumnIndexOrThrow(_stmt, "externalTicketingUrl")
            // BaseEvent.createdAt is read from the eventCreatedAt column, not from related_event's
            // relatedEventCreatedAt.
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "eventCreatedAt")
            val _columnIndexOfLocationSettingsVenueCity: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueCity")
            val _columnIndexOfLocationSettingsVenueMapUrl: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueMapUrl")
            val _columnIndexOfLocationSettingsVenueName: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueName")
            val _columnIndexOfLocationSettingsVenueCountryCode: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueCountryCode")
            val _columnIndexOfLocationSettingsVenueStateShort: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueStateShort")
            val _columnIndexOfLocationSettingsNeighborhoodShort: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_neighborhoodShort")
            val _columnIndexOfLocationSettingsVenueCityShort: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueCityShort")
            val _columnIndexOfLocationSettingsVenueGeoCoordinates: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueGeoCoordinates")
            val _columnIndexOfLocationSettingsVenueStateLong: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueStateLong")
            val _columnIndexOfLocationSettingsVenueUrl: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueUrl")
            val _columnIndexOfLocationSettingsNeighborhoodLong: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_neighborhoodLong")
            val _columnIndexOfLocationSettingsVenueCityLong: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueCityLong")
            val _columnIndexOfLocationSettingsVenueAddress: Int = getColumnIndexOrThrow(_stmt,
                "locationSettings_venueAddress")
            val _columnIndexOfOrganizerInfoEmergencyContact: Int = getColumnIndexOrThrow(_stmt,
                "organizerInfo_emergencyContact")
            // userId is read later without a null check, unlike the other organizer fields except
            // name.
            val _columnIndexOfOrganizerInfoUserId: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_userId")
            val _columnIndexOfOrganizerInfoHasPayoutInfo: Int = getColumnIndexOrThrow(_stmt,
                "organizerInfo_hasPayoutInfo")
            val _columnIndexOfOrganizerInfoCountryId: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_countryId")
            val _columnIndexOfOrganizerInfoName: Int = getColumnIndexOrThrow(_stmt, "organizerInfo_name")
            val _columnIndexOfOrganizerInfoHasVerifiedStripeAccount: Int = getColumnIndexOrThrow(_stmt,
                "organizerInfo_hasVerifiedStripeAccount")
            // The created, start and end values each span two columns: a timezone text and a utc
            // integer.
            val _columnIndexOfCreatedTimezone: Int = getColumnIndexOrThrow(_stmt, "created_timezone")
            val _columnIndexOfCreatedUtc: Int = getColumnIndexOrThrow(_stmt, "created_utc")
            val _columnIndexOfStartTimezone: Int = getColumnIndexOrThrow(_stmt, "start_timezone")
            val _columnIndexOfStartUtc: Int = getColumnIndexOrThrow(_stmt, "start_utc")
            val _columnIndexOfEndTimezone: Int = getColumnIndexOrThrow(_stmt, "end_timezone")
            val _columnIndexOfEndUtc: Int = getColumnIndexOrThrow(_stmt, "end_utc")
            val _columnIndexOfTicketingOptionsWillAllowTicketTransfer: Int = getColumnIndexOrThrow(_stmt,
                "ticketingOptions_willAllowTicketTransfer")
            val _columnIndexOfTicketingOptionsMaxSalesCutoffExtension: Int = getColumnIndexOrThrow(_stmt,
                "ticketingOptions_maxSalesCutoffExtension")
            val _columnIndexOfTicketingOptionsPurchaseLimit: Int = getColumnIndexOrThrow(_stmt,
                "ticketingOptions_purchaseLimit")
            val _columnIndexOfTicketingOptionsMaxTicketsPerTransaction: Int = getColumnIndexOrThrow(_stmt,
                "ticketingOptions_maxTicketsPerTransaction")
            val _columnIndexOfTicketingOptionsHasPromoCodes: Int = getColumnIndexOrThrow(_stmt,
                "ticketingOptions_hasPromoCodes")
            val _columnIndexOfTicketingOptionsIsSalesCutoffExtendable: Int = getColumnIndexOrThrow(_stmt,
                "ticketingOptions_isSalesCutoffExtendable")
            val _columnIndexOfTicketingOptionsSalesCutoffTimezone: Int = getColumnIndexOrThrow(_stmt,
                "ticketingOptions_salesCutoff_timezone")
            val _columnIndexOfTicketingOptionsSalesCutoffUtc: Int = getColumnIndexOrThrow(_stmt,
                "ticketingOptions_salesCutoff_utc")
            val _columnIndexOfComplianceTransactionLawUrl: Int = getColumnIndexOrThrow(_stmt,
                "compliance_transactionLawUrl")
            val _columnIndexOfComplianceAreTicketsMonetized: Int = getColumnIndexOrThrow(_stmt,
                "compliance_areTicketsMonetized")
            val _columnIndexOfDetailsDescription: Int = getColumnIndexOrThrow(_stmt, "details_description")
            val _columnIndexOfDetailsSubtitle: Int = getColumnIndexOrThrow(_stmt, "details_subtitle")
            val _columnIndexOfDetailsCoverUrl: Int = getColumnIndexOrThrow(_stmt, "details_coverUrl")
            val _columnIndexOfDetailsSubdomain: Int = getColumnIndexOrThrow(_stmt, "details_subdomain")
            val _columnIndexOfDetailsLongUrl: Int = getColumnIndexOrThrow(_stmt, "details_longUrl")
            val _columnIndexOfDetailsShortUrl: Int = getColumnIndexOrThrow(_stmt, "details_shortUrl")
            // group_id and group_name feed the nested Group object. They are separate from the
            // groupId column, which goes into BaseEvent.groupId as text.
            val _columnIndexOfGroupId_1: Int = getColumnIndexOrThrow(_stmt, "group_id")
            val _columnIndexOfGroupName: Int = getColumnIndexOrThrow(_stmt, "group_name")
            val _columnIndexOfListingOptionsIsSelection: Int = getColumnIndexOrThrow(_stmt,
                "listingOptions_isSelection")
            val _columnIndexOfListingOptionsTicketsOrder: Int = getColumnIndexOrThrow(_stmt,
                "listingOptions_ticketsOrder")
            val _columnIndexOfListingOptionsShowAttendeesCount: Int = getColumnIndexOrThrow(_stmt,
                "listingOptions_showAttendeesCount")
            val _columnIndexOfListingOptionsShowAttendeesName: Int = getColumnIndexOrThrow(_stmt,
                "listingOptions_showAttendeesName")
            val _columnIndexOfListingOptionsIsRestrictedEventType: Int = getColumnIndexOrThrow(_stmt,
                "listingOptions_isRestrictedEventType")
            val _columnIndexOfMiscSettingsTicketMode: Int = getColumnIndexOrThrow(_stmt, "miscSettings_ticketMode")
            val _columnIndexOfMiscSettingsVideoSource: Int = getColumnIndexOrThrow(_stmt, "miscSettings_videoSource")
            val _columnIndexOfMiscSettingsEventAdHtml: Int = getColumnIndexOrThrow(_stmt, "miscSettings_eventAdHtml")
            val _columnIndexOfMiscSettingsHasAiCoverImage: Int = getColumnIndexOrThrow(_stmt,
                "miscSettings_hasAiCoverImage")
            // Receives one card per joined row, in statement order. A page with no rows gives an
            // empty list.
            val _result: MutableList<EventCard> = mutableListOf()
            // step returns false once the rows are exhausted, which ends the loop.
            while (_stmt.step()) {
              val _item: EventCard
              // A NULL schedulingType stays null. Any other text must match a name in
              // readSchedulingType, or the page load throws.
              val _tmpSchedulingType: SchedulingType?
              if (_stmt.isNull(_columnIndexOfSchedulingType)) {
                _tmpSchedulingType = null
              } else {
                _tmpSchedulingType = readSchedulingType(_stmt.getText(_columnIndexOfSchedulingType))
              }
              // Each nullable text column is checked with isNull first, so NULL becomes null
              // instead of being read as text.
              val _tmpVenueCity: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueCity)) {
                _tmpVenueCity = null
              } else {
                _tmpVenueCity = _stmt.getText(_columnIndexOfLocationSettingsVenueCity)
              }
              val _tmpVenueMapUrl: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueMapUrl)) {
                _tmpVenueMapUrl = null
              } else {
                _tmpVenueMapUrl = _stmt.getText(_columnIndexOfLocationSettingsVenueMapUrl)
              }
              val _tmpVenueName: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueName)) {
                _tmpVenueName = null
              } else {
                _tmpVenueName = _stmt.getText(_columnIndexOfLocationSettingsVenueName)
              }
              val _tmpVenueCountryCode: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueCountryCode)) {
                _tmpVenueCountryCode = null
              } else {
                _tmpVenueCountryCode = _stmt.getText(_columnIndexOfLocationSettingsVenueCountryCode)
              }
              val _tmpVenueStateShort: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueStateShort)) {
                _tmpVenueStateShort = null
              } else {
                _tmpVenueStateShort = _stmt.getText(_columnIndexOfLocationSettingsVenueStateShort)
              }
              val _tmpNeighborhoodShort: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsNeighborhoodShort)) {
                _tmpNeighborhoodShort = null
              } else {
                _tmpNeighborhoodShort = _stmt.getText(_columnIndexOfLocationSettingsNeighborhoodShort)
              }
              val _tmpVenueCityShort: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueCityShort)) {
                _tmpVenueCityShort = null
              } else {
                _tmpVenueCityShort = _stmt.getText(_columnIndexOfLocationSettingsVenueCityShort)
              }
              val _tmpVenueGeoCoordinates: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueGeoCoordinates)) {
                _tmpVenueGeoCoordinates = null
              } else {
                _tmpVenueGeoCoordinates = _stmt.getText(_columnIndexOfLocationSettingsVenueGeoCoordinates)
              }
              val _tmpVenueStateLong: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueStateLong)) {
                _tmpVenueStateLong = null
              } else {
                _tmpVenueStateLong = _stmt.getText(_columnIndexOfLocationSettingsVenueStateLong)
              }
              val _tmpVenueUrl: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueUrl)) {
                _tmpVenueUrl = null
              } else {
                _tmpVenueUrl = _stmt.getText(_columnIndexOfLocationSettingsVenueUrl)
              }
              val _tmpNeighborhoodLong: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsNeighborhoodLong)) {
                _tmpNeighborhoodLong = null
              } else {
                _tmpNeighborhoodLong = _stmt.getText(_columnIndexOfLocationSettingsNeighborhoodLong)
              }
              val _tmpVenueCityLong: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueCityLong)) {
                _tmpVenueCityLong = null
              } else {
                _tmpVenueCityLong = _stmt.getText(_columnIndexOfLocationSettingsVenueCityLong)
              }
              val _tmpVenueAddress: String?
              if (_stmt.isNull(_columnIndexOfLocationSettingsVenueAddress)) {
                _tmpVenueAddress = null
              } else {
                _tmpVenueAddress = _stmt.getText(_columnIndexOfLocationSettingsVenueAddress)
              }
              // EventCardLocation is always built. When all thirteen venue columns are NULL, every
              // one of its fields is null.
              val _tmpLocationSettings: EventCardLocation = EventCardLocation(_tmpVenueCity,
                  _tmpVenueMapUrl, _tmpVenueName, _tmpVenueCountryCode, _tmpVenueStateShort,
                  _tmpNeighborhoodShort, _tmpVenueCityShort, _tmpVenueGeoCoordinates,
                  _tmpVenueStateLong, _tmpVenueUrl, _tmpNeighborhoodLong, _tmpVenueCityLong,
                  _tmpVenueAddress)
              // OrganizerInfo is always built. userId and name are read directly, while the other
              // four fields may be null.
              val _tmpOrganizerInfo: OrganizerInfo
              val _tmpEmergencyContact: String?
              if (_stmt.isNull(_columnIndexOfOrganizerInfoEmergencyContact)) {
                _tmpEmergencyContact = null
              } else {
                _tmpEmergencyContact = _stmt.getText(_columnIndexOfOrganizerInfoEmergencyContact)
              }
              val _tmpUserId: Int
              _tmpUserId = _stmt.getLong(_columnIndexOfOrganizerInfoUserId).toInt()
              val _tmp: Int?
              if (_stmt.isNull(_columnIndexOfOrganizerInfoHasPayoutInfo)) {
                _tmp = null
              } else {
                _tmp = _stmt.getLong(_columnIndexOfOrganizerInfoHasPayoutInfo).toInt()
              }
              val _tmpHasPayoutInfo: Boolean?
              _tmpHasPayoutInfo = _tmp?.let { it != 0 }
              val _tmpCountryId: Int?
              if (_stmt.isNull(_columnIndexOfOrganizerInfoCountryId)) {
                _tmpCountryId = null
              } else {
                _tmpCountryId = _stmt.getLong(_columnIndexOfOrganizerInfoCountryId).toInt()
              }
              val _tmpName: String
              _tmpName = _stmt.getText(_columnIndexOfOrganizerInfoName)
              val _tmp_1: Int?
              if (_stmt.isNull(_columnIndexOfOrganizerInfoHasVerifiedStripeAccount)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _stmt.getLong(_columnIndexOfOrganizerInfoHasVerifiedStripeAccount).toInt()
              }
              val _tmpHasVerifiedStripeAccount: Boolean?
              _tmpHasVerifiedStripeAccount = _tmp_1?.let { it != 0 }
              _tmpOrganizerInfo = OrganizerInfo(_tmpEmergencyContact, _tmpUserId,
                  _tmpHasPayoutInfo, _tmpCountryId, _tmpName, _tmpHasVerifiedStripeAccount)
              // created is null only when both its timezone and utc columns are NULL. If just one
              // is set, a DateTime is still built, and a NULL utc reaches timestampToDate as null.
              val _tmpCreated: DateTime?
              if (_stmt.isNull(_columnIndexOfCreatedTimezone) &&
                  _stmt.isNull(_columnIndexOfCreatedUtc)) {
                _tmpCreated = null
              } else {
                _tmpCreated = DateTime(_stmt.getText(_columnIndexOfCreatedTimezone),
                    __dateConverters.timestampToDate(if (_stmt.isNull(_columnIndexOfCreatedUtc))
                        null else _stmt.getLong(_columnIndexOfCreatedUtc)))
              }
              // start and end are always built without an all-NULL check. Their utc parts go
              // through the same null-aware conversion as created.
              val _tmpStart: DateTime
              _tmpStart = DateTime(_stmt.getText(_columnIndexOfStartTimezone), __dateConverters.timestampToDate(if (_stmt.isNull(_columnIndexOfStartUtc))
                  null else _stmt.getLong(_columnIndexOfStartUtc)))
              val _tmpEnd: DateTime
              _tmpEnd = DateTime(_stmt.getText(_columnIndexOfEndTimezone), __dateConverters.timestampToDate(if (_stmt.isNull(_columnIndexOfEndUtc))
                  null else _stmt.getLong(_columnIndexOfEndUtc)))
              // TicketingOptions counts as absent only when all eight of its columns are NULL.
              // Once any one holds a value, the object is built, and willAllowTicketTransfer,
              // purchaseLimit, hasPromoCodes and salesCutoff are read with no isNull check. For
              // example, a row with only maxTicketsPerTransaction = 4 still yields
              // TicketingOptions with 4 there.
              val _tmpTicketingOptions: TicketingOptions?
              if (_stmt.isNull(_columnIndexOfTicketingOptionsWillAllowTicketTransfer) &&
                  _stmt.isNull(_columnIndexOfTicketingOptionsMaxSalesCutoffExtension) &&
                  _stmt.isNull(_columnIndexOfTicketingOptionsPurchaseLimit) &&
                  _stmt.isNull(_columnIndexOfTicketingOptionsMaxTicketsPerTransaction) &&
                  _stmt.isNull(_columnIndexOfTicketingOptionsHasPromoCodes) &&
                  _stmt.isNull(_columnIndexOfTicketingOptionsIsSalesCutoffExtendable) &&
                  _stmt.isNull(_columnIndexOfTicketingOptionsSalesCutoffTimezone) &&
                  _stmt.isNull(_columnIndexOfTicketingOptionsSalesCutoffUtc)) {
                _tmpTicketingOptions = null
              } else {
                val _tmpWillAllowTicketTransfer: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfTicketingOptionsWillAllowTicketTransfer).toInt()
                _tmpWillAllowTicketTransfer = _tmp_2 != 0
                // Decoded from an integer like the other flags, so it is true, false or null.
                val _tmpMaxSalesCutoffExtension: Boolean?
                val _tmp_11: Int?
                if (_stmt.isNull(_columnIndexOfTicketingOptionsMaxSalesCutoffExtension)) {
                  _tmp_11 = null
                } else {
                  _tmp_11 =
                      _stmt.getLong(_columnIndexOfTicketingOptionsMaxSalesCutoffExtension).toInt()
                }
                _tmpMaxSalesCutoffExtension = _tmp_11?.let { it != 0 }
                val _tmpPurchaseLimit: Int
                // purchaseLimit is read as Long and narrowed to Int without a null check.
                _tmpPurchaseLimit = _stmt.getLong(_columnIndexOfTicketingOptionsPurchaseLimit).toInt()
                val _tmpMaxTicketsPerTransaction: Int?
                if (_stmt.isNull(_columnIndexOfTicketingOptionsMaxTicketsPerTransaction)) {
                  _tmpMaxTicketsPerTransaction = null
                } else {
                  _tmpMaxTicketsPerTransaction =
                      _stmt.getLong(_columnIndexOfTicketingOptionsMaxTicketsPerTransaction).toInt()
                }
                val _tmpHasPromoCodes: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfTicketingOptionsHasPromoCodes).toInt()
                _tmpHasPromoCodes = _tmp_3 != 0
                val _tmpIsSalesCutoffExtendable: Boolean?
                val _tmp_4: Int?
                if (_stmt.isNull(_columnIndexOfTicketingOptionsIsSalesCutoffExtendable)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 =
                      _stmt.getLong(_columnIndexOfTicketingOptionsIsSalesCutoffExtendable).toInt()
                }
                _tmpIsSalesCutoffExtendable = _tmp_4?.let { it != 0 }
                val _tmpSalesCutoff: DateTime
                // salesCutoff is always built inside TicketingOptions, pairing the timezone text
                // with the converted utc value.
                _tmpSalesCutoff = DateTime(_stmt.getText(_columnIndexOfTicketingOptionsSalesCutoffTimezone),
                    __dateConverters.timestampToDate(if (_stmt.isNull(_columnIndexOfTicketingOptionsSalesCutoffUtc))
                        null else _stmt.getLong(_columnIndexOfTicketingOptionsSalesCutoffUtc)))
                // The constructor order differs from the read order: salesCutoff is the fourth
                // argument, ahead of maxTicketsPerTransaction.
                _tmpTicketingOptions = TicketingOptions(_tmpWillAllowTicketTransfer,
                    _tmpMaxSalesCutoffExtension, _tmpPurchaseLimit, _tmpSalesCutoff,
                    _tmpMaxTicketsPerTransaction, _tmpHasPromoCodes, _tmpIsSalesCutoffExtendable)
              }
              // Compliance is null only when both of its columns are NULL. Otherwise
              // areTicketsMonetized is read as a flag without a null check, while
              // transactionLawUrl may stay null.
              val _tmpCompliance: Compliance?
              if (_stmt.isNull(_columnIndexOfComplianceTransactionLawUrl) &&
                  _stmt.isNull(_columnIndexOfComplianceAreTicketsMonetized)) {
                _tmpCompliance = null
              } else {
                val _tmpTransactionLawUrl: String?
                if (_stmt.isNull(_columnIndexOfComplianceTransactionLawUrl)) {
                  _tmpTransactionLawUrl = null
                } else {
                  _tmpTransactionLawUrl = _stmt.getText(_columnIndexOfComplianceTransactionLawUrl)
                }
                val _tmpAreTicketsMonetized: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfComplianceAreTicketsMonetized).toInt()
                _tmpAreTicketsMonetized = _tmp_5 != 0
                _tmpCompliance = Compliance(_tmpTransactionLawUrl, _tmpAreTicketsMonetized)
              }
              // EventDetails is always built. description and longUrl are read directly, and the
              // other four fields may be null.
              val _tmpDetails: EventDetails
              val _tmpDescription: String
              _tmpDescription = _stmt.getText(_columnIndexOfDetailsDescription)
              val _tmpSubtitle: String?
              if (_stmt.isNull(_columnIndexOfDetailsSubtitle)) {
                _tmpSubtitle = null
              } else {
                _tmpSubtitle = _stmt.getText(_columnIndexOfDetailsSubtitle)
              }
              val _tmpCoverUrl: String?
              if (_stmt.isNull(_columnIndexOfDetailsCoverUrl)) {
                _tmpCoverUrl = null
              } else {
                _tmpCoverUrl = _stmt.getText(_columnIndexOfDetailsCoverUrl)
              }
              val _tmpSubdomain: String?
              if (_stmt.isNull(_columnIndexOfDetailsSubdomain)) {
                _tmpSubdomain = null
              } else {
                _tmpSubdomain = _stmt.getText(_columnIndexOfDetailsSubdomain)
              }
              val _tmpLongUrl: String
              _tmpLongUrl = _stmt.getText(_columnIndexOfDetailsLongUrl)
              val _tmpShortUrl: String?
              if (_stmt.isNull(_columnIndexOfDetailsShortUrl)) {
                _tmpShortUrl = null
              } else {
                _tmpShortUrl = _stmt.getText(_columnIndexOfDetailsShortUrl)
              }
              _tmpDetails = EventDetails(_tmpDescription, _tmpSubtitle, _tmpCoverUrl, _tmpSubdomain,
                  _tmpLongUrl, _tmpShortUrl)
              // Group is null only when both group_id and group_name are NULL. Otherwise both are
              // read directly, with the id narrowed to Int.
              val _tmpGroup: Group?
              if (_stmt.isNull(_columnIndexOfGroupId_1) && _stmt.isNull(_columnIndexOfGroupName)) {
                _tmpGroup = null
              } else {
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfGroupId_1).toInt()
                val _tmpName_1: String
                _tmpName_1 = _stmt.getText(_columnIndexOfGroupName)
                _tmpGroup = Group(_tmpId, _tmpName_1)
              }
              // The same all-NULL rule applies across these five columns. When the object is
              // present, isSelection, showAttendeesCount and showAttendeesName are read as
              // non-null flags.
              val _tmpListingOptions: ListingOptions?
              if (_stmt.isNull(_columnIndexOfListingOptionsIsSelection) &&
                  _stmt.isNull(_columnIndexOfListingOptionsTicketsOrder) &&
                  _stmt.isNull(_columnIndexOfListingOptionsShowAttendeesCount) &&
                  _stmt.isNull(_columnIndexOfListingOptionsShowAttendeesName) &&
                  _stmt.isNull(_columnIndexOfListingOptionsIsRestrictedEventType)) {
                _tmpListingOptions = null
              } else {
                val _tmpIsSelection: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfListingOptionsIsSelection).toInt()
                _tmpIsSelection = _tmp_6 != 0
                val _tmpTicketsOrder: List<Int>?
                val _tmpTicketsOrder_1: String?
                if (_stmt.isNull(_columnIndexOfListingOptionsTicketsOrder)) {
                  _tmpTicketsOrder_1 = null
                } else {
                  _tmpTicketsOrder_1 = _stmt.getText(_columnIndexOfListingOptionsTicketsOrder)
                }
                // ticketsOrder is stored as text and passes through toIntList only when not NULL,
                // so a NULL column leaves the list null rather than empty.
                _tmpTicketsOrder = _tmpTicketsOrder_1?.let { __listConverters.toIntList(it) }
                val _tmpShowAttendeesCount: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfListingOptionsShowAttendeesCount).toInt()
                _tmpShowAttendeesCount = _tmp_7 != 0
                val _tmpShowAttendeesName: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfListingOptionsShowAttendeesName).toInt()
                _tmpShowAttendeesName = _tmp_8 != 0
                val _tmpIsRestrictedEventType: Boolean?
                val _tmp_9: Int?
                if (_stmt.isNull(_columnIndexOfListingOptionsIsRestrictedEventType)) {
                  _tmp_9 = null
                } else {
                  _tmp_9 = _stmt.getLong(_columnIndexOfListingOptionsIsRestrictedEventType).toInt()
                }
                _tmpIsRestrictedEventType = _tmp_9?.let { it != 0 }
                _tmpListingOptions = ListingOptions(_tmpIsSelection, _tmpTicketsOrder,
                    _tmpShowAttendeesCount, _tmpShowAttendeesName, _tmpIsRestrictedEventType)
              }
              // MiscSettings follows the same rule across four columns. ticketMode and
              // hasAiCoverImage are read directly, while videoSource and eventAdHtml may be null.
              val _tmpMiscSettings: MiscSettings?
              if (_stmt.isNull(_columnIndexOfMiscSettingsTicketMode) &&
                  _stmt.isNull(_columnIndexOfMiscSettingsVideoSource) &&
                  _stmt.isNull(_columnIndexOfMiscSettingsEventAdHtml) &&
                  _stmt.isNull(_columnIndexOfMiscSettingsHasAiCoverImage)) {
                _tmpMiscSettings = null
              } else {
                val _tmpTicketMode: Int
                _tmpTicketMode = _stmt.getLong(_columnIndexOfMiscSettingsTicketMode).toInt()
                val _tmpVideoSource: String?
                if (_stmt.isNull(_columnIndexOfMiscSettingsVideoSource)) {
                  _tmpVideoSource = null
                } else {
                  _tmpVideoSource = _stmt.getText(_columnIndexOfMiscSettingsVideoSource)
                }
                val _tmpEventAdHtml: String?
                if (_stmt.isNull(_columnIndexOfMiscSettingsEventAdHtml)) {
                  _tmpEventAdHtml = null
                } else {
                  _tmpEventAdHtml = _stmt.getText(_columnIndexOfMiscSettingsEventAdHtml)
                }
                val _tmpHasAiCoverImage: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfMiscSettingsHasAiCoverImage).toInt()
                _tmpHasAiCoverImage = _tmp_10 != 0
                _tmpMiscSettings = MiscSettings(_tmpTicketMode, _tmpVideoSource, _tmpEventAdHtml,
                    _tmpHasAiCoverImage)
              }
              // The constructor takes only location, organizer and schedulingType. Every other
              // field is assigned afterwards through the card's BaseEvent type, and all of these
              // assignments finish before the card is added.
              _item = EventCard(_tmpLocationSettings, _tmpOrganizerInfo, _tmpSchedulingType)
              (_item as BaseEvent).id = _stmt.getText(_columnIndexOfId)
              (_item as BaseEvent).name = _stmt.getText(_columnIndexOfName)
              (_item as BaseEvent).countryId = _stmt.getText(_columnIndexOfCountryId)
              // tags are stored as text and decoded by toTags only when the column is not NULL.
              // Right after this, locationType is decoded with no null check, so its column must
              // always hold a name known to readLocationType.
              val _tmpTags: List<Tag>?
              val _tmpTags_1: String?
              if (_stmt.isNull(_columnIndexOfTags)) {
                _tmpTags_1 = null
              } else {
                _tmpTags_1 = _stmt.getText(_columnIndexOfTags)
              }
              if (_tmpTags_1 == null) {
                _tmpTags = null
              } else {
                _tmpTags = __listConverters.toTags(_tmpTags_1)
              }
              (_item as BaseEvent).tags = _tmpTags
              (_item as BaseEvent).locationType = readLocationType(_stmt.getText(_columnIndexOfLocationType))
              if (_stmt.isNull(_columnIndexOfGroupId)) {
                (_item as BaseEvent).groupId = null
              } else {
                (_item as BaseEvent).groupId = _stmt.getText(_columnIndexOfGroupId)
              }
              // A NULL status stays null. Any other text must be one of the names in
              // readEventStatus.
              if (_stmt.isNull(_columnIndexOfStatus)) {
                (_item as BaseEvent).status = null
              } else {
                (_item as BaseEvent).status = readEventStatus(_stmt.getText(_columnIndexOfStatus))
              }
              // tickets follow the tags pattern: the text is decoded by toTickets, and NULL stays
              // null.
              val _tmpTickets: List<Ticket>?
              val _tmpTickets_1: String?
              if (_stmt.isNull(_columnIndexOfTickets)) {
                _tmpTickets_1 = null
              } else {
                _tmpTickets_1 = _stmt.getText(_columnIndexOfTickets)
              }
              if (_tmpTickets_1 == null) {
                _tmpTickets = null
              } else {
                _tmpTickets = __listConverters.toTickets(_tmpTickets_1)
              }
              (_item as BaseEvent).tickets = _tmpTickets
              if (_stmt.isNull(_columnIndexOfExternalTicketingUrl)) {
                (_item as BaseEvent).externalTicketingUrl = null
              } else {
                (_item as BaseEvent).externalTicketingUrl = _stmt.getText(_columnIndexOfExternalTicketingUrl)
              }
              (_item as BaseEvent).createdAt = _stmt.getLong(_columnIndexOfCreatedAt)
              (_item as BaseEvent).created = _tmpCreated
              (_item as BaseEvent).start = _tmpStart
              (_item as BaseEvent).end = _tmpEnd
              (_item as BaseEvent).ticketingOptions = _tmpTicketingOptions
              (_item as BaseEvent).compliance = _tmpCompliance
              (_item as BaseEvent).details = _tmpDetails
              (_item as BaseEvent).group = _tmpGroup
              (_item as BaseEvent).listingOptions = _tmpListingOptions
              (_item as BaseEvent).miscSettings = _tmpMiscSettings
              // The item is added only after all of its fields are set, so the list never holds a
              // partly filled card.
              _result.add(_item)
            }
            // The list is the value of the try block and is returned from performSuspending once
            // finally has closed the statement.
            _result
          } finally {
            // Closing in finally releases the statement whether the loop finishes or a column read
            // or enum decode throws.
            _stmt.close()
          }
        }
      }
    }
  }

  /**
   * Maps the exact upper-case names stored in the status column to EventStatus, so "SOLD_OUT"
   * gives SOLD_OUT. Matching is case-sensitive: "sold_out" throws IllegalArgumentException naming
   * the value. The exception propagates out of convertRows and fails that page load.
   */
  private fun readEventStatus(_value: String): EventStatus {
    val _result: EventStatus
    when (_value) {
      "OPEN" -> _result = EventStatus.OPEN
      "FINISHED" -> _result = EventStatus.FINISHED
      "PAID_OUT" -> _result = EventStatus.PAID_OUT
      "DELETED" -> _result = EventStatus.DELETED
      "DRAFT" -> _result = EventStatus.DRAFT
      "OPEN_TO_WINNERS" -> _result = EventStatus.OPEN_TO_WINNERS
      "SOLD_OUT" -> _result = EventStatus.SOLD_OUT
      "PENDING_APPROVAL" -> _result = EventStatus.PENDING_APPROVAL
      "PAYOUT_CREATED" -> _result = EventStatus.PAYOUT_CREATED
      "PAYOUT_POSTPONED" -> _result = EventStatus.PAYOUT_POSTPONED
      "PAYOUT_WORKING" -> _result = EventStatus.PAYOUT_WORKING
      "CANCELED" -> _result = EventStatus.CANCELED
      "ON_HOLD" -> _result = EventStatus.ON_HOLD
      "DELETED_ADMIN" -> _result = EventStatus.DELETED_ADMIN
      "CANCELED_ADMIN" -> _result = EventStatus.CANCELED_ADMIN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }

  /**
   * Accepts only "ONLINE" and "PHYSICAL". Because locationType is read without a null check, any
   * other stored text fails the page load.
   */
  private fun readLocationType(_value: String): LocationType {
    val _result: LocationType
    when (_value) {
      "ONLINE" -> _result = LocationType.ONLINE
      "PHYSICAL" -> _result = LocationType.PHYSICAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }

  /**
   * Called only for non-NULL schedulingType values. It accepts "RECURRING", "SESSION" and "SINGLE"
   * and throws on anything else.
   */
  private fun readSchedulingType(_value: String): SchedulingType {
    val _result: SchedulingType
    when (_value) {
      "RECURRING" -> _result = SchedulingType.RECURRING
      "SESSION" -> _result = SchedulingType.SESSION
      "SINGLE" -> _result = SchedulingType.SINGLE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }

  public companion object {
    /**
     * Returns an empty list. The DateConverters and ListConverters this class uses are created in
     * its own fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
