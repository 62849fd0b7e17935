/*
 * Writes event cards into the event_card table through one prepared insert that replaces
 * conflicting rows. The constructor builds a single insert adapter whose bind step flattens each
 * card into 63 positional parameters, in the same order as the column list. That includes its
 * nested location, organizer, date, ticketing, compliance, details, group, listing and
 * misc-settings values. Lists become text through ListConverters, dates become longs through
 * DateConverters, and enums become their constant names through the private mapping helpers. Both
 * public insert methods give the shared adapter a connection from a blocking, writable transaction
 * on the database passed to the constructor.
 */
package com.caldaro.android.azuki.events.model

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.checkout.data.Ticket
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
import com.caldaro.android.azuki.events.data.Tag

import java.util.Date

import kotlin.reflect.KClass

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

/**
 * Implements the abstract EventCardDao; the database it receives is the only source of connections
 * for both insert methods.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class EventCardDao_Impl(
  __db: RoomDatabase,
) : EventCardDao() {
  /**
   * Kept for the lifetime of the DAO and passed to performBlocking on every insert call.
   */
  private val __db: RoomDatabase

  /**
   * Turns the tag, ticket and integer lists into text for columns 5, 9 and 56; one instance is
   * reused for every card bound.
   */
  private val __listConverters: ListConverters = ListConverters()

  /**
   * Turns the utc Date of the created, start, end and sales-cutoff values into a nullable Long;
   * whenever it returns null, the matching column is bound as NULL.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * Built once in init and shared by insert and insertAll, so the SQL text and the binding order
   * live in one place.
   */
  private val __insertionAdapterOfEventCard: EntityInsertAdapter<EventCard>

  init {
    // Assigned before the adapter is created; the adapter itself never reads the database field.
    this.__db = __db
    this.__insertionAdapterOfEventCard = object : EntityInsertAdapter<EventCard>() {
      // With INSERT OR REPLACE, a card that collides with an existing row on a unique or primary
      // key overwrites that row instead of failing the insert. The 63 placeholders match the 63
      // listed columns one to one, and bind() uses the same order. Adding a column therefore means
      // adding its name here, adding a placeholder, and shifting every later index in bind().
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `event_card` (`schedulingType`,`id`,`name`,`countryId`,`tags`,`locationType`,`groupId`,`status`,`tickets`,`externalTicketingUrl`,`eventCreatedAt`,`locationSettings_venueCity`,`locationSettings_venueMapUrl`,`locationSettings_venueName`,`locationSettings_venueCountryCode`,`locationSettings_venueStateShort`,`locationSettings_neighborhoodShort`,`locationSettings_venueCityShort`,`locationSettings_venueGeoCoordinates`,`locationSettings_venueStateLong`,`locationSettings_venueUrl`,`locationSettings_neighborhoodLong`,`locationSettings_venueCityLong`,`locationSettings_venueAddress`,`organizerInfo_emergencyContact`,`organizerInfo_userId`,`organizerInfo_hasPayoutInfo`,`organizerInfo_countryId`,`organizerInfo_name`,`organizerInfo_hasVerifiedStripeAccount`,`created_timezone`,`created_utc`,`start_timezone`,`start_utc`,`end_timezone`,`end_utc`,`ticketingOptions_willAllowTicketTransfer`,`ticketingOptions_maxSalesCutoffExtension`,`ticketingOptions_purchaseLimit`,`ticketingOptions_maxTicketsPerTransaction`,`ticketingOptions_hasPromoCodes`,`ticketingOptions_isSalesCutoffExtendable`,`ticketingOptions_salesCutoff_timezone`,`ticketingOptions_salesCutoff_utc`,`compliance_transactionLawUrl`,`compliance_areTicketsMonetized`,`details_description`,`details_subtitle`,`details_coverUrl`,`details_subdomain`,`details_longUrl`,`details_shortUrl`,`group_id`,`group_name`,`listingOptions_isSelection`,`listingOptions_ticketsOrder`,`listingOptions_showAttendeesCount`,`listingOptions_showAttendeesName`,`listingOptions_isRestrictedEventType`,`miscSettings_ticketMode`,`miscSettings_videoSource`,`miscSettings_eventAdHtml`,`miscSettings_hasAiCoverImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills parameters 1 to 63 from one card. Every index is bound on every branch, either with
      // a value or with NULL, so the row written never depends on an earlier binding. Nullable
      // scalars become NULL. Nullable Booleans become NULL, 1 or 0, and non-null Booleans become 1
      // or 0.
      protected override fun bind(statement: SQLiteStatement, entity: EventCard) {
        val _tmpSchedulingType: SchedulingType? = entity.schedulingType
        if (_tmpSchedulingType == null) {
          statement.bindNull(1)
        } else {
          // Stores the enum constant's name, for example RECURRING, rather than its ordinal, so
          // reordering the enum does not change stored values.
          statement.bindText(1, __SchedulingType_enumToString(_tmpSchedulingType))
        }
        // id, name and countryId are passed straight to bindText, so these properties can never be
        // null here.
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.countryId)
        val _tmpTags: List<Tag>? = entity.tags
        val _tmp: String?
        if (_tmpTags == null) {
          _tmp = null
        } else {
          // The list is serialized only when present. A null list stays NULL, while an empty list
          // goes through the converter like any other list.
          _tmp = __listConverters.fromTags(_tmpTags)
        }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        // locationType is required, so column 6 always holds ONLINE or PHYSICAL.
        statement.bindText(6, __LocationType_enumToString(entity.locationType))
        // groupId in column 7 is separate from the embedded group's group_id in column 53; each is
        // filled from its own property.
        val _tmpGroupId: String? = entity.groupId
        if (_tmpGroupId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpGroupId)
        }
        val _tmpStatus: EventStatus? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, __EventStatus_enumToString(_tmpStatus))
        }
        val _tmpTickets: List<Ticket>? = entity.tickets
        val _tmp_1: String?
        if (_tmpTickets == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = __listConverters.fromTickets(_tmpTickets)
        }
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        val _tmpExternalTicketingUrl: String? = entity.externalTicketingUrl
        if (_tmpExternalTicketingUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpExternalTicketingUrl)
        }
        // eventCreatedAt receives the raw createdAt Long as is, unlike created_utc in column 32,
        // which passes through DateConverters.
        statement.bindLong(11, entity.createdAt)
        // locationSettings itself is required, so only its individual fields can be NULL; its 13
        // text fields fill columns 12 to 24.
        val _tmpLocationSettings: EventCardLocation = entity.locationSettings
        val _tmpVenueCity: String? = _tmpLocationSettings.venueCity
        if (_tmpVenueCity == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpVenueCity)
        }
        val _tmpVenueMapUrl: String? = _tmpLocationSettings.venueMapUrl
        if (_tmpVenueMapUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpVenueMapUrl)
        }
        val _tmpVenueName: String? = _tmpLocationSettings.venueName
        if (_tmpVenueName == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpVenueName)
        }
        val _tmpVenueCountryCode: String? = _tmpLocationSettings.venueCountryCode
        if (_tmpVenueCountryCode == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpVenueCountryCode)
        }
        val _tmpVenueStateShort: String? = _tmpLocationSettings.venueStateShort
        if (_tmpVenueStateShort == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpVenueStateShort)
        }
        val _tmpNeighborhoodShort: String? = _tmpLocationSettings.neighborhoodShort
        if (_tmpNeighborhoodShort == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpNeighborhoodShort)
        }
        val _tmpVenueCityShort: String? = _tmpLocationSettings.venueCityShort
        if (_tmpVenueCityShort == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpVenueCityShort)
        }
        val _tmpVenueGeoCoordinates: String? = _tmpLocationSettings.venueGeoCoordinates
        if (_tmpVenueGeoCoordinates == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpVenueGeoCoordinates)
        }
        val _tmpVenueStateLong: String? = _tmpLocationSettings.venueStateLong
        if (_tmpVenueStateLong == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpVenueStateLong)
        }
        val _tmpVenueUrl: String? = _tmpLocationSettings.venueUrl
        if (_tmpVenueUrl == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpVenueUrl)
        }
        val _tmpNeighborhoodLong: String? = _tmpLocationSettings.neighborhoodLong
        if (_tmpNeighborhoodLong == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpNeighborhoodLong)
        }
        val _tmpVenueCityLong: String? = _tmpLocationSettings.venueCityLong
        if (_tmpVenueCityLong == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpVenueCityLong)
        }
        val _tmpVenueAddress: String? = _tmpLocationSettings.venueAddress
        if (_tmpVenueAddress == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpVenueAddress)
        }
        val _tmpOrganizerInfo: OrganizerInfo = entity.organizerInfo
        val _tmpEmergencyContact: String? = _tmpOrganizerInfo.emergencyContact
        if (_tmpEmergencyContact == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpEmergencyContact)
        }
        // userId is required inside the organizer info and is bound as a Long via toLong().
        statement.bindLong(26, _tmpOrganizerInfo.userId.toLong())
        val _tmpHasPayoutInfo: Boolean? = _tmpOrganizerInfo.hasPayoutInfo
        val _tmp_2: Int?
        if (_tmpHasPayoutInfo == null) {
          _tmp_2 = null
        } else {
          // A nullable Boolean keeps three states: true becomes 1, false becomes 0 and null stays
          // NULL, so missing payout info stays distinct from false.
          _tmp_2 = if (_tmpHasPayoutInfo) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_2.toLong())
        }
        val _tmpCountryId: Int? = _tmpOrganizerInfo.countryId
        if (_tmpCountryId == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpCountryId.toLong())
        }
        statement.bindText(29, _tmpOrganizerInfo.name)
        val _tmpHasVerifiedStripeAccount: Boolean? = _tmpOrganizerInfo.hasVerifiedStripeAccount
        val _tmp_3: Int?
        if (_tmpHasVerifiedStripeAccount == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = if (_tmpHasVerifiedStripeAccount) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.bindNull(30)
        } else {
          statement.bindLong(30, _tmp_3.toLong())
        }
        // created is optional. When present, its timezone text goes to column 31 and its converted
        // utc to column 32; when absent, both are NULL. Column 32 can also be NULL on its own if
        // dateToTimestamp returns null.
        val _tmpCreated: DateTime? = entity.created
        if (_tmpCreated != null) {
          statement.bindText(31, _tmpCreated.timezone)
          val _tmp_4: Date = _tmpCreated.utc
          val _tmp_5: Long? = __dateConverters.dateToTimestamp(_tmp_4)
          if (_tmp_5 == null) {
            statement.bindNull(32)
          } else {
            statement.bindLong(32, _tmp_5)
          }
        } else {
          statement.bindNull(31)
          statement.bindNull(32)
        }
        // start and end are required, so their timezone columns always hold text; only the
        // converted utc value can end up NULL.
        val _tmpStart: DateTime = entity.start
        statement.bindText(33, _tmpStart.timezone)
        val _tmp_6: Date = _tmpStart.utc
        val _tmp_7: Long? = __dateConverters.dateToTimestamp(_tmp_6)
        if (_tmp_7 == null) {
          statement.bindNull(34)
        } else {
          statement.bindLong(34, _tmp_7)
        }
        val _tmpEnd: DateTime = entity.end
        statement.bindText(35, _tmpEnd.timezone)
        val _tmp_8: Date = _tmpEnd.utc
        val _tmp_9: Long? = __dateConverters.dateToTimestamp(_tmp_8)
        if (_tmp_9 == null) {
          statement.bindNull(36)
        } else {
          statement.bindLong(36, _tmp_9)
        }
        // All eight ticketing columns, 37 to 44, are written as a group. With options present,
        // willAllowTicketTransfer, purchaseLimit, hasPromoCodes and the cutoff timezone always get
        // values. With options absent, every one of the eight is NULL, so a missing ticketing
        // block never looks like one filled with zeros.
        val _tmpTicketingOptions: TicketingOptions? = entity.ticketingOptions
        if (_tmpTicketingOptions != null) {
          val _tmp_10: Int = if (_tmpTicketingOptions.willAllowTicketTransfer) 1 else 0
          statement.bindLong(37, _tmp_10.toLong())
          val _tmpMaxSalesCutoffExtension: Boolean? =
              _tmpTicketingOptions.maxSalesCutoffExtension
          val _tmp_11: Int?
          if (_tmpMaxSalesCutoffExtension == null) {
            _tmp_11 = null
          } else {
            _tmp_11 = if (_tmpMaxSalesCutoffExtension) 1 else 0
          }
          if (_tmp_11 == null) {
            statement.bindNull(38)
          } else {
            statement.bindLong(38, _tmp_11.toLong())
          }
          statement.bindLong(39, _tmpTicketingOptions.purchaseLimit.toLong())
          val _tmpMaxTicketsPerTransaction: Int? =
              _tmpTicketingOptions.maxTicketsPerTransaction
          if (_tmpMaxTicketsPerTransaction == null) {
            statement.bindNull(40)
          } else {
            statement.bindLong(40, _tmpMaxTicketsPerTransaction.toLong())
          }
          val _tmp_12: Int = if (_tmpTicketingOptions.hasPromoCodes) 1 else 0
          statement.bindLong(41, _tmp_12.toLong())
          val _tmpIsSalesCutoffExtendable: Boolean? =
              _tmpTicketingOptions.isSalesCutoffExtendable
          val _tmp_13: Int?
          if (_tmpIsSalesCutoffExtendable == null) {
            _tmp_13 = null
          } else {
            _tmp_13 = if (_tmpIsSalesCutoffExtendable) 1 else 0
          }
          if (_tmp_13 == null) {
            statement.bindNull(42)
          } else {
            statement.bindLong(42, _tmp_13.toLong())
          }
          // The sales cutoff is a required DateTime inside the options and is mapped like start:
          // timezone to column 43, converted utc to column 44.
          val _tmpSalesCutoffDateTime: DateTime = _tmpTicketingOptions.salesCutoffDateTime
          statement.bindText(43, _tmpSalesCutoffDateTime.timezone)
          val _tmp_14: Date = _tmpSalesCutoffDateTime.utc
          val _tmp_15: Long? = __dateConverters.dateToTimestamp(_tmp_14)
          if (_tmp_15 == null) {
            statement.bindNull(44)
          } else {
            statement.bindLong(44, _tmp_15)
          }
        } else {
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
          statement.bindNull(42)
          statement.bindNull(43)
          statement.bindNull(44)
        }
        // Compliance follows the same all-or-nothing rule for columns 45 and 46; when present,
        // areTicketsMonetized true is stored as 1 and false as 0.
        val _tmpCompliance: Compliance? = entity.compliance
        if (_tmpCompliance != null) {
          val _tmpTransactionLawUrl: String? = _tmpCompliance.transactionLawUrl
          if (_tmpTransactionLawUrl == null) {
            statement.bindNull(45)
          } else {
            statement.bindText(45, _tmpTransactionLawUrl)
          }
          val _tmp_16: Int = if (_tmpCompliance.areTicketsMonetized) 1 else 0
          statement.bindLong(46, _tmp_16.toLong())
        } else {
          statement.bindNull(45)
          statement.bindNull(46)
        }
        // details is required; description and longUrl are always bound as text, while subtitle,
        // coverUrl, subdomain and shortUrl may be NULL.
        val _tmpDetails: EventDetails = entity.details
        statement.bindText(47, _tmpDetails.description)
        val _tmpSubtitle: String? = _tmpDetails.subtitle
        if (_tmpSubtitle == null) {
          statement.bindNull(48)
        } else {
          statement.bindText(48, _tmpSubtitle)
        }
        val _tmpCoverUrl: String? = _tmpDetails.coverUrl
        if (_tmpCoverUrl == null) {
          statement.bindNull(49)
        } else {
          statement.bindText(49, _tmpCoverUrl)
        }
        val _tmpSubdomain: String? = _tmpDetails.subdomain
        if (_tmpSubdomain == null) {
          statement.bindNull(50)
        } else {
          statement.bindText(50, _tmpSubdomain)
        }
        statement.bindText(51, _tmpDetails.longUrl)
        val _tmpShortUrl: String? = _tmpDetails.shortUrl
        if (_tmpShortUrl == null) {
          statement.bindNull(52)
        } else {
          statement.bindText(52, _tmpShortUrl)
        }
        // Group id and name are written only as a pair; a card without a group leaves both columns
        // 53 and 54 NULL.
        val _tmpGroup: Group? = entity.group
        if (_tmpGroup != null) {
          statement.bindLong(53, _tmpGroup.id.toLong())
          statement.bindText(54, _tmpGroup.name)
        } else {
          statement.bindNull(53)
          statement.bindNull(54)
        }
        // Listing options fill columns 55 to 59, or all NULL when absent. ticketsOrder is
        // serialized by fromIntList, so the whole list is one text value in column 56, or NULL
        // when the list is null.
        val _tmpListingOptions: ListingOptions? = entity.listingOptions
        if (_tmpListingOptions != null) {
          val _tmp_17: Int = if (_tmpListingOptions.isSelection) 1 else 0
          statement.bindLong(55, _tmp_17.toLong())
          val _tmpTicketsOrder: List<Int>? = _tmpListingOptions.ticketsOrder
          val _tmp_18: String?
          if (_tmpTicketsOrder == null) {
            _tmp_18 = null
          } else {
            _tmp_18 = __listConverters.fromIntList(_tmpTicketsOrder)
          }
          if (_tmp_18 == null) {
            statement.bindNull(56)
          } else {
            statement.bindText(56, _tmp_18)
          }
          val _tmp_19: Int = if (_tmpListingOptions.showAttendeesCount) 1 else 0
          statement.bindLong(57, _tmp_19.toLong())
          val _tmp_20: Int = if (_tmpListingOptions.showAttendeesName) 1 else 0
          statement.bindLong(58, _tmp_20.toLong())
          val _tmpIsRestrictedEventType: Boolean? = _tmpListingOptions.isRestrictedEventType
          val _tmp_21: Int?
          if (_tmpIsRestrictedEventType == null) {
            _tmp_21 = null
          } else {
            _tmp_21 = if (_tmpIsRestrictedEventType) 1 else 0
          }
          if (_tmp_21 == null) {
            statement.bindNull(59)
          } else {
            statement.bindLong(59, _tmp_21.toLong())
          }
        } else {
          statement.bindNull(55)
          statement.bindNull(56)
          statement.bindNull(57)
          statement.bindNull(58)
          statement.bindNull(59)
        }
        // Misc settings fill columns 60 to 63. ticketMode is required inside the object and is
        // stored as a Long, and hasAiCoverImage is stored as 1 or 0.
        val _tmpMiscSettings: MiscSettings? = entity.miscSettings
        if (_tmpMiscSettings != null) {
          statement.bindLong(60, _tmpMiscSettings.ticketMode.toLong())
          val _tmpVideoSource: String? = _tmpMiscSettings.videoSource
          if (_tmpVideoSource == null) {
            statement.bindNull(61)
          } else {
            statement.bindText(61, _tmpVideoSource)
          }
          val _tmpEventAdHtml: String? = _tmpMiscSettings.eventAdHtml
          if (_tmpEventAdHtml == null) {
            statement.bindNull(62)
          } else {
            statement.bindText(62, _tmpEventAdHtml)
          }
          val _tmp_22: Int = if (_tmpMiscSettings.hasAiCoverImage) 1 else 0
          statement.bindLong(63, _tmp_22.toLong())
        } else {
          statement.bindNull(60)
          statement.bindNull(61)
          statement.bindNull(62)
          statement.bindNull(63)
        }
      }
    }
  }

  /**
   * The whole list goes through a single adapter call inside one transaction, so the cards are
   * written as one unit rather than one transaction per card.
   */
  override fun insertAll(list: List<EventCard>): Unit {
    // Runs the insert inside a writable transaction
    performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      __insertionAdapterOfEventCard.insert(_connection, list)
    }
  }

  /**
   * Single-card variant with the same writable-transaction setup; the caller's thread waits until
   * the write completes.
   */
  override fun insert(data: EventCard): Unit {
    performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      __insertionAdapterOfEventCard.insert(_connection, data)
    }
  }

  /**
   * The when has no else branch, so adding a SchedulingType constant stops compilation until a
   * mapping is added here. Each constant maps to its own name.
   */
  private fun __SchedulingType_enumToString(_value: SchedulingType): String {
    val _result: String = when (_value) {
      SchedulingType.SINGLE -> "SINGLE"
      SchedulingType.RECURRING -> "RECURRING"
      SchedulingType.SESSION -> "SESSION"
    }
    return _result
  }

  /**
   * Renaming a LocationType constant changes the text written for new rows, while rows already
   * stored keep the old text.
   */
  private fun __LocationType_enumToString(_value: LocationType): String {
    val _result: String = when (_value) {
      LocationType.ONLINE -> "ONLINE"
      LocationType.PHYSICAL -> "PHYSICAL"
    }
    return _result
  }

  /**
   * Maps all 15 EventStatus constants to their names; as with the other mappings, any new constant
   * must be added here before the class compiles.
   */
  private fun __EventStatus_enumToString(_value: EventStatus): String {
    val _result: String = when (_value) {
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
    return _result
  }

  public companion object {
    /**
     * Returns an empty list; the two converters used by this class are built by the class itself
     * in its field initializers.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
