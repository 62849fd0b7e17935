/*
 * Stores Event objects in the eventV2 table and reads them back. Each event, with its nested
 * settings objects, is flattened into one wide row and rebuilt on read. insert and insertAll pass
 * entities to a single insert adapter, whose bind method writes every property to a numbered
 * statement parameter. getEventById looks up columns by name and reassembles the nested objects,
 * then the Event. Both directions share the list converter, the date converter and the private
 * enum text mappers at the end of the class, so a format change on one side must be matched on the
 * other. A nullable nested object is written as a block of NULLs and treated as absent on read
 * only when every one of its columns is NULL.
 */
package com.caldaro.android.azuki.events.model


import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.checkout.data.TicketingOptions
import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.database.ListConverters
import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.data.models.event.StreamingService
import com.caldaro.android.azuki.events.data.Compliance
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.EventDetails
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.events.data.ListingOptions
import com.caldaro.android.azuki.events.data.LocationSettings
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.events.data.MiscSettings
import com.caldaro.android.azuki.events.data.OrganizerInfo
import com.caldaro.android.azuki.events.data.PrivacySettings
import com.caldaro.android.azuki.events.data.PrivacyType
import com.caldaro.android.azuki.events.data.SchedulingType
import com.caldaro.android.azuki.events.data.StreamingSettings
import com.caldaro.android.azuki.events.data.SurveyForms
import com.caldaro.android.azuki.events.data.Tag
import com.caldaro.android.azuki.events.data.TokenGatingOptions

import java.util.Date

import kotlin.reflect.KClass

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

/**
 * Implements the abstract EventDao against the RoomDatabase passed in. Every database call goes
 * through performBlocking on that one instance, so each DAO method blocks its calling thread until
 * the statement has finished.
 */
@Suppress("UNCHECKED_CAST")
public class EventDao_Impl(
  private val `__db`: RoomDatabase,
) : EventDao() {
  /**
   * The only place where an Event is turned into a row. insert and insertAll both use it. It is
   * assigned in the init block below, so it is set before any DAO method can be called.
   */
  private val __insertionAdapterOfEvent: EntityInsertAdapter<Event>

  /**
   * Shared by bind and getEventById. It turns paymentOptions, tags, tickets and ticketsOrder into
   * text on write and parses that text back on read, so each from/to pair must agree on one text
   * format.
   */
  private val __listConverters: ListConverters = ListConverters()

  /**
   * Shared by both directions. dateToTimestamp turns each DateTime's utc Date into a nullable Long
   * for the *_utc columns, and timestampToDate turns that Long back when reading.
   */
  private val __dateConverters: DateConverters = DateConverters()

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so both converters
   * above already exist here. The adapter only uses them later, when bind runs for an entity.
   */
  init {
    // EntityInsertAdapter prepares the text from createQuery and calls bind for each entity before
    // stepping the statement, so the SQL and the binding order are kept together in this one
    // object.
    this.__insertionAdapterOfEvent = object : EntityInsertAdapter<Event>() {
      // Names every column of the flattened row, with one placeholder per column. Nested objects
      // appear as prefixed columns such as organizerInfo_name, and the DateTime nested inside
      // ticketingOptions appears two levels deep as ticketingOptions_salesCutoff_timezone and
      // _utc. OR REPLACE means that a new row colliding with an existing one on a unique or
      // primary key constraint deletes the old row and takes its place, so inserting an event that
      // is already stored overwrites it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `eventV2` (`allowSelfTagging`,`paymentOptions`,`isCaldaroLiveAvailable`,`streamingService`,`schedulingType`,`recurringEventId`,`id`,`name`,`countryId`,`tags`,`locationType`,`groupId`,`status`,`tickets`,`externalTicketingUrl`,`eventCreatedAt`,`organizerInfo_emergencyContact`,`organizerInfo_userId`,`organizerInfo_hasPayoutInfo`,`organizerInfo_countryId`,`organizerInfo_name`,`organizerInfo_hasVerifiedStripeAccount`,`locationSettings_venueMapUrl`,`locationSettings_isManualAddress`,`locationSettings_venueName`,`locationSettings_venueUrl`,`locationSettings_venueAddress`,`locationSettings_venueCity`,`locationSettings_venueGeoCoordinates`,`locationSettings_venueStateShort`,`locationSettings_venueCityLong`,`locationSettings_venueCityShort`,`locationSettings_venueStateLong`,`locationSettings_neighborhoodShort`,`locationSettings_neighborhoodLong`,`locationSettings_venueCountryCode`,`privacySettings_luwakScore`,`privacySettings_type`,`privacySettings_password`,`streamingSettings_minTicketPrice`,`streamingSettings_replayPeriodHasEnded`,`streamingSettings_url`,`streamingSettings_hasCopyrightedMusic`,`streamingSettings_attendeeInfo`,`streamingSettings_allowStreamReplay`,`streamingSettings_allowLiveChat`,`streamingSettings_endLiveTimeStamp`,`streamingSettings_maxDurationHrs`,`surveyForms_id`,`surveyForms_name`,`tokenGatingOptions_enabled`,`tokenGatingOptions_claimLimit`,`created_timezone`,`created_utc`,`start_timezone`,`start_utc`,`end_timezone`,`end_utc`,`ticketingOptions_willAllowTicketTransfer`,`ticketingOptions_maxSalesCutoffExtension`,`ticketingOptions_purchaseLimit`,`ticketingOptions_maxTicketsPerTransaction`,`ticketingOptions_hasPromoCodes`,`ticketingOptions_isSalesCutoffExtendable`,`ticketingOptions_salesCutoff_timezone`,`ticketingOptions_salesCutoff_utc`,`compliance_transactionLawUrl`,`compliance_areTicketsMonetized`,`details_description`,`details_subtitle`,`details_coverUrl`,`details_subdomain`,`details_longUrl`,`details_shortUrl`,`group_id`,`group_name`,`listingOptions_isSelection`,`listingOptions_ticketsOrder`,`listingOptions_showAttendeesCount`,`listingOptions_showAttendeesName`,`listingOptions_isRestrictedEventType`,`miscSettings_ticketMode`,`miscSettings_videoSource`,`miscSettings_eventAdHtml`,`miscSettings_hasAiCoverImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter n fills the nth column named in the INSERT list, running from 1 to 85, so column
      // order and bind positions must change together. Adding a column means adding a placeholder
      // and renumbering every later bind call. Required values are bound directly, nullable ones
      // become NULL when absent, and Booleans become 1 or 0.
      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        // SQLite has no Boolean type, so true is stored as 1 and false as 0. The read path turns
        // any non-zero number back into true.
        val _tmp: Int = if (entity.allowSelfTagging) 1 else 0
        statement.bindLong(1, _tmp.toLong())
        // paymentOptions is non-null, so the converter's text is bound with no NULL branch.
        // getEventById likewise reads this column without a null check.
        statement.bindText(2, __listConverters.fromPaymentOptions(entity.paymentOptions))
        val _tmp_1: Int = if (entity.isCaldaroLiveAvailable) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        // An absent streaming service is stored as NULL. Otherwise the enum's constant name is
        // stored as text, using the private encoder further down.
        val _tmp_2: StreamingService? = entity.streamingService
        if (_tmp_2 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4,__EnumConverterEncodeStreamingService(_tmp_2))
        }
        // schedulingType is required and stored as its constant name. For example,
        // SchedulingType.RECURRING is written as the text RECURRING.
        statement.bindText(5, __EnumConverterEncodeSchedulingType(entity.schedulingType))
        val _tmp_3: String? = entity.recurringEventId
        if (_tmp_3 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_3)
        }
        // id, name and countryId are bound as text with no null branch, so these properties must
        // hold values by the time an entity is inserted.
        statement.bindText(7, entity.id)
        statement.bindText(8, entity.name)
        statement.bindText(9, entity.countryId)
        // The list converter is only called for a present list. A null tags list stays SQL NULL,
        // so the read side only ever passes toTags text that fromTags produced.
        val _tmp_4: List<Tag>? = entity.tags
        val _tmp_5: String? = if (_tmp_4 == null) {
          null
        } else {
          __listConverters.fromTags(_tmp_4)
        }
        if (_tmp_5 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_5)
        }
        // locationType is required and stored by constant name. On read, text that matches no
        // constant makes the whole lookup throw.
        statement.bindText(11, __EnumConverterEncodeLocationType(entity.locationType))
        val _tmp_6: String? = entity.groupId
        if (_tmp_6 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_6)
        }
        // A nullable status is written as NULL or as one of the fifteen constant names that
        // __EnumConverterEncodeEventStatus produces.
        val _tmp_7: EventStatus? = entity.status
        if (_tmp_7 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13,__EnumConverterEncodeEventStatus(_tmp_7))
        }
        // tickets follows the same pattern as tags: a null list becomes NULL, and a present list
        // becomes whatever text fromTickets produces.
        val _tmp_8: List<Ticket>? = entity.tickets
        val _tmp_9: String? = if (_tmp_8 == null) {
          null
        } else {
          __listConverters.fromTickets(_tmp_8)
        }
        if (_tmp_9 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_9)
        }
        val _tmp_10: String? = entity.externalTicketingUrl
        if (_tmp_10 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_10)
        }
        // The createdAt property is written to the column eventCreatedAt. It is separate from the
        // nullable created DateTime stored at positions 53 and 54.
        statement.bindLong(16, entity.createdAt)
        // OrganizerInfo is always present and is flattened into positions 17 to 22. Each field
        // gets its own column, because a nested object has no single column of its own.
        val _tmp_11: OrganizerInfo = entity.organizerInfo
        val _tmp_12: String? = _tmp_11.emergencyContact
        if (_tmp_12 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_12)
        }
        statement.bindLong(18, _tmp_11.userId.toLong())
        // For a nullable Boolean, let maps true/false to 1/0 and keeps null as null, so all three
        // states survive a round trip. For example, hasPayoutInfo = false is stored as 0 rather
        // than NULL and reads back as false.
        val _tmp_13: Boolean? = _tmp_11.hasPayoutInfo
        val _tmp_14: Int? = _tmp_13?.let { if (it) 1 else 0 }
        if (_tmp_14 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmp_14.toLong())
        }
        // A nullable Int is widened to Long for binding. NULL marks a missing country id, distinct
        // from any number.
        val _tmp_15: Int? = _tmp_11.countryId
        if (_tmp_15 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmp_15.toLong())
        }
        statement.bindText(21, _tmp_11.name)
        val _tmp_16: Boolean? = _tmp_11.hasVerifiedStripeAccount
        val _tmp_17: Int? = _tmp_16?.let { if (it) 1 else 0 }
        if (_tmp_17 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmp_17.toLong())
        }
        // LocationSettings is always present and fills positions 23 to 36. Only isManualAddress
        // and venueName are required. Every other location field may be NULL.
        val _tmp_18: LocationSettings = entity.locationSettings
        val _tmp_19: String? = _tmp_18.venueMapUrl
        if (_tmp_19 == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmp_19)
        }
        val _tmp_20: Int = if (_tmp_18.isManualAddress) 1 else 0
        statement.bindLong(24, _tmp_20.toLong())
        statement.bindText(25, _tmp_18.venueName)
        val _tmp_21: String? = _tmp_18.venueUrl
        if (_tmp_21 == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmp_21)
        }
        val _tmp_22: String? = _tmp_18.venueAddress
        if (_tmp_22 == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmp_22)
        }
        val _tmp_23: String? = _tmp_18.venueCity
        if (_tmp_23 == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmp_23)
        }
        val _tmp_24: String? = _tmp_18.venueGeoCoordinates
        if (_tmp_24 == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmp_24)
        }
        val _tmp_25: String? = _tmp_18.venueStateShort
        if (_tmp_25 == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmp_25)
        }
        val _tmp_26: String? = _tmp_18.venueCityLong
        if (_tmp_26 == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmp_26)
        }
        val _tmp_27: String? = _tmp_18.venueCityShort
        if (_tmp_27 == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmp_27)
        }
        val _tmp_28: String? = _tmp_18.venueStateLong
        if (_tmp_28 == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, _tmp_28)
        }
        val _tmp_29: String? = _tmp_18.neighborhoodShort
        if (_tmp_29 == null) {
          statement.bindNull(34)
        } else {
          statement.bindText(34, _tmp_29)
        }
        val _tmp_30: String? = _tmp_18.neighborhoodLong
        if (_tmp_30 == null) {
          statement.bindNull(35)
        } else {
          statement.bindText(35, _tmp_30)
        }
        val _tmp_31: String? = _tmp_18.venueCountryCode
        if (_tmp_31 == null) {
          statement.bindNull(36)
        } else {
          statement.bindText(36, _tmp_31)
        }
        // PrivacySettings is always present and fills positions 37 to 39. luwakScore is an Int
        // widened to Long, the type is stored by constant name, and password may be NULL.
        val _tmp_32: PrivacySettings = entity.privacySettings
        statement.bindLong(37, _tmp_32.luwakScore.toLong())
        statement.bindText(38, __EnumConverterEncodePrivacyType(_tmp_32.type))
        val _tmp_33: String? = _tmp_32.password
        if (_tmp_33 == null) {
          statement.bindNull(39)
        } else {
          statement.bindText(39, _tmp_33)
        }
        // When streamingSettings is present, its nine fields fill positions 40 to 48. When it is
        // absent, all nine are bound NULL. The read side relies on this pairing: it rebuilds the
        // object unless all nine columns are NULL. A present object always writes minTicketPrice
        // and its other required fields as numbers, so it is never mistaken for an absent one.
        val _tmp_34: StreamingSettings? = entity.streamingSettings
        if (_tmp_34 != null) {
          statement.bindLong(40, _tmp_34.minTicketPrice.toLong())
          val _tmp_35: Int = if (_tmp_34.replayPeriodHasEnded) 1 else 0
          statement.bindLong(41, _tmp_35.toLong())
          val _tmp_36: String? = _tmp_34.url
          if (_tmp_36 == null) {
            statement.bindNull(42)
          } else {
            statement.bindText(42, _tmp_36)
          }
          val _tmp_37: Boolean? = _tmp_34.hasCopyrightedMusic
          val _tmp_38: Int? = _tmp_37?.let { if (it) 1 else 0 }
          if (_tmp_38 == null) {
            statement.bindNull(43)
          } else {
            statement.bindLong(43, _tmp_38.toLong())
          }
          val _tmp_39: String? = _tmp_34.attendeeInfo
          if (_tmp_39 == null) {
            statement.bindNull(44)
          } else {
            statement.bindText(44, _tmp_39)
          }
          val _tmp_40: Int = if (_tmp_34.allowStreamReplay) 1 else 0
          statement.bindLong(45, _tmp_40.toLong())
          val _tmp_41: Int = if (_tmp_34.allowLiveChat) 1 else 0
          statement.bindLong(46, _tmp_41.toLong())
          statement.bindLong(47, _tmp_34.endLiveTimeStamp)
          statement.bindLong(48, _tmp_34.maxDurationHrs.toLong())
        } else {
          // Values bound to a prepared statement stay in place until they are overwritten. When
          // insertAll reuses one statement for several events, these bindNull calls stop an absent
          // streamingSettings from inheriting the previous event's values.
          statement.bindNull(40)
          statement.bindNull(41)
          statement.bindNull(42)
          statement.bindNull(43)
          statement.bindNull(44)
          statement.bindNull(45)
          statement.bindNull(46)
          statement.bindNull(47)
          statement.bindNull(48)
        }
        // A present SurveyForms writes its id and name at positions 49 and 50, and an absent one
        // writes two NULLs. Both fields are required inside the object.
        val _tmp_42: SurveyForms? = entity.surveyForms
        if (_tmp_42 != null) {
          statement.bindLong(49, _tmp_42.id.toLong())
          statement.bindText(50, _tmp_42.name)
        } else {
          statement.bindNull(49)
          statement.bindNull(50)
        }
        // TokenGatingOptions is always present, but both of its fields are nullable. An object
        // with both fields null therefore writes two NULLs, and the read side still rebuilds it as
        // an object rather than as null.
        val _tmp_43: TokenGatingOptions = entity.tokenGatingOptions
        val _tmp_44: Boolean? = _tmp_43.enabled
        val _tmp_45: Int? = _tmp_44?.let { if (it) 1 else 0 }
        if (_tmp_45 == null) {
          statement.bindNull(51)
        } else {
          statement.bindLong(51, _tmp_45.toLong())
        }
        val _tmp_46: Int? = _tmp_43.claimLimit
        if (_tmp_46 == null) {
          statement.bindNull(52)
        } else {
          statement.bindLong(52, _tmp_46.toLong())
        }
        // created is nullable. When present, its timezone text goes to position 53 and its utc
        // Date goes through dateToTimestamp to position 54. A null Long from the converter is
        // stored as NULL.
        val _tmp_47: DateTime? = entity.created
        if (_tmp_47 != null) {
          statement.bindText(53, _tmp_47.timezone)
          val _tmp_48: Date = _tmp_47.utc
          val _tmp_49: Long? = __dateConverters.dateToTimestamp(_tmp_48)
          if (_tmp_49 == null) {
            statement.bindNull(54)
          } else {
            statement.bindLong(54, _tmp_49)
          }
        } else {
          statement.bindNull(53)
          statement.bindNull(54)
        }
        // start and end are required DateTime values, so their timezone text is always bound. Only
        // the converted utc timestamp can be NULL.
        val _tmp_50: DateTime = entity.start
        statement.bindText(55, _tmp_50.timezone)
        val _tmp_51: Date = _tmp_50.utc
        val _tmp_52: Long? = __dateConverters.dateToTimestamp(_tmp_51)
        if (_tmp_52 == null) {
          statement.bindNull(56)
        } else {
          statement.bindLong(56, _tmp_52)
        }
        val _tmp_53: DateTime = entity.end
        statement.bindText(57, _tmp_53.timezone)
        val _tmp_54: Date = _tmp_53.utc
        val _tmp_55: Long? = __dateConverters.dateToTimestamp(_tmp_54)
        if (_tmp_55 == null) {
          statement.bindNull(58)
        } else {
          statement.bindLong(58, _tmp_55)
        }
        // When TicketingOptions is present, it fills positions 59 to 66, including its own nested
        // sales-cutoff DateTime at 65 and 66. When it is absent, all eight positions are bound
        // NULL.
        val _tmp_56: TicketingOptions? = entity.ticketingOptions
        if (_tmp_56 != null) {
          val _tmp_57: Int = if (_tmp_56.willAllowTicketTransfer) 1 else 0
          statement.bindLong(59, _tmp_57.toLong())
          val _tmp_58: Boolean? = _tmp_56.maxSalesCutoffExtension
          val _tmp_59: Int? = _tmp_58?.let { if (it) 1 else 0 }
          if (_tmp_59 == null) {
            statement.bindNull(60)
          } else {
            statement.bindLong(60, _tmp_59.toLong())
          }
          // purchaseLimit is a required Int. maxTicketsPerTransaction at position 62 is nullable
          // and may be NULL.
          statement.bindLong(61, _tmp_56.purchaseLimit.toLong())
          val _tmp_60: Int? = _tmp_56.maxTicketsPerTransaction
          if (_tmp_60 == null) {
            statement.bindNull(62)
          } else {
            statement.bindLong(62, _tmp_60.toLong())
          }
          val _tmp_61: Int = if (_tmp_56.hasPromoCodes) 1 else 0
          statement.bindLong(63, _tmp_61.toLong())
          val _tmp_62: Boolean? = _tmp_56.isSalesCutoffExtendable
          val _tmp_63: Int? = _tmp_62?.let { if (it) 1 else 0 }
          if (_tmp_63 == null) {
            statement.bindNull(64)
          } else {
            statement.bindLong(64, _tmp_63.toLong())
          }
          // salesCutoffDateTime is required inside TicketingOptions. Its timezone is bound as
          // text, and its utc goes through the same date converter as the top-level dates.
          val _tmp_64: DateTime = _tmp_56.salesCutoffDateTime
          statement.bindText(65, _tmp_64.timezone)
          val _tmp_65: Date = _tmp_64.utc
          val _tmp_66: Long? = __dateConverters.dateToTimestamp(_tmp_65)
          if (_tmp_66 == null) {
            statement.bindNull(66)
          } else {
            statement.bindLong(66, _tmp_66)
          }
        } else {
          statement.bindNull(59)
          statement.bindNull(60)
          statement.bindNull(61)
          statement.bindNull(62)
          statement.bindNull(63)
          statement.bindNull(64)
          statement.bindNull(65)
          statement.bindNull(66)
        }
        // When Compliance is present, transactionLawUrl may still be NULL while
        // areTicketsMonetized always writes 0 or 1. This lets the read side tell a present object
        // apart from an absent one.
        val _tmp_67: Compliance? = entity.compliance
        if (_tmp_67 != null) {
          val _tmp_68: String? = _tmp_67.transactionLawUrl
          if (_tmp_68 == null) {
            statement.bindNull(67)
          } else {
            statement.bindText(67, _tmp_68)
          }
          val _tmp_69: Int = if (_tmp_67.areTicketsMonetized) 1 else 0
          statement.bindLong(68, _tmp_69.toLong())
        } else {
          statement.bindNull(67)
          statement.bindNull(68)
        }
        // EventDetails is always present and fills positions 69 to 74. description and longUrl are
        // required text, and subtitle, coverUrl, subdomain and shortUrl may be NULL.
        val _tmp_70: EventDetails = entity.details
        statement.bindText(69, _tmp_70.description)
        val _tmp_71: String? = _tmp_70.subtitle
        if (_tmp_71 == null) {
          statement.bindNull(70)
        } else {
          statement.bindText(70, _tmp_71)
        }
        val _tmp_72: String? = _tmp_70.coverUrl
        if (_tmp_72 == null) {
          statement.bindNull(71)
        } else {
          statement.bindText(71, _tmp_72)
        }
        val _tmp_73: String? = _tmp_70.subdomain
        if (_tmp_73 == null) {
          statement.bindNull(72)
        } else {
          statement.bindText(72, _tmp_73)
        }
        statement.bindText(73, _tmp_70.longUrl)
        val _tmp_74: String? = _tmp_70.shortUrl
        if (_tmp_74 == null) {
          statement.bindNull(74)
        } else {
          statement.bindText(74, _tmp_74)
        }
        // The group object writes its id and name to group_id and group_name at positions 75 and
        // 76. These columns are separate from the text groupId column at position 12.
        val _tmp_75: Group? = entity.group
        if (_tmp_75 != null) {
          statement.bindLong(75, _tmp_75.id.toLong())
          statement.bindText(76, _tmp_75.name)
        } else {
          statement.bindNull(75)
          statement.bindNull(76)
        }
        // When ListingOptions is present, it fills positions 77 to 81. Its ticketsOrder list of
        // Ints is turned into text by fromIntList only when the list is non-null.
        val _tmp_76: ListingOptions? = entity.listingOptions
        if (_tmp_76 != null) {
          val _tmp_77: Int = if (_tmp_76.isSelection) 1 else 0
          statement.bindLong(77, _tmp_77.toLong())
          val _tmp_78: List<Int>? = _tmp_76.ticketsOrder
          val _tmp_79: String? = if (_tmp_78 == null) {
            null
          } else {
            __listConverters.fromIntList(_tmp_78)
          }
          if (_tmp_79 == null) {
            statement.bindNull(78)
          } else {
            statement.bindText(78, _tmp_79)
          }
          val _tmp_80: Int = if (_tmp_76.showAttendeesCount) 1 else 0
          statement.bindLong(79, _tmp_80.toLong())
          val _tmp_81: Int = if (_tmp_76.showAttendeesName) 1 else 0
          statement.bindLong(80, _tmp_81.toLong())
          val _tmp_82: Boolean? = _tmp_76.isRestrictedEventType
          val _tmp_83: Int? = _tmp_82?.let { if (it) 1 else 0 }
          if (_tmp_83 == null) {
            statement.bindNull(81)
          } else {
            statement.bindLong(81, _tmp_83.toLong())
          }
        } else {
          statement.bindNull(77)
          statement.bindNull(78)
          statement.bindNull(79)
          statement.bindNull(80)
          statement.bindNull(81)
        }
        // When MiscSettings is present, it fills positions 82 to 85. ticketMode is a required Int,
        // the video source and ad HTML may be NULL, and hasAiCoverImage is stored as 0 or 1.
        val _tmp_84: MiscSettings? = entity.miscSettings
        if (_tmp_84 != null) {
          statement.bindLong(82, _tmp_84.ticketMode.toLong())
          val _tmp_85: String? = _tmp_84.videoSource
          if (_tmp_85 == null) {
            statement.bindNull(83)
          } else {
            statement.bindText(83, _tmp_85)
          }
          val _tmp_86: String? = _tmp_84.eventAdHtml
          if (_tmp_86 == null) {
            statement.bindNull(84)
          } else {
            statement.bindText(84, _tmp_86)
          }
          val _tmp_87: Int = if (_tmp_84.hasAiCoverImage) 1 else 0
          statement.bindLong(85, _tmp_87.toLong())
        } else {
          statement.bindNull(82)
          statement.bindNull(83)
          statement.bindNull(84)
          statement.bindNull(85)
        }
      }
    }
  }

  /**
   * Runs the adapter on a writable connection inside a transaction, blocking until it completes.
   * If binding or the statement throws, the transaction is rolled back and the exception reaches
   * the caller.
   */
  override fun insert(`data`: Event) {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfEvent.insert(_connection, `data`)
    }
  }

  /**
   * Writes the whole list inside one transaction, so a failure on any entity leaves none of the
   * list written. An empty list changes nothing. When two entities in the list collide on a key,
   * OR REPLACE leaves the one that comes later in the list.
   */
  override fun insertAll(list: List<Event>) {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfEvent.insert(_connection, list)
    }
  }

  /**
   * Reads on a read-only connection without a transaction. It returns the matching Event, or null
   * when no row matches. Column indices are resolved by name before the first row is read.
   */
  public override fun getEventById(eventId: Int): Event? {
    // SELECT * returns columns in table order, which need not match the INSERT list. The code
    // therefore looks up every index by name instead of relying on position.
    val _sql: String = "SELECT * FROM eventV2 WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement on every exit: a normal return, a missing column,
      // or an enum value that fails to decode.
      try {
        var _argIndex: Int = 1
        // The only parameter is at position 1. eventId is widened from Int to Long for bindLong.
        _stmt.bindLong(_argIndex, eventId.toLong())
        // Each lookup throws if the named column is missing from the result. A renamed or dropped
        // column therefore fails here, before any row is read, rather than silently yielding a
        // wrong field.
        val _columnIndexOfAllowSelfTagging: Int = getColumnIndexOrThrow(_stmt,
            "allowSelfTagging")
        val _columnIndexOfPaymentOptions: Int = getColumnIndexOrThrow(_stmt, "paymentOptions")
        val _columnIndexOfIsCaldaroLiveAvailable: Int = getColumnIndexOrThrow(_stmt,
            "isCaldaroLiveAvailable")
        val _columnIndexOfStreamingService: Int = getColumnIndexOrThrow(_stmt, "streamingService")
        val _columnIndexOfSchedulingType: Int = getColumnIndexOrThrow(_stmt, "schedulingType")
        val _columnIndexOfRecurringEventId: Int = getColumnIndexOrThrow(_stmt, "recurringEventId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTickets: Int = getColumnIndexOrThrow(_stmt, "tickets")
        val _columnIndexOfExternalTicketingUrl: Int = getColumnIndexOrThrow(_stmt,
            "externalTicketingUrl")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "eventCreatedAt")
        val _columnIndexOfOrganizerInfoEmergencyContact: Int = getColumnIndexOrThrow(_stmt,
            "organizerInfo_emergencyContact")
        val _columnIndexOfOrganizerInfoUserId: Int = getColumnIndexOrThrow(_stmt,
            "organizerInfo_userId")
        val _columnIndexOfOrganizerInfoHasPayoutInfo: Int = getColumnIndexOrThrow(_stmt,
            "organizerInfo_hasPayoutInfo")
        val _columnIndexOfOrganizerInfoCountryId: Int = getColumnIndexOrThrow(_stmt,
            "organizerInfo_countryId")
        val _columnIndexOfOrganizerInfoName: Int = getColumnIndexOrThrow(_stmt,
            "organizerInfo_name")
        val _columnIndexOfOrganizerInfoHasVerifiedStripeAccount: Int =
            getColumnIndexOrThrow(_stmt, "organizerInfo_hasVerifiedStripeAccount")
        val _columnIndexOfLocationSettingsVenueMapUrl: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueMapUrl")
        val _columnIndexOfLocationSettingsIsManualAddress: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_isManualAddress")
        val _columnIndexOfLocationSettingsVenueName: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueName")
        val _columnIndexOfLocationSettingsVenueUrl: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueUrl")
        val _columnIndexOfLocationSettingsVenueAddress: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueAddress")
        val _columnIndexOfLocationSettingsVenueCity: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueCity")
        val _columnIndexOfLocationSettingsVenueGeoCoordinates: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueGeoCoordinates")
        val _columnIndexOfLocationSettingsVenueStateShort: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueStateShort")
        val _columnIndexOfLocationSettingsVenueCityLong: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueCityLong")
        val _columnIndexOfLocationSettingsVenueCityShort: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueCityShort")
        val _columnIndexOfLocationSettingsVenueStateLong: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueStateLong")
        val _columnIndexOfLocationSettingsNeighborhoodShort: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_neighborhoodShort")
        val _columnIndexOfLocationSettingsNeighborhoodLong: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_neighborhoodLong")
        val _columnIndexOfLocationSettingsVenueCountryCode: Int = getColumnIndexOrThrow(_stmt,
            "locationSettings_venueCountryCode")
        val _columnIndexOfPrivacySettingsLuwakScore: Int = getColumnIndexOrThrow(_stmt,
            "privacySettings_luwakScore")
        val _columnIndexOfPrivacySettingsType: Int = getColumnIndexOrThrow(_stmt,
            "privacySettings_type")
        val _columnIndexOfPrivacySettingsPassword: Int = getColumnIndexOrThrow(_stmt,
            "privacySettings_password")
        val _columnIndexOfStreamingSettingsMinTicketPrice: Int = getColumnIndexOrThrow(_stmt,
            "streamingSettings_minTicketPrice")
        val _columnIndexOfStreamingSettingsReplayPeriodHasEnded: Int = getColumnIndexOrThrow(_stmt,
            "streamingSettings_replayPeriodHasEnded")
        val _columnIndexOfStreamingSettingsUrl: Int = getColumnIndexOrThrow(_stmt,
            "streamingSettings_url")
        val _columnIndexOfStreamingSettingsHasCopyrightedMusic: Int =
            getColumnIndexOrThrow(_stmt, "streamingSettings_hasCopyrightedMusic")
        val _columnIndexOfStreamingSettingsAttendeeInfo: Int = getColumnIndexOrThrow(_stmt,
            "streamingSettings_attendeeInfo")
        val _columnIndexOfStreamingSettingsAllowStreamReplay: Int = getColumnIndexOrThrow(_stmt,
            "streamingSettings_allowStreamReplay")
        val _columnIndexOfStreamingSettingsAllowLiveChat: Int = getColumnIndexOrThrow(_stmt,
            "streamingSettings_allowLiveChat")
        val _columnIndexOfStreamingSettingsEndLiveTimeStamp: Int = getColumnIndexOrThrow(_stmt,
            "streamingSettings_endLiveTimeStamp")
        val _columnIndexOfStreamingSettingsMaxDurationHrs: Int = getColumnIndexOrThrow(_stmt,
            "streamingSettings_maxDurationHrs")
        val _columnIndexOfSurveyFormsId: Int = getColumnIndexOrThrow(_stmt, "surveyForms_id")
        val _columnIndexOfSurveyFormsName: Int = getColumnIndexOrThrow(_stmt, "surveyForms_name")
        val _columnIndexOfTokenGatingOptionsEnabled: Int = getColumnIndexOrThrow(_stmt,
            "tokenGatingOptions_enabled")
        val _columnIndexOfTokenGatingOptionsClaimLimit: Int = getColumnIndexOrThrow(_stmt,
            "tokenGatingOptions_claimLimit")
        val _columnIndexOfCreatedTimezone: Int = getColumnIndexOrThrow(_stmt,
            "created_timezone")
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
        val _columnIndexOfTicketingOptionsMaxTicketsPerTransaction: Int =
            getColumnIndexOrThrow(_stmt, "ticketingOptions_maxTicketsPerTransaction")
        val _columnIndexOfTicketingOptionsHasPromoCodes: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_hasPromoCodes")
        val _columnIndexOfTicketingOptionsIsSalesCutoffExtendable: Int =
            getColumnIndexOrThrow(_stmt, "ticketingOptions_isSalesCutoffExtendable")
        val _columnIndexOfTicketingOptionsSalesCutoffTimezone: Int =
            getColumnIndexOrThrow(_stmt, "ticketingOptions_salesCutoff_timezone")
        val _columnIndexOfTicketingOptionsSalesCutoffUtc: Int = getColumnIndexOrThrow(_stmt,
            "ticketingOptions_salesCutoff_utc")
        val _columnIndexOfComplianceTransactionLawUrl: Int = getColumnIndexOrThrow(_stmt,
            "compliance_transactionLawUrl")
        val _columnIndexOfComplianceAreTicketsMonetized: Int = getColumnIndexOrThrow(_stmt,
            "compliance_areTicketsMonetized")
        val _columnIndexOfDetailsDescription: Int = getColumnIndexOrThrow(_stmt,
            "details_description")
        val _columnIndexOfDetailsSubtitle: Int = getColumnIndexOrThrow(_stmt, "details_subtitle")
        val _columnIndexOfDetailsCoverUrl: Int = getColumnIndexOrThrow(_stmt, "details_coverUrl")
        val _columnIndexOfDetailsSubdomain: Int = getColumnIndexOrThrow(_stmt,
            "details_subdomain")
        val _columnIndexOfDetailsLongUrl: Int = getColumnIndexOrThrow(_stmt, "details_longUrl")
        val _columnIndexOfDetailsShortUrl: Int = getColumnIndexOrThrow(_stmt, "details_shortUrl")
        val _columnIndexOfGroupRefId: Int = getColumnIndexOrThrow(_stmt, "group_id")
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
        val _columnIndexOfMiscSettingsTicketMode: Int = getColumnIndexOrThrow(_stmt,
            "miscSettings_ticketMode")
        val _columnIndexOfMiscSettingsVideoSource: Int = getColumnIndexOrThrow(_stmt,
            "miscSettings_videoSource")
        val _columnIndexOfMiscSettingsEventAdHtml: Int = getColumnIndexOrThrow(_stmt,
            "miscSettings_eventAdHtml")
        val _columnIndexOfMiscSettingsHasAiCoverImage: Int = getColumnIndexOrThrow(_stmt,
            "miscSettings_hasAiCoverImage")
        // step returns false when no row matches, which makes the result null. Only the first row
        // is read, and any further rows are ignored.
        val _result: Event?
        if (_stmt.step()) {
          val _tmpAllowSelfTagging: Boolean
          val _tmp: Int
          // A stored Boolean comes back as a number, and any non-zero value counts as true. For
          // example, 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfAllowSelfTagging).toInt()
          _tmpAllowSelfTagging = _tmp != 0
          val _tmpPaymentOptions: List<String>
          val _tmp_1: String
          // Read without a null check, because bind always writes converter text to this column.
          _tmp_1 = _stmt.getText(_columnIndexOfPaymentOptions)
          _tmpPaymentOptions = __listConverters.toPaymentOptions(_tmp_1)
          val _tmpIsCaldaroLiveAvailable: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCaldaroLiveAvailable).toInt()
          _tmpIsCaldaroLiveAvailable = _tmp_2 != 0
          // A NULL column gives a null service. Other text is matched against the constant names,
          // and text that matches none throws IllegalArgumentException, so the whole lookup fails.
          val _tmpStreamingService: StreamingService?
          if (_stmt.isNull(_columnIndexOfStreamingService)) {
            _tmpStreamingService = null
          } else {
            val _tmp_3: String
            _tmp_3 = _stmt.getText(_columnIndexOfStreamingService)
            _tmpStreamingService = __EnumConverterDecodeStreamingService(_tmp_3)
          }
          val _tmpSchedulingType: SchedulingType
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSchedulingType)
          _tmpSchedulingType = __EnumConverterDecodeSchedulingType(_tmp_4)
          val _tmpRecurringEventId: String?
          if (_stmt.isNull(_columnIndexOfRecurringEventId)) {
            _tmpRecurringEventId = null
          } else {
            _tmpRecurringEventId = _stmt.getText(_columnIndexOfRecurringEventId)
          }
          // The six organizer columns are read first and then passed positionally to
          // OrganizerInfo. The argument order must match that constructor's parameter order.
          val _tmpOrganizerInfoEmergencyContact: String?
          if (_stmt.isNull(_columnIndexOfOrganizerInfoEmergencyContact)) {
            _tmpOrganizerInfoEmergencyContact = null
          } else {
            _tmpOrganizerInfoEmergencyContact =
                _stmt.getText(_columnIndexOfOrganizerInfoEmergencyContact)
          }
          val _tmpOrganizerInfoUserId: Int
          // toInt keeps only the low 32 bits of the stored Long. A value outside Int's range would
          // come back changed, while values written from an Int round-trip exactly.
          _tmpOrganizerInfoUserId = _stmt.getLong(_columnIndexOfOrganizerInfoUserId).toInt()
          // A nullable Boolean is read in two steps. NULL becomes a null Int, and otherwise the
          // number is read; let then maps non-zero to true and leaves null alone. For example, 0
          // gives false and NULL gives null.
          val _tmpOrganizerInfoHasPayoutInfo: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfOrganizerInfoHasPayoutInfo)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfOrganizerInfoHasPayoutInfo).toInt()
          }
          _tmpOrganizerInfoHasPayoutInfo = _tmp_5?.let { it != 0 }
          val _tmpOrganizerInfoCountryId: Int?
          if (_stmt.isNull(_columnIndexOfOrganizerInfoCountryId)) {
            _tmpOrganizerInfoCountryId = null
          } else {
            _tmpOrganizerInfoCountryId = _stmt.getLong(_columnIndexOfOrganizerInfoCountryId).toInt()
          }
          val _tmpOrganizerInfoName: String
          _tmpOrganizerInfoName = _stmt.getText(_columnIndexOfOrganizerInfoName)
          val _tmpOrganizerInfoHasVerifiedStripeAccount: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfOrganizerInfoHasVerifiedStripeAccount)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfOrganizerInfoHasVerifiedStripeAccount).toInt()
          }
          _tmpOrganizerInfoHasVerifiedStripeAccount = _tmp_6?.let { it != 0 }
          val _tmpOrganizerInfo: OrganizerInfo
          // The arguments are positional. Two values of the same type passed in the wrong order
          // would still compile, but they would fill the wrong properties.
          _tmpOrganizerInfo =
              OrganizerInfo(_tmpOrganizerInfoEmergencyContact,_tmpOrganizerInfoUserId,_tmpOrganizerInfoHasPayoutInfo,_tmpOrganizerInfoCountryId,_tmpOrganizerInfoName,_tmpOrganizerInfoHasVerifiedStripeAccount)
          val _tmpLocationSettingsVenueMapUrl: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueMapUrl)) {
            _tmpLocationSettingsVenueMapUrl = null
          } else {
            _tmpLocationSettingsVenueMapUrl =
                _stmt.getText(_columnIndexOfLocationSettingsVenueMapUrl)
          }
          val _tmpLocationSettingsIsManualAddress: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfLocationSettingsIsManualAddress).toInt()
          _tmpLocationSettingsIsManualAddress = _tmp_7 != 0
          val _tmpLocationSettingsVenueName: String
          _tmpLocationSettingsVenueName = _stmt.getText(_columnIndexOfLocationSettingsVenueName)
          val _tmpLocationSettingsVenueUrl: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueUrl)) {
            _tmpLocationSettingsVenueUrl = null
          } else {
            _tmpLocationSettingsVenueUrl = _stmt.getText(_columnIndexOfLocationSettingsVenueUrl)
          }
          val _tmpLocationSettingsVenueAddress: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueAddress)) {
            _tmpLocationSettingsVenueAddress = null
          } else {
            _tmpLocationSettingsVenueAddress =
                _stmt.getText(_columnIndexOfLocationSettingsVenueAddress)
          }
          val _tmpLocationSettingsVenueCity: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueCity)) {
            _tmpLocationSettingsVenueCity = null
          } else {
            _tmpLocationSettingsVenueCity = _stmt.getText(_columnIndexOfLocationSettingsVenueCity)
          }
          val _tmpLocationSettingsVenueGeoCoordinates: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueGeoCoordinates)) {
            _tmpLocationSettingsVenueGeoCoordinates = null
          } else {
            _tmpLocationSettingsVenueGeoCoordinates =
                _stmt.getText(_columnIndexOfLocationSettingsVenueGeoCoordinates)
          }
          val _tmpLocationSettingsVenueStateShort: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueStateShort)) {
            _tmpLocationSettingsVenueStateShort = null
          } else {
            _tmpLocationSettingsVenueStateShort =
                _stmt.getText(_columnIndexOfLocationSettingsVenueStateShort)
          }
          val _tmpLocationSettingsVenueCityLong: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueCityLong)) {
            _tmpLocationSettingsVenueCityLong = null
          } else {
            _tmpLocationSettingsVenueCityLong =
                _stmt.getText(_columnIndexOfLocationSettingsVenueCityLong)
          }
          val _tmpLocationSettingsVenueCityShort: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueCityShort)) {
            _tmpLocationSettingsVenueCityShort = null
          } else {
            _tmpLocationSettingsVenueCityShort =
                _stmt.getText(_columnIndexOfLocationSettingsVenueCityShort)
          }
          val _tmpLocationSettingsVenueStateLong: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueStateLong)) {
            _tmpLocationSettingsVenueStateLong = null
          } else {
            _tmpLocationSettingsVenueStateLong =
                _stmt.getText(_columnIndexOfLocationSettingsVenueStateLong)
          }
          val _tmpLocationSettingsNeighborhoodShort: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsNeighborhoodShort)) {
            _tmpLocationSettingsNeighborhoodShort = null
          } else {
            _tmpLocationSettingsNeighborhoodShort =
                _stmt.getText(_columnIndexOfLocationSettingsNeighborhoodShort)
          }
          val _tmpLocationSettingsNeighborhoodLong: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsNeighborhoodLong)) {
            _tmpLocationSettingsNeighborhoodLong = null
          } else {
            _tmpLocationSettingsNeighborhoodLong =
                _stmt.getText(_columnIndexOfLocationSettingsNeighborhoodLong)
          }
          val _tmpLocationSettingsVenueCountryCode: String?
          if (_stmt.isNull(_columnIndexOfLocationSettingsVenueCountryCode)) {
            _tmpLocationSettingsVenueCountryCode = null
          } else {
            _tmpLocationSettingsVenueCountryCode =
                _stmt.getText(_columnIndexOfLocationSettingsVenueCountryCode)
          }
          val _tmpLocationSettings: LocationSettings
          // All fourteen location values are passed in the order of LocationSettings' parameters,
          // which here follows the column order.
          _tmpLocationSettings =
              LocationSettings(_tmpLocationSettingsVenueMapUrl,_tmpLocationSettingsIsManualAddress,_tmpLocationSettingsVenueName,_tmpLocationSettingsVenueUrl,_tmpLocationSettingsVenueAddress,_tmpLocationSettingsVenueCity,_tmpLocationSettingsVenueGeoCoordinates,_tmpLocationSettingsVenueStateShort,_tmpLocationSettingsVenueCityLong,_tmpLocationSettingsVenueCityShort,_tmpLocationSettingsVenueStateLong,_tmpLocationSettingsNeighborhoodShort,_tmpLocationSettingsNeighborhoodLong,_tmpLocationSettingsVenueCountryCode)
          val _tmpPrivacySettingsLuwakScore: Int
          _tmpPrivacySettingsLuwakScore = _stmt.getLong(_columnIndexOfPrivacySettingsLuwakScore).toInt()
          val _tmpPrivacySettingsType: PrivacyType
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfPrivacySettingsType)
          // Stored privacy text that is not PUBLIC, UNLISTED or PRIVATE throws and aborts the
          // read.
          _tmpPrivacySettingsType = __EnumConverterDecodePrivacyType(_tmp_8)
          val _tmpPrivacySettingsPassword: String?
          if (_stmt.isNull(_columnIndexOfPrivacySettingsPassword)) {
            _tmpPrivacySettingsPassword = null
          } else {
            _tmpPrivacySettingsPassword = _stmt.getText(_columnIndexOfPrivacySettingsPassword)
          }
          val _tmpPrivacySettings: PrivacySettings
          _tmpPrivacySettings =
              PrivacySettings(_tmpPrivacySettingsLuwakScore,_tmpPrivacySettingsType,_tmpPrivacySettingsPassword)
          // StreamingSettings is treated as absent only when all nine of its columns are NULL,
          // which is exactly what bind writes for a null object. A present object written with url
          // = null still has minTicketPrice stored as a number, so it is rebuilt here with a null
          // url.
          val _tmpStreamingSettings: StreamingSettings?
          if (_stmt.isNull(_columnIndexOfStreamingSettingsMinTicketPrice) &&
              _stmt.isNull(_columnIndexOfStreamingSettingsReplayPeriodHasEnded) &&
              _stmt.isNull(_columnIndexOfStreamingSettingsUrl) &&
              _stmt.isNull(_columnIndexOfStreamingSettingsHasCopyrightedMusic) &&
              _stmt.isNull(_columnIndexOfStreamingSettingsAttendeeInfo) &&
              _stmt.isNull(_columnIndexOfStreamingSettingsAllowStreamReplay) &&
              _stmt.isNull(_columnIndexOfStreamingSettingsAllowLiveChat) &&
              _stmt.isNull(_columnIndexOfStreamingSettingsEndLiveTimeStamp) &&
              _stmt.isNull(_columnIndexOfStreamingSettingsMaxDurationHrs)) {
            _tmpStreamingSettings = null
          } else {
            val _tmpMinTicketPrice: Int
            _tmpMinTicketPrice = _stmt.getLong(_columnIndexOfStreamingSettingsMinTicketPrice).toInt()
            val _tmpReplayPeriodHasEnded: Boolean
            val _tmp_9: Int
            _tmp_9 = _stmt.getLong(_columnIndexOfStreamingSettingsReplayPeriodHasEnded).toInt()
            _tmpReplayPeriodHasEnded = _tmp_9 != 0
            val _tmpUrl: String?
            if (_stmt.isNull(_columnIndexOfStreamingSettingsUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfStreamingSettingsUrl)
            }
            val _tmpHasCopyrightedMusic: Boolean?
            val _tmp_10: Int?
            if (_stmt.isNull(_columnIndexOfStreamingSettingsHasCopyrightedMusic)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getLong(_columnIndexOfStreamingSettingsHasCopyrightedMusic).toInt()
            }
            _tmpHasCopyrightedMusic = _tmp_10?.let { it != 0 }
            val _tmpAttendeeInfo: String?
            if (_stmt.isNull(_columnIndexOfStreamingSettingsAttendeeInfo)) {
              _tmpAttendeeInfo = null
            } else {
              _tmpAttendeeInfo = _stmt.getText(_columnIndexOfStreamingSettingsAttendeeInfo)
            }
            val _tmpAllowStreamReplay: Boolean
            val _tmp_11: Int
            _tmp_11 = _stmt.getLong(_columnIndexOfStreamingSettingsAllowStreamReplay).toInt()
            _tmpAllowStreamReplay = _tmp_11 != 0
            val _tmpAllowLiveChat: Boolean
            val _tmp_12: Int
            _tmp_12 = _stmt.getLong(_columnIndexOfStreamingSettingsAllowLiveChat).toInt()
            _tmpAllowLiveChat = _tmp_12 != 0
            val _tmpEndLiveTimeStamp: Long
            _tmpEndLiveTimeStamp = _stmt.getLong(_columnIndexOfStreamingSettingsEndLiveTimeStamp)
            val _tmpMaxDurationHrs: Int
            _tmpMaxDurationHrs = _stmt.getLong(_columnIndexOfStreamingSettingsMaxDurationHrs).toInt()
            _tmpStreamingSettings =
                StreamingSettings(_tmpMinTicketPrice,_tmpReplayPeriodHasEnded,_tmpUrl,_tmpHasCopyrightedMusic,_tmpAttendeeInfo,_tmpAllowStreamReplay,_tmpAllowLiveChat,_tmpEndLiveTimeStamp,_tmpMaxDurationHrs)
          }
          // Same rule with two columns: SurveyForms is null only when both id and name are NULL.
          val _tmpSurveyForms: SurveyForms?
          if (_stmt.isNull(_columnIndexOfSurveyFormsId) && _stmt.isNull(_columnIndexOfSurveyFormsName)) {
            _tmpSurveyForms = null
          } else {
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfSurveyFormsId).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfSurveyFormsName)
            _tmpSurveyForms = SurveyForms(_tmpId,_tmpName)
          }
          // TokenGatingOptions is required on Event, so it is always built, even when both of its
          // columns are NULL. In that case both of its fields are null.
          val _tmpTokenGatingOptionsEnabled: Boolean?
          val _tmp_13: Int?
          if (_stmt.isNull(_columnIndexOfTokenGatingOptionsEnabled)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfTokenGatingOptionsEnabled).toInt()
          }
          _tmpTokenGatingOptionsEnabled = _tmp_13?.let { it != 0 }
          val _tmpTokenGatingOptionsClaimLimit: Int?
          if (_stmt.isNull(_columnIndexOfTokenGatingOptionsClaimLimit)) {
            _tmpTokenGatingOptionsClaimLimit = null
          } else {
            _tmpTokenGatingOptionsClaimLimit = _stmt.getLong(_columnIndexOfTokenGatingOptionsClaimLimit).toInt()
          }
          val _tmpTokenGatingOptions: TokenGatingOptions
          _tmpTokenGatingOptions = TokenGatingOptions(_tmpTokenGatingOptionsEnabled,_tmpTokenGatingOptionsClaimLimit)
          // created is null only when both its timezone and utc columns are NULL. Otherwise the
          // timezone is read as text and the utc goes through the date converter.
          val _tmpCreated: DateTime?
          if (_stmt.isNull(_columnIndexOfCreatedTimezone) && _stmt.isNull(_columnIndexOfCreatedUtc)) {
            _tmpCreated = null
          } else {
            val _tmpTimezone: String
            _tmpTimezone = _stmt.getText(_columnIndexOfCreatedTimezone)
            val _tmp_14: Long?
            if (_stmt.isNull(_columnIndexOfCreatedUtc)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _stmt.getLong(_columnIndexOfCreatedUtc)
            }
            // timestampToDate receives the nullable Long directly, and its result becomes the
            // DateTime's utc. A NULL column is handed to the converter as null.
            val _tmpUtc = __dateConverters.timestampToDate(_tmp_14)
            _tmpCreated = DateTime(_tmpTimezone,_tmpUtc)
          }
          // start and end are required, so they are rebuilt with no all-null check. Their timezone
          // columns are read as text, and their utc values go through timestampToDate.
          val _tmpStart: DateTime
          val _tmpTimezone_1: String
          _tmpTimezone_1 = _stmt.getText(_columnIndexOfStartTimezone)
          val _tmp_16: Long?
          if (_stmt.isNull(_columnIndexOfStartUtc)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfStartUtc)
          }
          val _tmpUtc_1 = __dateConverters.timestampToDate(_tmp_16)
          _tmpStart = DateTime(_tmpTimezone_1,_tmpUtc_1)
          val _tmpEnd: DateTime
          val _tmpTimezone_2: String
          _tmpTimezone_2 = _stmt.getText(_columnIndexOfEndTimezone)
          val _tmp_18: Long?
          if (_stmt.isNull(_columnIndexOfEndUtc)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getLong(_columnIndexOfEndUtc)
          }
          val _tmpUtc_2 = __dateConverters.timestampToDate(_tmp_18)
          _tmpEnd = DateTime(_tmpTimezone_2,_tmpUtc_2)
          // The eight ticketing columns, including the nested sales-cutoff pair, decide together
          // whether TicketingOptions is absent. Only all eight being NULL gives null.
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
            val _tmp_20: Int
            _tmp_20 = _stmt.getLong(_columnIndexOfTicketingOptionsWillAllowTicketTransfer).toInt()
            _tmpWillAllowTicketTransfer = _tmp_20 != 0
            val _tmpMaxSalesCutoffExtension: Boolean?
            val _tmp_21: Int?
            if (_stmt.isNull(_columnIndexOfTicketingOptionsMaxSalesCutoffExtension)) {
              _tmp_21 = null
            } else {
              _tmp_21 = _stmt.getLong(_columnIndexOfTicketingOptionsMaxSalesCutoffExtension).toInt()
            }
            _tmpMaxSalesCutoffExtension = _tmp_21?.let { it != 0 }
            val _tmpPurchaseLimit: Int
            _tmpPurchaseLimit = _stmt.getLong(_columnIndexOfTicketingOptionsPurchaseLimit).toInt()
            val _tmpMaxTicketsPerTransaction: Int?
            if (_stmt.isNull(_columnIndexOfTicketingOptionsMaxTicketsPerTransaction)) {
              _tmpMaxTicketsPerTransaction = null
            } else {
              _tmpMaxTicketsPerTransaction = _stmt.getLong(_columnIndexOfTicketingOptionsMaxTicketsPerTransaction).toInt()
            }
            val _tmpHasPromoCodes: Boolean
            val _tmp_22: Int
            _tmp_22 = _stmt.getLong(_columnIndexOfTicketingOptionsHasPromoCodes).toInt()
            _tmpHasPromoCodes = _tmp_22 != 0
            val _tmpIsSalesCutoffExtendable: Boolean?
            val _tmp_23: Int?
            if (_stmt.isNull(_columnIndexOfTicketingOptionsIsSalesCutoffExtendable)) {
              _tmp_23 = null
            } else {
              _tmp_23 = _stmt.getLong(_columnIndexOfTicketingOptionsIsSalesCutoffExtendable).toInt()
            }
            _tmpIsSalesCutoffExtendable = _tmp_23?.let { it != 0 }
            val _tmpSalesCutoffDateTime: DateTime
            val _tmpTimezone_3: String
            _tmpTimezone_3 = _stmt.getText(_columnIndexOfTicketingOptionsSalesCutoffTimezone)
            val _tmp_24: Long?
            if (_stmt.isNull(_columnIndexOfTicketingOptionsSalesCutoffUtc)) {
              _tmp_24 = null
            } else {
              _tmp_24 = _stmt.getLong(_columnIndexOfTicketingOptionsSalesCutoffUtc)
            }
            val _tmpUtc_3 = __dateConverters.timestampToDate(_tmp_24)
            _tmpSalesCutoffDateTime = DateTime(_tmpTimezone_3,_tmpUtc_3)
            // Arguments follow the TicketingOptions constructor rather than the column order. The
            // sales-cutoff DateTime is passed fourth even though its columns come last.
            _tmpTicketingOptions =
                TicketingOptions(_tmpWillAllowTicketTransfer,_tmpMaxSalesCutoffExtension,_tmpPurchaseLimit,_tmpSalesCutoffDateTime,_tmpMaxTicketsPerTransaction,_tmpHasPromoCodes,_tmpIsSalesCutoffExtendable)
          }
          // Compliance is null only when both of its columns are NULL. A stored row with
          // areTicketsMonetized set but no law URL is rebuilt with a null URL.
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
            val _tmp_26: Int
            _tmp_26 = _stmt.getLong(_columnIndexOfComplianceAreTicketsMonetized).toInt()
            _tmpAreTicketsMonetized = _tmp_26 != 0
            _tmpCompliance = Compliance(_tmpTransactionLawUrl,_tmpAreTicketsMonetized)
          }
          // EventDetails is required and always rebuilt. description and longUrl are read without
          // null checks, mirroring bind.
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
          _tmpDetails = EventDetails(_tmpDescription,_tmpSubtitle,_tmpCoverUrl,_tmpSubdomain,_tmpLongUrl,_tmpShortUrl)
          // The group object comes from group_id and group_name. The top-level groupId text is
          // read separately further down.
          val _tmpGroup: Group?
          if (_stmt.isNull(_columnIndexOfGroupRefId) && _stmt.isNull(_columnIndexOfGroupName)) {
            _tmpGroup = null
          } else {
            val _tmpRefId: Int
            _tmpRefId = _stmt.getLong(_columnIndexOfGroupRefId).toInt()
            val _tmpName_1: String
            _tmpName_1 = _stmt.getText(_columnIndexOfGroupName)
            _tmpGroup = Group(_tmpRefId,_tmpName_1)
          }
          // ListingOptions is null only when all five of its columns are NULL.
          val _tmpListingOptions: ListingOptions?
          if (_stmt.isNull(_columnIndexOfListingOptionsIsSelection) &&
              _stmt.isNull(_columnIndexOfListingOptionsTicketsOrder) &&
              _stmt.isNull(_columnIndexOfListingOptionsShowAttendeesCount) &&
              _stmt.isNull(_columnIndexOfListingOptionsShowAttendeesName) &&
              _stmt.isNull(_columnIndexOfListingOptionsIsRestrictedEventType)) {
            _tmpListingOptions = null
          } else {
            val _tmpIsSelection: Boolean
            val _tmp_27: Int
            _tmp_27 = _stmt.getLong(_columnIndexOfListingOptionsIsSelection).toInt()
            _tmpIsSelection = _tmp_27 != 0
            val _tmpTicketsOrder: List<Int>?
            val _tmp_28: String?
            if (_stmt.isNull(_columnIndexOfListingOptionsTicketsOrder)) {
              _tmp_28 = null
            } else {
              _tmp_28 = _stmt.getText(_columnIndexOfListingOptionsTicketsOrder)
            }
            // A NULL ticketsOrder stays null. Present text is parsed by toIntList, the inverse of
            // fromIntList on the write side.
            _tmpTicketsOrder = _tmp_28?.let { __listConverters.toIntList(it) }
            val _tmpShowAttendeesCount: Boolean
            val _tmp_29: Int
            _tmp_29 = _stmt.getLong(_columnIndexOfListingOptionsShowAttendeesCount).toInt()
            _tmpShowAttendeesCount = _tmp_29 != 0
            val _tmpShowAttendeesName: Boolean
            val _tmp_30: Int
            _tmp_30 = _stmt.getLong(_columnIndexOfListingOptionsShowAttendeesName).toInt()
            _tmpShowAttendeesName = _tmp_30 != 0
            val _tmpIsRestrictedEventType: Boolean?
            val _tmp_31: Int?
            if (_stmt.isNull(_columnIndexOfListingOptionsIsRestrictedEventType)) {
              _tmp_31 = null
            } else {
              _tmp_31 = _stmt.getLong(_columnIndexOfListingOptionsIsRestrictedEventType).toInt()
            }
            _tmpIsRestrictedEventType = _tmp_31?.let { it != 0 }
            _tmpListingOptions =
                ListingOptions(_tmpIsSelection,_tmpTicketsOrder,_tmpShowAttendeesCount,_tmpShowAttendeesName,_tmpIsRestrictedEventType)
          }
          // MiscSettings is null only when all four of its columns are NULL.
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
            val _tmp_32: Int
            _tmp_32 = _stmt.getLong(_columnIndexOfMiscSettingsHasAiCoverImage).toInt()
            _tmpHasAiCoverImage = _tmp_32 != 0
            _tmpMiscSettings =
                MiscSettings(_tmpTicketMode,_tmpVideoSource,_tmpEventAdHtml,_tmpHasAiCoverImage)
          }
          // The Event constructor takes only twelve values. The remaining properties are assigned
          // afterwards, so they must stay settable for this code to compile.
          val _tmpEvent: Event
          _tmpEvent =
              Event(_tmpAllowSelfTagging,_tmpOrganizerInfo,_tmpPaymentOptions,_tmpLocationSettings,_tmpPrivacySettings,_tmpIsCaldaroLiveAvailable,_tmpStreamingService,_tmpStreamingSettings,_tmpSurveyForms,_tmpTokenGatingOptions,_tmpSchedulingType,_tmpRecurringEventId)
          // id, name and countryId are read as text with no null check, matching the bind side,
          // which always writes them.
          _tmpEvent.id = _stmt.getText(_columnIndexOfId)
          _tmpEvent.name = _stmt.getText(_columnIndexOfName)
          _tmpEvent.countryId = _stmt.getText(_columnIndexOfCountryId)
          // tags is read in two steps: a NULL column gives a null list, and present text is passed
          // to toTags.
          val _tmp_33: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_33 = null
          } else {
            _tmp_33 = _stmt.getText(_columnIndexOfTags)
          }
          if (_tmp_33 == null) {
            _tmpEvent.tags = null
          } else {
            _tmpEvent.tags = __listConverters.toTags(_tmp_33)
          }
          // locationType is required. Its text is decoded directly, and unknown text throws.
          _tmpEvent.locationType = __EnumConverterDecodeLocationType(_stmt.getText(_columnIndexOfLocationType))
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpEvent.groupId = null
          } else {
            _tmpEvent.groupId = _stmt.getText(_columnIndexOfGroupId)
          }
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpEvent.status = null
          } else {
            _tmpEvent.status = __EnumConverterDecodeEventStatus(_stmt.getText(_columnIndexOfStatus))
          }
          val _tmp_34: String?
          if (_stmt.isNull(_columnIndexOfTickets)) {
            _tmp_34 = null
          } else {
            _tmp_34 = _stmt.getText(_columnIndexOfTickets)
          }
          if (_tmp_34 == null) {
            _tmpEvent.tickets = null
          } else {
            _tmpEvent.tickets = __listConverters.toTickets(_tmp_34)
          }
          if (_stmt.isNull(_columnIndexOfExternalTicketingUrl)) {
            _tmpEvent.externalTicketingUrl = null
          } else {
            _tmpEvent.externalTicketingUrl =
                _stmt.getText(_columnIndexOfExternalTicketingUrl)
          }
          // The createdAt property is filled from the column eventCreatedAt. That column name
          // differs from the property name, and the INSERT list uses the same name.
          _tmpEvent.createdAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // The nested objects rebuilt above are attached now. Their null checks are already done,
          // so each value is assigned exactly as it was computed.
          _tmpEvent.created = _tmpCreated
          _tmpEvent.start = _tmpStart
          _tmpEvent.end = _tmpEnd
          _tmpEvent.ticketingOptions = _tmpTicketingOptions
          _tmpEvent.compliance = _tmpCompliance
          _tmpEvent.details = _tmpDetails
          _tmpEvent.group = _tmpGroup
          _tmpEvent.listingOptions = _tmpListingOptions
          _tmpEvent.miscSettings = _tmpMiscSettings
          _result = _tmpEvent
        } else {
          _result = null
        }
        // Returns the result out of the performBlocking lambda. The finally block still closes the
        // statement first.
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps each status to its exact constant name, and that text is what is stored. Because the when
   * is exhaustive over the enum, adding a constant to EventStatus stops compilation here until it
   * is mapped. Renaming a constant changes the stored text, so older rows would then fail to
   * decode.
   */
  private fun __EnumConverterEncodeEventStatus(`value`: EventStatus): String = when(value) {
    EventStatus.DRAFT ->
        "DRAFT"
    EventStatus.PENDING_APPROVAL ->
        "PENDING_APPROVAL"
    EventStatus.OPEN_TO_WINNERS ->
        "OPEN_TO_WINNERS"
    EventStatus.OPEN ->
        "OPEN"
    EventStatus.SOLD_OUT ->
        "SOLD_OUT"
    EventStatus.FINISHED ->
        "FINISHED"
    EventStatus.CANCELED ->
        "CANCELED"
    EventStatus.CANCELED_ADMIN ->
        "CANCELED_ADMIN"
    EventStatus.ON_HOLD ->
        "ON_HOLD"
    EventStatus.PAYOUT_POSTPONED ->
        "PAYOUT_POSTPONED"
    EventStatus.PAYOUT_WORKING ->
        "PAYOUT_WORKING"
    EventStatus.PAYOUT_CREATED ->
        "PAYOUT_CREATED"
    EventStatus.PAID_OUT ->
        "PAID_OUT"
    EventStatus.DELETED ->
        "DELETED"
    EventStatus.DELETED_ADMIN ->
        "DELETED_ADMIN"
  }

  /**
   * The inverse of the encoder above. Matching is exact and case-sensitive, so for example the
   * text open (lower case) throws IllegalArgumentException naming the value, and the lookup that
   * hit it fails.
   */
  private fun __EnumConverterDecodeEventStatus(`value`: String): EventStatus = when(value) {
    "DRAFT" ->
        EventStatus.DRAFT
    "PENDING_APPROVAL" ->
        EventStatus.PENDING_APPROVAL
    "OPEN_TO_WINNERS" ->
        EventStatus.OPEN_TO_WINNERS
    "OPEN" ->
        EventStatus.OPEN
    "SOLD_OUT" ->
        EventStatus.SOLD_OUT
    "FINISHED" ->
        EventStatus.FINISHED
    "CANCELED" ->
        EventStatus.CANCELED
    "CANCELED_ADMIN" ->
        EventStatus.CANCELED_ADMIN
    "ON_HOLD" ->
        EventStatus.ON_HOLD
    "PAYOUT_POSTPONED" ->
        EventStatus.PAYOUT_POSTPONED
    "PAYOUT_WORKING" ->
        EventStatus.PAYOUT_WORKING
    "PAYOUT_CREATED" ->
        EventStatus.PAYOUT_CREATED
    "PAID_OUT" ->
        EventStatus.PAID_OUT
    "DELETED" ->
        EventStatus.DELETED
    "DELETED_ADMIN" ->
        EventStatus.DELETED_ADMIN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
        value)
  }

  /**
   * Stores a location type as ONLINE or PHYSICAL. Both constants must stay mapped for the when to
   * compile.
   */
  private fun __EnumConverterEncodeLocationType(`value`: LocationType): String = when(value) {
    LocationType.ONLINE ->
        "ONLINE"
    LocationType.PHYSICAL ->
        "PHYSICAL"
  }

  /**
   * Accepts only the two names written by the encoder above and throws on anything else.
   */
  private fun __EnumConverterDecodeLocationType(`value`: String): LocationType = when(value) {
    "ONLINE" ->
        LocationType.ONLINE
    "PHYSICAL" ->
        LocationType.PHYSICAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
        value)
  }

  /**
   * Stores a privacy type as its constant name: one of three texts.
   */
  private fun __EnumConverterEncodePrivacyType(`value`: PrivacyType): String = when(value) {
    PrivacyType.PUBLIC ->
        "PUBLIC"
    PrivacyType.UNLISTED ->
        "UNLISTED"
    PrivacyType.PRIVATE ->
        "PRIVATE"
  }

  /**
   * The inverse of the privacy encoder. Text outside the three names throws.
   */
  private fun __EnumConverterDecodePrivacyType(`value`: String): PrivacyType = when(value) {
    "PUBLIC" ->
        PrivacyType.PUBLIC
    "UNLISTED" ->
        PrivacyType.UNLISTED
    "PRIVATE" ->
        PrivacyType.PRIVATE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
        value)
  }

  /**
   * Stores the scheduling type as SINGLE, RECURRING or SESSION. The column is required, so a value
   * is always written.
   */
  private fun __EnumConverterEncodeSchedulingType(`value`: SchedulingType): String = when(value) {
    SchedulingType.SINGLE ->
        "SINGLE"
    SchedulingType.RECURRING ->
        "RECURRING"
    SchedulingType.SESSION ->
        "SESSION"
  }

  /**
   * Decodes the three scheduling names. An unknown name throws IllegalArgumentException.
   */
  private fun __EnumConverterDecodeSchedulingType(`value`: String): SchedulingType = when(value) {
    "SINGLE" ->
        SchedulingType.SINGLE
    "RECURRING" ->
        SchedulingType.RECURRING
    "SESSION" ->
        SchedulingType.SESSION
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
        value)
  }

  /**
   * Maps each of the eleven streaming-service constants to its own name, including the separate
   * _MANUAL variants. NULL for a missing service is handled by the caller, not here.
   */
  private fun __EnumConverterEncodeStreamingService(`value`: StreamingService): String = when(value) {
    StreamingService.NONE ->
        "NONE"
    StreamingService.CALDARO ->
        "CALDARO"
    StreamingService.OTHER ->
        "OTHER"
    StreamingService.YOUTUBE ->
        "YOUTUBE"
    StreamingService.FBLIVE ->
        "FBLIVE"
    StreamingService.ZOOM ->
        "ZOOM"
    StreamingService.YOUTUBE_MANUAL ->
        "YOUTUBE_MANUAL"
    StreamingService.FBLIVE_MANUAL ->
        "FBLIVE_MANUAL"
    StreamingService.ZOOM_MANUAL ->
        "ZOOM_MANUAL"
    StreamingService.VIMEO ->
        "VIMEO"
    StreamingService.VIMEO_MANUAL ->
        "VIMEO_MANUAL"
  }

  /**
   * The inverse of the streaming-service encoder. Every name written above maps back to the same
   * constant, and other text throws.
   */
  private fun __EnumConverterDecodeStreamingService(`value`: String): StreamingService = when(value) {
    "NONE" ->
        StreamingService.NONE
    "CALDARO" ->
        StreamingService.CALDARO
    "OTHER" ->
        StreamingService.OTHER
    "YOUTUBE" ->
        StreamingService.YOUTUBE
    "FBLIVE" ->
        StreamingService.FBLIVE
    "ZOOM" ->
        StreamingService.ZOOM
    "YOUTUBE_MANUAL" ->
        StreamingService.YOUTUBE_MANUAL
    "FBLIVE_MANUAL" ->
        StreamingService.FBLIVE_MANUAL
    "ZOOM_MANUAL" ->
        StreamingService.ZOOM_MANUAL
    "VIMEO" ->
        StreamingService.VIMEO
    "VIMEO_MANUAL" ->
        StreamingService.VIMEO_MANUAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
        value)
  }

  /**
   * getRequiredConverters reports an empty list because the converters this class needs are
   * created directly in its own fields rather than supplied from outside.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
