package com.caldaro.android.azuki.`data`.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.caldaro.android.azuki.events.model.AttendingEventDao
import com.caldaro.android.azuki.events.model.AttendingEventDao_Impl
import com.caldaro.android.azuki.events.model.EventCardDao
import com.caldaro.android.azuki.events.model.EventCardDao_Impl
import com.caldaro.android.azuki.events.model.EventDao
import com.caldaro.android.azuki.events.model.EventDao_Impl
import com.caldaro.android.azuki.events.model.EventHostingDao
import com.caldaro.android.azuki.events.model.EventHostingDao_Impl
import com.caldaro.android.azuki.events.model.LegacyEventDao
import com.caldaro.android.azuki.events.model.LegacyEventDao_Impl
import com.caldaro.android.azuki.events.model.PastEventDao
import com.caldaro.android.azuki.events.model.PastEventDao_Impl
import com.caldaro.android.azuki.events.model.RelatedEventDao
import com.caldaro.android.azuki.events.model.RelatedEventDao_Impl
import com.caldaro.android.azuki.events.model.SessionDao
import com.caldaro.android.azuki.events.model.SessionDao_Impl
import com.caldaro.android.azuki.events.model.UpcomingEventDao
import com.caldaro.android.azuki.events.model.UpcomingEventDao_Impl
import com.caldaro.android.azuki.events.model.UserEventProfileDao
import com.caldaro.android.azuki.events.model.UserEventProfileDao_Impl
import com.caldaro.android.azuki.events.model.WatchedEventDao
import com.caldaro.android.azuki.events.model.WatchedEventDao_Impl
import com.caldaro.android.azuki.group.model.FollowingGroupDao
import com.caldaro.android.azuki.group.model.FollowingGroupDao_Impl
import com.caldaro.android.azuki.group.model.GroupDao
import com.caldaro.android.azuki.group.model.GroupDao_Impl
import com.caldaro.android.azuki.group.model.HostingGroupDao
import com.caldaro.android.azuki.group.model.HostingGroupDao_Impl
import com.caldaro.android.azuki.group.model.UserGroupDao
import com.caldaro.android.azuki.group.model.UserGroupDao_Impl
import com.caldaro.android.azuki.home.model.DiscoveryModuleDao
import com.caldaro.android.azuki.home.model.DiscoveryModuleDao_Impl
import com.caldaro.android.azuki.home.model.HomeEventCardDao
import com.caldaro.android.azuki.home.model.HomeEventCardDao_Impl
import com.caldaro.android.azuki.home.model.RecentlyViewedEventDao
import com.caldaro.android.azuki.home.model.RecentlyViewedEventDao_Impl
import com.caldaro.android.azuki.pod.model.PodDao
import com.caldaro.android.azuki.pod.model.PodDao_Impl
import com.caldaro.android.azuki.pod.model.UserPodProfileDao
import com.caldaro.android.azuki.pod.model.UserPodProfileDao_Impl
import com.caldaro.android.azuki.profile.messages.model.MessageDao
import com.caldaro.android.azuki.profile.messages.model.MessageDao_Impl
import com.caldaro.android.azuki.profile.messages.model.ThreadDao
import com.caldaro.android.azuki.profile.messages.model.ThreadDao_Impl
import com.caldaro.android.azuki.profile.payments.model.PaymentCardDao
import com.caldaro.android.azuki.profile.payments.model.PaymentCardDao_Impl
import com.caldaro.android.azuki.profile.settings.model.NotificationSettingsDao
import com.caldaro.android.azuki.profile.settings.model.NotificationSettingsDao_Impl
import com.caldaro.android.azuki.search.model.LocationPredictionDao
import com.caldaro.android.azuki.search.model.LocationPredictionDao_Impl
import com.caldaro.android.azuki.search.model.RecentKeywordDao
import com.caldaro.android.azuki.search.model.RecentKeywordDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.Lazy
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CaldaroDatabase_Impl : CaldaroDatabase() {
  private val _podDao: Lazy<PodDao> = lazy {
    PodDao_Impl(this)
  }

  private val _userPodProfileDao: Lazy<UserPodProfileDao> = lazy {
    UserPodProfileDao_Impl(this)
  }

  private val _threadDao: Lazy<ThreadDao> = lazy {
    ThreadDao_Impl(this)
  }

  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  private val _userEventProfileDao: Lazy<UserEventProfileDao> = lazy {
    UserEventProfileDao_Impl(this)
  }

  private val _recentKeywordDao: Lazy<RecentKeywordDao> = lazy {
    RecentKeywordDao_Impl(this)
  }

  private val _locationPredictionDao: Lazy<LocationPredictionDao> = lazy {
    LocationPredictionDao_Impl(this)
  }

  private val _notificationSettingsDao: Lazy<NotificationSettingsDao> = lazy {
    NotificationSettingsDao_Impl(this)
  }

  private val _watchedEventDao: Lazy<WatchedEventDao> = lazy {
    WatchedEventDao_Impl(this)
  }

  private val _eventDao: Lazy<EventDao> = lazy {
    EventDao_Impl(this)
  }

  private val _legacyEventDao: Lazy<LegacyEventDao> = lazy {
    LegacyEventDao_Impl(this)
  }

  private val _eventCardDao: Lazy<EventCardDao> = lazy {
    EventCardDao_Impl(this)
  }

  private val _sessionDao: Lazy<SessionDao> = lazy {
    SessionDao_Impl(this)
  }

  private val _relatedEventDao: Lazy<RelatedEventDao> = lazy {
    RelatedEventDao_Impl(this)
  }

  private val _eventHostingDao: Lazy<EventHostingDao> = lazy {
    EventHostingDao_Impl(this)
  }

  private val _upcomingEventDao: Lazy<UpcomingEventDao> = lazy {
    UpcomingEventDao_Impl(this)
  }

  private val _pastEventDao: Lazy<PastEventDao> = lazy {
    PastEventDao_Impl(this)
  }

  private val _userGroupDao: Lazy<UserGroupDao> = lazy {
    UserGroupDao_Impl(this)
  }

  private val _paymentCardDao: Lazy<PaymentCardDao> = lazy {
    PaymentCardDao_Impl(this)
  }

  private val _groupDao: Lazy<GroupDao> = lazy {
    GroupDao_Impl(this)
  }

  private val _hostingGroupDao: Lazy<HostingGroupDao> = lazy {
    HostingGroupDao_Impl(this)
  }

  private val _discoveryModuleDao: Lazy<DiscoveryModuleDao> = lazy {
    DiscoveryModuleDao_Impl(this)
  }

  private val _homeEventCardDao: Lazy<HomeEventCardDao> = lazy {
    HomeEventCardDao_Impl(this)
  }

  private val _followingGroupDao: Lazy<FollowingGroupDao> = lazy {
    FollowingGroupDao_Impl(this)
  }

  private val _attendingEventDao: Lazy<AttendingEventDao> = lazy {
    AttendingEventDao_Impl(this)
  }

  private val _recentlyViewedEventDao: Lazy<RecentlyViewedEventDao> = lazy {
    RecentlyViewedEventDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(26, "4ade9bee0185586208ecb6b58a19d805", "4ade9bee0185586208ecb6b58a19d805") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attending_event` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `locationType` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `coverImage` TEXT NOT NULL, `status` TEXT, `address` TEXT NOT NULL, `eventCreatedAt` INTEGER NOT NULL, `start_timezone` TEXT NOT NULL, `start_utc` INTEGER, `end_timezone` TEXT NOT NULL, `end_utc` INTEGER, `venue_name` TEXT NOT NULL, `venue_state_long` TEXT NOT NULL, `venue_state_short` TEXT NOT NULL, `venue_city_long` TEXT NOT NULL, `venue_city_short` TEXT NOT NULL, `venue_neighborhood_long` TEXT NOT NULL, `venue_neighborhood_short` TEXT NOT NULL, `group_id` INTEGER, `group_name` TEXT, `ticketingOptions_allowTicketTransfer` INTEGER NOT NULL, `attendances_quantity` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event` (`streamingService` TEXT, `splitTicketsEnabled` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `resaleEnabled` INTEGER NOT NULL, `status` TEXT NOT NULL, `colorsyncEnabled` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `endDate` INTEGER, `startDate` INTEGER, `cover` TEXT NOT NULL, `timezoneLabel` TEXT, `timezone` TEXT, `subtitle` TEXT NOT NULL, `videoSrc` TEXT NOT NULL, `luwakScore` INTEGER NOT NULL, `eventCreatedAt` INTEGER NOT NULL, `pod_id` INTEGER NOT NULL, `pod_name` TEXT NOT NULL, `pod_description` TEXT, `pod_numMembers` INTEGER NOT NULL, `pod_numUpcomingEvents` INTEGER NOT NULL, `pod_numPastEvents` INTEGER NOT NULL, `pod_type` TEXT NOT NULL, `pod_logo` TEXT NOT NULL, `pod_cover` TEXT NOT NULL, `pod_locationHint` TEXT, `pod_subdomain` TEXT, `pod_upcomingEvents` TEXT, `pod_podCreatedAt` INTEGER NOT NULL, `pod_owner_id` INTEGER NOT NULL, `pod_owner_nickname` TEXT NOT NULL, `pod_owner_url` TEXT NOT NULL, `pod_owner_avatar` TEXT NOT NULL, `pod_owner_avatarLarge` TEXT NOT NULL, `organizer_id` INTEGER NOT NULL, `organizer_nickname` TEXT NOT NULL, `organizer_url` TEXT NOT NULL, `organizer_avatar` TEXT NOT NULL, `organizer_avatarLarge` TEXT NOT NULL, `venue_name` TEXT NOT NULL, `venue_address` TEXT NOT NULL, `venue_timezoneId` TEXT NOT NULL, `venue_countryCode` TEXT NOT NULL, `venue_lng` REAL NOT NULL, `venue_lat` REAL NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_card` (`schedulingType` TEXT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `countryId` TEXT NOT NULL, `tags` TEXT, `locationType` TEXT NOT NULL, `groupId` TEXT, `status` TEXT, `tickets` TEXT, `externalTicketingUrl` TEXT, `eventCreatedAt` INTEGER NOT NULL, `locationSettings_venueCity` TEXT, `locationSettings_venueMapUrl` TEXT, `locationSettings_venueName` TEXT, `locationSettings_venueCountryCode` TEXT, `locationSettings_venueStateShort` TEXT, `locationSettings_neighborhoodShort` TEXT, `locationSettings_venueCityShort` TEXT, `locationSettings_venueGeoCoordinates` TEXT, `locationSettings_venueStateLong` TEXT, `locationSettings_venueUrl` TEXT, `locationSettings_neighborhoodLong` TEXT, `locationSettings_venueCityLong` TEXT, `locationSettings_venueAddress` TEXT, `organizerInfo_emergencyContact` TEXT, `organizerInfo_userId` INTEGER NOT NULL, `organizerInfo_hasPayoutInfo` INTEGER, `organizerInfo_countryId` INTEGER, `organizerInfo_name` TEXT NOT NULL, `organizerInfo_hasVerifiedStripeAccount` INTEGER, `created_timezone` TEXT, `created_utc` INTEGER, `start_timezone` TEXT NOT NULL, `start_utc` INTEGER, `end_timezone` TEXT NOT NULL, `end_utc` INTEGER, `ticketingOptions_willAllowTicketTransfer` INTEGER, `ticketingOptions_maxSalesCutoffExtension` INTEGER, `ticketingOptions_purchaseLimit` INTEGER, `ticketingOptions_maxTicketsPerTransaction` INTEGER, `ticketingOptions_hasPromoCodes` INTEGER, `ticketingOptions_isSalesCutoffExtendable` INTEGER, `ticketingOptions_salesCutoff_timezone` TEXT, `ticketingOptions_salesCutoff_utc` INTEGER, `compliance_transactionLawUrl` TEXT, `compliance_areTicketsMonetized` INTEGER, `details_description` TEXT NOT NULL, `details_subtitle` TEXT, `details_coverUrl` TEXT, `details_subdomain` TEXT, `details_longUrl` TEXT NOT NULL, `details_shortUrl` TEXT, `group_id` INTEGER, `group_name` TEXT, `listingOptions_isSelection` INTEGER, `listingOptions_ticketsOrder` TEXT, `listingOptions_showAttendeesCount` INTEGER, `listingOptions_showAttendeesName` INTEGER, `listingOptions_isRestrictedEventType` INTEGER, `miscSettings_ticketMode` INTEGER, `miscSettings_videoSource` TEXT, `miscSettings_eventAdHtml` TEXT, `miscSettings_hasAiCoverImage` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_hosting` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `address` TEXT NOT NULL, `locationType` TEXT NOT NULL, `countryId` TEXT NOT NULL, `eventHostingCreatedAt` INTEGER NOT NULL, `start_timezone` TEXT NOT NULL, `start_utc` INTEGER, `end_timezone` TEXT NOT NULL, `end_utc` INTEGER, `venue_name` TEXT NOT NULL, `venue_state_long` TEXT NOT NULL, `venue_state_short` TEXT NOT NULL, `venue_city_long` TEXT NOT NULL, `venue_city_short` TEXT NOT NULL, `venue_neighborhood_long` TEXT NOT NULL, `venue_neighborhood_short` TEXT NOT NULL, `group_id` INTEGER, `group_name` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `eventV2` (`allowSelfTagging` INTEGER NOT NULL, `paymentOptions` TEXT NOT NULL, `isCaldaroLiveAvailable` INTEGER NOT NULL, `streamingService` TEXT, `schedulingType` TEXT NOT NULL DEFAULT 'SINGLE', `recurringEventId` TEXT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `countryId` TEXT NOT NULL, `tags` TEXT, `locationType` TEXT NOT NULL, `groupId` TEXT, `status` TEXT, `tickets` TEXT, `externalTicketingUrl` TEXT, `eventCreatedAt` INTEGER NOT NULL, `organizerInfo_emergencyContact` TEXT, `organizerInfo_userId` INTEGER NOT NULL, `organizerInfo_hasPayoutInfo` INTEGER, `organizerInfo_countryId` INTEGER, `organizerInfo_name` TEXT NOT NULL, `organizerInfo_hasVerifiedStripeAccount` INTEGER, `locationSettings_venueMapUrl` TEXT, `locationSettings_isManualAddress` INTEGER NOT NULL, `locationSettings_venueName` TEXT NOT NULL, `locationSettings_venueUrl` TEXT, `locationSettings_venueAddress` TEXT, `locationSettings_venueCity` TEXT, `locationSettings_venueGeoCoordinates` TEXT, `locationSettings_venueStateShort` TEXT, `locationSettings_venueCityLong` TEXT, `locationSettings_venueCityShort` TEXT, `locationSettings_venueStateLong` TEXT, `locationSettings_neighborhoodShort` TEXT, `locationSettings_neighborhoodLong` TEXT, `locationSettings_venueCountryCode` TEXT, `privacySettings_luwakScore` INTEGER NOT NULL, `privacySettings_type` TEXT NOT NULL, `privacySettings_password` TEXT, `streamingSettings_minTicketPrice` INTEGER, `streamingSettings_replayPeriodHasEnded` INTEGER, `streamingSettings_url` TEXT, `streamingSettings_hasCopyrightedMusic` INTEGER, `streamingSettings_attendeeInfo` TEXT, `streamingSettings_allowStreamReplay` INTEGER, `streamingSettings_allowLiveChat` INTEGER, `streamingSettings_endLiveTimeStamp` INTEGER, `streamingSettings_maxDurationHrs` INTEGER, `surveyForms_id` INTEGER, `surveyForms_name` TEXT, `tokenGatingOptions_enabled` INTEGER, `tokenGatingOptions_claimLimit` INTEGER, `created_timezone` TEXT, `created_utc` INTEGER, `start_timezone` TEXT NOT NULL, `start_utc` INTEGER, `end_timezone` TEXT NOT NULL, `end_utc` INTEGER, `ticketingOptions_willAllowTicketTransfer` INTEGER, `ticketingOptions_maxSalesCutoffExtension` INTEGER, `ticketingOptions_purchaseLimit` INTEGER, `ticketingOptions_maxTicketsPerTransaction` INTEGER, `ticketingOptions_hasPromoCodes` INTEGER, `ticketingOptions_isSalesCutoffExtendable` INTEGER, `ticketingOptions_salesCutoff_timezone` TEXT, `ticketingOptions_salesCutoff_utc` INTEGER, `compliance_transactionLawUrl` TEXT, `compliance_areTicketsMonetized` INTEGER, `details_description` TEXT NOT NULL, `details_subtitle` TEXT, `details_coverUrl` TEXT, `details_subdomain` TEXT, `details_longUrl` TEXT NOT NULL, `details_shortUrl` TEXT, `group_id` INTEGER, `group_name` TEXT, `listingOptions_isSelection` INTEGER, `listingOptions_ticketsOrder` TEXT, `listingOptions_showAttendeesCount` INTEGER, `listingOptions_showAttendeesName` INTEGER, `listingOptions_isRestrictedEventType` INTEGER, `miscSettings_ticketMode` INTEGER, `miscSettings_videoSource` TEXT, `miscSettings_eventAdHtml` TEXT, `miscSettings_hasAiCoverImage` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `following_groups` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo` TEXT, `cover` TEXT, `followingGroupsCreatedAt` INTEGER NOT NULL, `owner_id` INTEGER, `owner_nickname` TEXT, `owner_avatar` TEXT, `owner_url` TEXT, `owner_avatarLarge` TEXT, `stats_followers` INTEGER, `stats_pastEvents` INTEGER, `stats_upcomingEvents` INTEGER, `stats_subscribers` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `group` (`id` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `videoUrl` TEXT, `logo` TEXT, `cover` TEXT, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `subdomain` TEXT, `type` TEXT NOT NULL, `peacom` TEXT NOT NULL, `locationHint` TEXT NOT NULL, `url` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `stats_followers` INTEGER, `stats_pastEvents` INTEGER, `stats_upcomingEvents` INTEGER, `stats_subscribers` INTEGER, `owner_id` INTEGER, `owner_nickname` TEXT, `owner_avatar` TEXT, `owner_url` TEXT, `owner_avatarLarge` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `home_event_card` (`eventCardId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `starts` INTEGER NOT NULL, `ends` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventUrl` TEXT, `timezoneId` TEXT NOT NULL, `cover` TEXT, `online` INTEGER NOT NULL, `status` TEXT, `cacheKey` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `venue_name` TEXT, `pod_name` TEXT NOT NULL, `meta_address_country_long` TEXT, `meta_address_country_short` TEXT, `meta_address_city_long` TEXT, `meta_address_city_short` TEXT, `meta_address_state_long` TEXT, `meta_address_state_short` TEXT, `meta_address_postal_code_long` TEXT, `meta_address_postal_code_short` TEXT, `meta_address_neighborhoodlong` TEXT, `meta_address_neighborhoodshort` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hosting_group` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `cover` TEXT, `logo` TEXT, `followerNumber` INTEGER NOT NULL, `hostingGroupCreatedAt` INTEGER NOT NULL, `stats_followers` INTEGER, `stats_pastEvents` INTEGER, `stats_upcomingEvents` INTEGER, `stats_subscribers` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `message` (`subject` TEXT NOT NULL, `body` TEXT NOT NULL, `id` TEXT NOT NULL, `thread_id` TEXT NOT NULL, `status` TEXT, `sent` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `user_nickname` TEXT NOT NULL, `user_fullname` TEXT, `user_email` TEXT, `user_url` TEXT, `user_avatar` TEXT, `user_avatar_large` TEXT, `event_id` INTEGER, `event_name` TEXT, `event_resaleEnabled` INTEGER, `event_status` TEXT, `event_colorsyncEnabled` INTEGER, `event_type` INTEGER, `event_isOnline` INTEGER, `event_endDate` INTEGER, `event_startDate` INTEGER, `event_cover` TEXT, `event_timezoneLabel` TEXT, `event_timezone` TEXT, `event_subtitle` TEXT, `event_videoSrc` TEXT, `event_luwakScore` INTEGER, `event_eventCreatedAt` INTEGER, `event_organizer_id` INTEGER, `event_organizer_nickname` TEXT, `event_organizer_url` TEXT, `event_organizer_avatar` TEXT, `event_organizer_avatarLarge` TEXT, `event_venue_name` TEXT, `event_venue_address` TEXT, `event_venue_timezoneId` TEXT, `event_venue_countryCode` TEXT, `event_venue_lng` REAL, `event_venue_lat` REAL, `podid` INTEGER, `podname` TEXT, `poddescription` TEXT, `podnumMembers` INTEGER, `podnumUpcomingEvents` INTEGER, `podnumPastEvents` INTEGER, `podtype` TEXT, `podlogo` TEXT, `podcover` TEXT, `podlocationHint` TEXT, `podsubdomain` TEXT, `podupcomingEvents` TEXT, `podpodCreatedAt` INTEGER, `podowner_id` INTEGER, `podowner_nickname` TEXT, `podowner_url` TEXT, `podowner_avatar` TEXT, `podowner_avatarLarge` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `module` (`id` INTEGER NOT NULL, `type` TEXT, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `sortOrder` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orders` INTEGER, `messages` INTEGER, `recommendations` INTEGER, `followedGroups` INTEGER, `createdAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `past_event` (`podId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pastEventCreatedAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `payment_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brand` TEXT, `expires` TEXT NOT NULL, `last4` TEXT NOT NULL, `type` TEXT NOT NULL, `stripePaymentMethodId` TEXT NOT NULL, `status` TEXT, `paymentCardCreatedAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pod` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `numMembers` INTEGER NOT NULL, `numUpcomingEvents` INTEGER NOT NULL, `numPastEvents` INTEGER NOT NULL, `type` TEXT NOT NULL, `logo` TEXT NOT NULL, `cover` TEXT NOT NULL, `locationHint` TEXT, `subdomain` TEXT, `upcomingEvents` TEXT, `podCreatedAt` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `owner_nickname` TEXT NOT NULL, `owner_url` TEXT NOT NULL, `owner_avatar` TEXT NOT NULL, `owner_avatarLarge` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_keyword` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_keyword_keyword` ON `recent_keyword` (`keyword`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_id` TEXT NOT NULL, `full_name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_location_place_id` ON `recent_location` (`place_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recently_viewed_event` (`eventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `timezoneId` TEXT NOT NULL, `cover` TEXT, `isOnline` INTEGER NOT NULL, `eventStatus` TEXT, `salesCutoffUtc` INTEGER, `viewedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `venue_name` TEXT, `pod_name` TEXT NOT NULL, `meta_address_country_long` TEXT, `meta_address_country_short` TEXT, `meta_address_city_long` TEXT, `meta_address_city_short` TEXT, `meta_address_state_long` TEXT, `meta_address_state_short` TEXT, `meta_address_postal_code_long` TEXT, `meta_address_postal_code_short` TEXT, `meta_address_neighborhoodlong` TEXT, `meta_address_neighborhoodshort` TEXT, PRIMARY KEY(`eventId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `related_event` (`eventId` TEXT NOT NULL, `relatedEventId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relatedEventCreatedAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `tickets` TEXT NOT NULL, `sessionCreatedAt` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `start_timezone` TEXT NOT NULL, `start_utc` INTEGER, `endtimezone` TEXT NOT NULL, `endutc` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `thread` (`summary` TEXT NOT NULL, `id` TEXT NOT NULL, `thread_id` TEXT NOT NULL, `status` TEXT, `sent` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `user_nickname` TEXT NOT NULL, `user_fullname` TEXT, `user_email` TEXT, `user_url` TEXT, `user_avatar` TEXT, `user_avatar_large` TEXT, `event_id` INTEGER, `event_name` TEXT, `event_resaleEnabled` INTEGER, `event_status` TEXT, `event_colorsyncEnabled` INTEGER, `event_type` INTEGER, `event_isOnline` INTEGER, `event_endDate` INTEGER, `event_startDate` INTEGER, `event_cover` TEXT, `event_timezoneLabel` TEXT, `event_timezone` TEXT, `event_subtitle` TEXT, `event_videoSrc` TEXT, `event_luwakScore` INTEGER, `event_eventCreatedAt` INTEGER, `event_organizer_id` INTEGER, `event_organizer_nickname` TEXT, `event_organizer_url` TEXT, `event_organizer_avatar` TEXT, `event_organizer_avatarLarge` TEXT, `event_venue_name` TEXT, `event_venue_address` TEXT, `event_venue_timezoneId` TEXT, `event_venue_countryCode` TEXT, `event_venue_lng` REAL, `event_venue_lat` REAL, `podid` INTEGER, `podname` TEXT, `poddescription` TEXT, `podnumMembers` INTEGER, `podnumUpcomingEvents` INTEGER, `podnumPastEvents` INTEGER, `podtype` TEXT, `podlogo` TEXT, `podcover` TEXT, `podlocationHint` TEXT, `podsubdomain` TEXT, `podupcomingEvents` TEXT, `podpodCreatedAt` INTEGER, `podowner_id` INTEGER, `podowner_nickname` TEXT, `podowner_url` TEXT, `podowner_avatar` TEXT, `podowner_avatarLarge` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `upcoming_event` (`podId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upcomingEventCreatedAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_upcoming_event_eventId` ON `upcoming_event` (`eventId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_upcoming_event_podId` ON `upcoming_event` (`podId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_event_profile` (`profile_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `event_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `userEventProfileCreatedAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_group_details` (`fk_group_id` INTEGER NOT NULL, `role` TEXT NOT NULL, `hasPendingInvitation` INTEGER NOT NULL DEFAULT 0, `userGroupCreatedAt` INTEGER NOT NULL, PRIMARY KEY(`fk_group_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_pod_profile` (`pod_id` INTEGER NOT NULL, `member` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `follower` INTEGER NOT NULL DEFAULT 0, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`pod_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `watched_event` (`eventId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `watchedEventCreatedAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ade9bee0185586208ecb6b58a19d805')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `attending_event`")
        connection.execSQL("DROP TABLE IF EXISTS `event`")
        connection.execSQL("DROP TABLE IF EXISTS `event_card`")
        connection.execSQL("DROP TABLE IF EXISTS `event_hosting`")
        connection.execSQL("DROP TABLE IF EXISTS `eventV2`")
        connection.execSQL("DROP TABLE IF EXISTS `following_groups`")
        connection.execSQL("DROP TABLE IF EXISTS `group`")
        connection.execSQL("DROP TABLE IF EXISTS `home_event_card`")
        connection.execSQL("DROP TABLE IF EXISTS `hosting_group`")
        connection.execSQL("DROP TABLE IF EXISTS `message`")
        connection.execSQL("DROP TABLE IF EXISTS `module`")
        connection.execSQL("DROP TABLE IF EXISTS `notification_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `past_event`")
        connection.execSQL("DROP TABLE IF EXISTS `payment_card`")
        connection.execSQL("DROP TABLE IF EXISTS `pod`")
        connection.execSQL("DROP TABLE IF EXISTS `recent_keyword`")
        connection.execSQL("DROP TABLE IF EXISTS `recent_location`")
        connection.execSQL("DROP TABLE IF EXISTS `recently_viewed_event`")
        connection.execSQL("DROP TABLE IF EXISTS `related_event`")
        connection.execSQL("DROP TABLE IF EXISTS `session`")
        connection.execSQL("DROP TABLE IF EXISTS `thread`")
        connection.execSQL("DROP TABLE IF EXISTS `upcoming_event`")
        connection.execSQL("DROP TABLE IF EXISTS `user_event_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `user_group_details`")
        connection.execSQL("DROP TABLE IF EXISTS `user_pod_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `watched_event`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAttendingEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAttendingEvent.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("locationType", TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("countryId", TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("coverImage", TableInfo.Column("coverImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("eventCreatedAt", TableInfo.Column("eventCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("start_timezone", TableInfo.Column("start_timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("start_utc", TableInfo.Column("start_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("end_timezone", TableInfo.Column("end_timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("end_utc", TableInfo.Column("end_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("venue_name", TableInfo.Column("venue_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("venue_state_long", TableInfo.Column("venue_state_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("venue_state_short", TableInfo.Column("venue_state_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("venue_city_long", TableInfo.Column("venue_city_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("venue_city_short", TableInfo.Column("venue_city_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("venue_neighborhood_long", TableInfo.Column("venue_neighborhood_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("venue_neighborhood_short", TableInfo.Column("venue_neighborhood_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("group_id", TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("group_name", TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("ticketingOptions_allowTicketTransfer", TableInfo.Column("ticketingOptions_allowTicketTransfer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendingEvent.put("attendances_quantity", TableInfo.Column("attendances_quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAttendingEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAttendingEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAttendingEvent: TableInfo = TableInfo("attending_event", _columnsAttendingEvent, _foreignKeysAttendingEvent, _indicesAttendingEvent)
        val _existingAttendingEvent: TableInfo = read(connection, "attending_event")
        if (!_infoAttendingEvent.equals(_existingAttendingEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """attending_event(com.caldaro.android.azuki.events.data.attending.AttendingEvent).
              | Expected:
              |""".trimMargin() + _infoAttendingEvent + """
              |
              | Found:
              |""".trimMargin() + _existingAttendingEvent)
        }
        val _columnsEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEvent.put("streamingService", TableInfo.Column("streamingService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("splitTicketsEnabled", TableInfo.Column("splitTicketsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("resaleEnabled", TableInfo.Column("resaleEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("colorsyncEnabled", TableInfo.Column("colorsyncEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("isOnline", TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("endDate", TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("startDate", TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("timezoneLabel", TableInfo.Column("timezoneLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("timezone", TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("subtitle", TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("videoSrc", TableInfo.Column("videoSrc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("luwakScore", TableInfo.Column("luwakScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("eventCreatedAt", TableInfo.Column("eventCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_id", TableInfo.Column("pod_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_name", TableInfo.Column("pod_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_description", TableInfo.Column("pod_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_numMembers", TableInfo.Column("pod_numMembers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_numUpcomingEvents", TableInfo.Column("pod_numUpcomingEvents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_numPastEvents", TableInfo.Column("pod_numPastEvents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_type", TableInfo.Column("pod_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_logo", TableInfo.Column("pod_logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_cover", TableInfo.Column("pod_cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_locationHint", TableInfo.Column("pod_locationHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_subdomain", TableInfo.Column("pod_subdomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_upcomingEvents", TableInfo.Column("pod_upcomingEvents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_podCreatedAt", TableInfo.Column("pod_podCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_owner_id", TableInfo.Column("pod_owner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_owner_nickname", TableInfo.Column("pod_owner_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_owner_url", TableInfo.Column("pod_owner_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_owner_avatar", TableInfo.Column("pod_owner_avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pod_owner_avatarLarge", TableInfo.Column("pod_owner_avatarLarge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("organizer_id", TableInfo.Column("organizer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("organizer_nickname", TableInfo.Column("organizer_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("organizer_url", TableInfo.Column("organizer_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("organizer_avatar", TableInfo.Column("organizer_avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("organizer_avatarLarge", TableInfo.Column("organizer_avatarLarge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("venue_name", TableInfo.Column("venue_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("venue_address", TableInfo.Column("venue_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("venue_timezoneId", TableInfo.Column("venue_timezoneId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("venue_countryCode", TableInfo.Column("venue_countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("venue_lng", TableInfo.Column("venue_lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("venue_lat", TableInfo.Column("venue_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEvent: TableInfo = TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: TableInfo = read(connection, "event")
        if (!_infoEvent.equals(_existingEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """event(com.caldaro.android.azuki.data.models.event.Event).
              | Expected:
              |""".trimMargin() + _infoEvent + """
              |
              | Found:
              |""".trimMargin() + _existingEvent)
        }
        val _columnsEventCard: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventCard.put("schedulingType", TableInfo.Column("schedulingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("countryId", TableInfo.Column("countryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationType", TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("groupId", TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("tickets", TableInfo.Column("tickets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("externalTicketingUrl", TableInfo.Column("externalTicketingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("eventCreatedAt", TableInfo.Column("eventCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueCity", TableInfo.Column("locationSettings_venueCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueMapUrl", TableInfo.Column("locationSettings_venueMapUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueName", TableInfo.Column("locationSettings_venueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueCountryCode", TableInfo.Column("locationSettings_venueCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueStateShort", TableInfo.Column("locationSettings_venueStateShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_neighborhoodShort", TableInfo.Column("locationSettings_neighborhoodShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueCityShort", TableInfo.Column("locationSettings_venueCityShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueGeoCoordinates", TableInfo.Column("locationSettings_venueGeoCoordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueStateLong", TableInfo.Column("locationSettings_venueStateLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueUrl", TableInfo.Column("locationSettings_venueUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_neighborhoodLong", TableInfo.Column("locationSettings_neighborhoodLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueCityLong", TableInfo.Column("locationSettings_venueCityLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("locationSettings_venueAddress", TableInfo.Column("locationSettings_venueAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("organizerInfo_emergencyContact", TableInfo.Column("organizerInfo_emergencyContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("organizerInfo_userId", TableInfo.Column("organizerInfo_userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("organizerInfo_hasPayoutInfo", TableInfo.Column("organizerInfo_hasPayoutInfo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("organizerInfo_countryId", TableInfo.Column("organizerInfo_countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("organizerInfo_name", TableInfo.Column("organizerInfo_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("organizerInfo_hasVerifiedStripeAccount", TableInfo.Column("organizerInfo_hasVerifiedStripeAccount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("created_timezone", TableInfo.Column("created_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("created_utc", TableInfo.Column("created_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("start_timezone", TableInfo.Column("start_timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("start_utc", TableInfo.Column("start_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("end_timezone", TableInfo.Column("end_timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("end_utc", TableInfo.Column("end_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("ticketingOptions_willAllowTicketTransfer", TableInfo.Column("ticketingOptions_willAllowTicketTransfer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("ticketingOptions_maxSalesCutoffExtension", TableInfo.Column("ticketingOptions_maxSalesCutoffExtension", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("ticketingOptions_purchaseLimit", TableInfo.Column("ticketingOptions_purchaseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("ticketingOptions_maxTicketsPerTransaction", TableInfo.Column("ticketingOptions_maxTicketsPerTransaction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("ticketingOptions_hasPromoCodes", TableInfo.Column("ticketingOptions_hasPromoCodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("ticketingOptions_isSalesCutoffExtendable", TableInfo.Column("ticketingOptions_isSalesCutoffExtendable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("ticketingOptions_salesCutoff_timezone", TableInfo.Column("ticketingOptions_salesCutoff_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("ticketingOptions_salesCutoff_utc", TableInfo.Column("ticketingOptions_salesCutoff_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("compliance_transactionLawUrl", TableInfo.Column("compliance_transactionLawUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("compliance_areTicketsMonetized", TableInfo.Column("compliance_areTicketsMonetized", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("details_description", TableInfo.Column("details_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("details_subtitle", TableInfo.Column("details_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("details_coverUrl", TableInfo.Column("details_coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("details_subdomain", TableInfo.Column("details_subdomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("details_longUrl", TableInfo.Column("details_longUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("details_shortUrl", TableInfo.Column("details_shortUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("group_id", TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("group_name", TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("listingOptions_isSelection", TableInfo.Column("listingOptions_isSelection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("listingOptions_ticketsOrder", TableInfo.Column("listingOptions_ticketsOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("listingOptions_showAttendeesCount", TableInfo.Column("listingOptions_showAttendeesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("listingOptions_showAttendeesName", TableInfo.Column("listingOptions_showAttendeesName", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("listingOptions_isRestrictedEventType", TableInfo.Column("listingOptions_isRestrictedEventType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("miscSettings_ticketMode", TableInfo.Column("miscSettings_ticketMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("miscSettings_videoSource", TableInfo.Column("miscSettings_videoSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("miscSettings_eventAdHtml", TableInfo.Column("miscSettings_eventAdHtml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventCard.put("miscSettings_hasAiCoverImage", TableInfo.Column("miscSettings_hasAiCoverImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventCard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEventCard: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEventCard: TableInfo = TableInfo("event_card", _columnsEventCard, _foreignKeysEventCard, _indicesEventCard)
        val _existingEventCard: TableInfo = read(connection, "event_card")
        if (!_infoEventCard.equals(_existingEventCard)) {
          return RoomOpenDelegate.ValidationResult(false, """event_card(com.caldaro.android.azuki.events.data.EventCard).
              | Expected:
              |""".trimMargin() + _infoEventCard + """
              |
              | Found:
              |""".trimMargin() + _existingEventCard)
        }
        val _columnsEventHosting: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventHosting.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("coverImage", TableInfo.Column("coverImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("locationType", TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("countryId", TableInfo.Column("countryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("eventHostingCreatedAt", TableInfo.Column("eventHostingCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("start_timezone", TableInfo.Column("start_timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("start_utc", TableInfo.Column("start_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("end_timezone", TableInfo.Column("end_timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("end_utc", TableInfo.Column("end_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("venue_name", TableInfo.Column("venue_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("venue_state_long", TableInfo.Column("venue_state_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("venue_state_short", TableInfo.Column("venue_state_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("venue_city_long", TableInfo.Column("venue_city_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("venue_city_short", TableInfo.Column("venue_city_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("venue_neighborhood_long", TableInfo.Column("venue_neighborhood_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("venue_neighborhood_short", TableInfo.Column("venue_neighborhood_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("group_id", TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventHosting.put("group_name", TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventHosting: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEventHosting: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEventHosting: TableInfo = TableInfo("event_hosting", _columnsEventHosting, _foreignKeysEventHosting, _indicesEventHosting)
        val _existingEventHosting: TableInfo = read(connection, "event_hosting")
        if (!_infoEventHosting.equals(_existingEventHosting)) {
          return RoomOpenDelegate.ValidationResult(false, """event_hosting(com.caldaro.android.azuki.events.data.EventHosting).
              | Expected:
              |""".trimMargin() + _infoEventHosting + """
              |
              | Found:
              |""".trimMargin() + _existingEventHosting)
        }
        val _columnsEventV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventV2.put("allowSelfTagging", TableInfo.Column("allowSelfTagging", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("paymentOptions", TableInfo.Column("paymentOptions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("isCaldaroLiveAvailable", TableInfo.Column("isCaldaroLiveAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingService", TableInfo.Column("streamingService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("schedulingType", TableInfo.Column("schedulingType", "TEXT", true, 0, "'SINGLE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("recurringEventId", TableInfo.Column("recurringEventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("countryId", TableInfo.Column("countryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationType", TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("groupId", TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("tickets", TableInfo.Column("tickets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("externalTicketingUrl", TableInfo.Column("externalTicketingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("eventCreatedAt", TableInfo.Column("eventCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("organizerInfo_emergencyContact", TableInfo.Column("organizerInfo_emergencyContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("organizerInfo_userId", TableInfo.Column("organizerInfo_userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("organizerInfo_hasPayoutInfo", TableInfo.Column("organizerInfo_hasPayoutInfo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("organizerInfo_countryId", TableInfo.Column("organizerInfo_countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("organizerInfo_name", TableInfo.Column("organizerInfo_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("organizerInfo_hasVerifiedStripeAccount", TableInfo.Column("organizerInfo_hasVerifiedStripeAccount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueMapUrl", TableInfo.Column("locationSettings_venueMapUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_isManualAddress", TableInfo.Column("locationSettings_isManualAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueName", TableInfo.Column("locationSettings_venueName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueUrl", TableInfo.Column("locationSettings_venueUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueAddress", TableInfo.Column("locationSettings_venueAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueCity", TableInfo.Column("locationSettings_venueCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueGeoCoordinates", TableInfo.Column("locationSettings_venueGeoCoordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueStateShort", TableInfo.Column("locationSettings_venueStateShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueCityLong", TableInfo.Column("locationSettings_venueCityLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueCityShort", TableInfo.Column("locationSettings_venueCityShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueStateLong", TableInfo.Column("locationSettings_venueStateLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_neighborhoodShort", TableInfo.Column("locationSettings_neighborhoodShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_neighborhoodLong", TableInfo.Column("locationSettings_neighborhoodLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("locationSettings_venueCountryCode", TableInfo.Column("locationSettings_venueCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("privacySettings_luwakScore", TableInfo.Column("privacySettings_luwakScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("privacySettings_type", TableInfo.Column("privacySettings_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("privacySettings_password", TableInfo.Column("privacySettings_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingSettings_minTicketPrice", TableInfo.Column("streamingSettings_minTicketPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingSettings_replayPeriodHasEnded", TableInfo.Column("streamingSettings_replayPeriodHasEnded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingSettings_url", TableInfo.Column("streamingSettings_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingSettings_hasCopyrightedMusic", TableInfo.Column("streamingSettings_hasCopyrightedMusic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingSettings_attendeeInfo", TableInfo.Column("streamingSettings_attendeeInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingSettings_allowStreamReplay", TableInfo.Column("streamingSettings_allowStreamReplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingSettings_allowLiveChat", TableInfo.Column("streamingSettings_allowLiveChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingSettings_endLiveTimeStamp", TableInfo.Column("streamingSettings_endLiveTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("streamingSettings_maxDurationHrs", TableInfo.Column("streamingSettings_maxDurationHrs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("surveyForms_id", TableInfo.Column("surveyForms_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("surveyForms_name", TableInfo.Column("surveyForms_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("tokenGatingOptions_enabled", TableInfo.Column("tokenGatingOptions_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("tokenGatingOptions_claimLimit", TableInfo.Column("tokenGatingOptions_claimLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("created_timezone", TableInfo.Column("created_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("created_utc", TableInfo.Column("created_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("start_timezone", TableInfo.Column("start_timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("start_utc", TableInfo.Column("start_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("end_timezone", TableInfo.Column("end_timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("end_utc", TableInfo.Column("end_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("ticketingOptions_willAllowTicketTransfer", TableInfo.Column("ticketingOptions_willAllowTicketTransfer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("ticketingOptions_maxSalesCutoffExtension", TableInfo.Column("ticketingOptions_maxSalesCutoffExtension", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("ticketingOptions_purchaseLimit", TableInfo.Column("ticketingOptions_purchaseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("ticketingOptions_maxTicketsPerTransaction", TableInfo.Column("ticketingOptions_maxTicketsPerTransaction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("ticketingOptions_hasPromoCodes", TableInfo.Column("ticketingOptions_hasPromoCodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("ticketingOptions_isSalesCutoffExtendable", TableInfo.Column("ticketingOptions_isSalesCutoffExtendable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("ticketingOptions_salesCutoff_timezone", TableInfo.Column("ticketingOptions_salesCutoff_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("ticketingOptions_salesCutoff_utc", TableInfo.Column("ticketingOptions_salesCutoff_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("compliance_transactionLawUrl", TableInfo.Column("compliance_transactionLawUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("compliance_areTicketsMonetized", TableInfo.Column("compliance_areTicketsMonetized", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("details_description", TableInfo.Column("details_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("details_subtitle", TableInfo.Column("details_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("details_coverUrl", TableInfo.Column("details_coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("details_subdomain", TableInfo.Column("details_subdomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("details_longUrl", TableInfo.Column("details_longUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("details_shortUrl", TableInfo.Column("details_shortUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("group_id", TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("group_name", TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("listingOptions_isSelection", TableInfo.Column("listingOptions_isSelection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("listingOptions_ticketsOrder", TableInfo.Column("listingOptions_ticketsOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("listingOptions_showAttendeesCount", TableInfo.Column("listingOptions_showAttendeesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("listingOptions_showAttendeesName", TableInfo.Column("listingOptions_showAttendeesName", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("listingOptions_isRestrictedEventType", TableInfo.Column("listingOptions_isRestrictedEventType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("miscSettings_ticketMode", TableInfo.Column("miscSettings_ticketMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("miscSettings_videoSource", TableInfo.Column("miscSettings_videoSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("miscSettings_eventAdHtml", TableInfo.Column("miscSettings_eventAdHtml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventV2.put("miscSettings_hasAiCoverImage", TableInfo.Column("miscSettings_hasAiCoverImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEventV2: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEventV2: TableInfo = TableInfo("eventV2", _columnsEventV2, _foreignKeysEventV2, _indicesEventV2)
        val _existingEventV2: TableInfo = read(connection, "eventV2")
        if (!_infoEventV2.equals(_existingEventV2)) {
          return RoomOpenDelegate.ValidationResult(false, """eventV2(com.caldaro.android.azuki.events.data.Event).
              | Expected:
              |""".trimMargin() + _infoEventV2 + """
              |
              | Found:
              |""".trimMargin() + _existingEventV2)
        }
        val _columnsFollowingGroups: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFollowingGroups.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("followingGroupsCreatedAt", TableInfo.Column("followingGroupsCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("owner_id", TableInfo.Column("owner_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("owner_nickname", TableInfo.Column("owner_nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("owner_avatar", TableInfo.Column("owner_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("owner_url", TableInfo.Column("owner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("owner_avatarLarge", TableInfo.Column("owner_avatarLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("stats_followers", TableInfo.Column("stats_followers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("stats_pastEvents", TableInfo.Column("stats_pastEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("stats_upcomingEvents", TableInfo.Column("stats_upcomingEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowingGroups.put("stats_subscribers", TableInfo.Column("stats_subscribers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFollowingGroups: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFollowingGroups: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFollowingGroups: TableInfo = TableInfo("following_groups", _columnsFollowingGroups, _foreignKeysFollowingGroups, _indicesFollowingGroups)
        val _existingFollowingGroups: TableInfo = read(connection, "following_groups")
        if (!_infoFollowingGroups.equals(_existingFollowingGroups)) {
          return RoomOpenDelegate.ValidationResult(false, """following_groups(com.caldaro.android.azuki.group.data.FollowingGroups).
              | Expected:
              |""".trimMargin() + _infoFollowingGroups + """
              |
              | Found:
              |""".trimMargin() + _existingFollowingGroups)
        }
        val _columnsGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGroup.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("videoUrl", TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("subdomain", TableInfo.Column("subdomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("peacom", TableInfo.Column("peacom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("locationHint", TableInfo.Column("locationHint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("stats_followers", TableInfo.Column("stats_followers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("stats_pastEvents", TableInfo.Column("stats_pastEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("stats_upcomingEvents", TableInfo.Column("stats_upcomingEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("stats_subscribers", TableInfo.Column("stats_subscribers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("owner_id", TableInfo.Column("owner_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("owner_nickname", TableInfo.Column("owner_nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("owner_avatar", TableInfo.Column("owner_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("owner_url", TableInfo.Column("owner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("owner_avatarLarge", TableInfo.Column("owner_avatarLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroup: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGroup: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGroup: TableInfo = TableInfo("group", _columnsGroup, _foreignKeysGroup, _indicesGroup)
        val _existingGroup: TableInfo = read(connection, "group")
        if (!_infoGroup.equals(_existingGroup)) {
          return RoomOpenDelegate.ValidationResult(false, """group(com.caldaro.android.azuki.group.data.Group).
              | Expected:
              |""".trimMargin() + _infoGroup + """
              |
              | Found:
              |""".trimMargin() + _existingGroup)
        }
        val _columnsHomeEventCard: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeEventCard.put("eventCardId", TableInfo.Column("eventCardId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("eventId", TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("starts", TableInfo.Column("starts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("ends", TableInfo.Column("ends", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("eventUrl", TableInfo.Column("eventUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("timezoneId", TableInfo.Column("timezoneId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("online", TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("venue_name", TableInfo.Column("venue_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("pod_name", TableInfo.Column("pod_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_country_long", TableInfo.Column("meta_address_country_long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_country_short", TableInfo.Column("meta_address_country_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_city_long", TableInfo.Column("meta_address_city_long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_city_short", TableInfo.Column("meta_address_city_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_state_long", TableInfo.Column("meta_address_state_long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_state_short", TableInfo.Column("meta_address_state_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_postal_code_long", TableInfo.Column("meta_address_postal_code_long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_postal_code_short", TableInfo.Column("meta_address_postal_code_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_neighborhoodlong", TableInfo.Column("meta_address_neighborhoodlong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeEventCard.put("meta_address_neighborhoodshort", TableInfo.Column("meta_address_neighborhoodshort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeEventCard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHomeEventCard: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHomeEventCard: TableInfo = TableInfo("home_event_card", _columnsHomeEventCard, _foreignKeysHomeEventCard, _indicesHomeEventCard)
        val _existingHomeEventCard: TableInfo = read(connection, "home_event_card")
        if (!_infoHomeEventCard.equals(_existingHomeEventCard)) {
          return RoomOpenDelegate.ValidationResult(false, """home_event_card(com.caldaro.android.azuki.home.data.HomeEventCard).
              | Expected:
              |""".trimMargin() + _infoHomeEventCard + """
              |
              | Found:
              |""".trimMargin() + _existingHomeEventCard)
        }
        val _columnsHostingGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHostingGroup.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("followerNumber", TableInfo.Column("followerNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("hostingGroupCreatedAt", TableInfo.Column("hostingGroupCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("stats_followers", TableInfo.Column("stats_followers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("stats_pastEvents", TableInfo.Column("stats_pastEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("stats_upcomingEvents", TableInfo.Column("stats_upcomingEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHostingGroup.put("stats_subscribers", TableInfo.Column("stats_subscribers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHostingGroup: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHostingGroup: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHostingGroup: TableInfo = TableInfo("hosting_group", _columnsHostingGroup, _foreignKeysHostingGroup, _indicesHostingGroup)
        val _existingHostingGroup: TableInfo = read(connection, "hosting_group")
        if (!_infoHostingGroup.equals(_existingHostingGroup)) {
          return RoomOpenDelegate.ValidationResult(false, """hosting_group(com.caldaro.android.azuki.group.data.HostingGroup).
              | Expected:
              |""".trimMargin() + _infoHostingGroup + """
              |
              | Found:
              |""".trimMargin() + _existingHostingGroup)
        }
        val _columnsMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMessage.put("subject", TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("body", TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("thread_id", TableInfo.Column("thread_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("sent", TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("user_nickname", TableInfo.Column("user_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("user_fullname", TableInfo.Column("user_fullname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("user_email", TableInfo.Column("user_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("user_url", TableInfo.Column("user_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("user_avatar", TableInfo.Column("user_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("user_avatar_large", TableInfo.Column("user_avatar_large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_id", TableInfo.Column("event_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_name", TableInfo.Column("event_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_resaleEnabled", TableInfo.Column("event_resaleEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_status", TableInfo.Column("event_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_colorsyncEnabled", TableInfo.Column("event_colorsyncEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_type", TableInfo.Column("event_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_isOnline", TableInfo.Column("event_isOnline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_endDate", TableInfo.Column("event_endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_startDate", TableInfo.Column("event_startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_cover", TableInfo.Column("event_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_timezoneLabel", TableInfo.Column("event_timezoneLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_timezone", TableInfo.Column("event_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_subtitle", TableInfo.Column("event_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_videoSrc", TableInfo.Column("event_videoSrc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_luwakScore", TableInfo.Column("event_luwakScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_eventCreatedAt", TableInfo.Column("event_eventCreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_organizer_id", TableInfo.Column("event_organizer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_organizer_nickname", TableInfo.Column("event_organizer_nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_organizer_url", TableInfo.Column("event_organizer_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_organizer_avatar", TableInfo.Column("event_organizer_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_organizer_avatarLarge", TableInfo.Column("event_organizer_avatarLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_venue_name", TableInfo.Column("event_venue_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_venue_address", TableInfo.Column("event_venue_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_venue_timezoneId", TableInfo.Column("event_venue_timezoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_venue_countryCode", TableInfo.Column("event_venue_countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_venue_lng", TableInfo.Column("event_venue_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("event_venue_lat", TableInfo.Column("event_venue_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podid", TableInfo.Column("podid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podname", TableInfo.Column("podname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("poddescription", TableInfo.Column("poddescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podnumMembers", TableInfo.Column("podnumMembers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podnumUpcomingEvents", TableInfo.Column("podnumUpcomingEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podnumPastEvents", TableInfo.Column("podnumPastEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podtype", TableInfo.Column("podtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podlogo", TableInfo.Column("podlogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podcover", TableInfo.Column("podcover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podlocationHint", TableInfo.Column("podlocationHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podsubdomain", TableInfo.Column("podsubdomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podupcomingEvents", TableInfo.Column("podupcomingEvents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podpodCreatedAt", TableInfo.Column("podpodCreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podowner_id", TableInfo.Column("podowner_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podowner_nickname", TableInfo.Column("podowner_nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podowner_url", TableInfo.Column("podowner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podowner_avatar", TableInfo.Column("podowner_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("podowner_avatarLarge", TableInfo.Column("podowner_avatarLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMessage: TableInfo = TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage)
        val _existingMessage: TableInfo = read(connection, "message")
        if (!_infoMessage.equals(_existingMessage)) {
          return RoomOpenDelegate.ValidationResult(false, """message(com.caldaro.android.azuki.data.models.messages.Message).
              | Expected:
              |""".trimMargin() + _infoMessage + """
              |
              | Found:
              |""".trimMargin() + _existingMessage)
        }
        val _columnsModule: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsModule.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModule.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModule.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModule.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModule.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModule.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModule.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysModule: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesModule: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoModule: TableInfo = TableInfo("module", _columnsModule, _foreignKeysModule, _indicesModule)
        val _existingModule: TableInfo = read(connection, "module")
        if (!_infoModule.equals(_existingModule)) {
          return RoomOpenDelegate.ValidationResult(false, """module(com.caldaro.android.azuki.home.data.DiscoveryModule).
              | Expected:
              |""".trimMargin() + _infoModule + """
              |
              | Found:
              |""".trimMargin() + _existingModule)
        }
        val _columnsNotificationSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotificationSettings.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationSettings.put("orders", TableInfo.Column("orders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationSettings.put("messages", TableInfo.Column("messages", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationSettings.put("recommendations", TableInfo.Column("recommendations", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationSettings.put("followedGroups", TableInfo.Column("followedGroups", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationSettings.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotificationSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotificationSettings: TableInfo = TableInfo("notification_settings", _columnsNotificationSettings, _foreignKeysNotificationSettings, _indicesNotificationSettings)
        val _existingNotificationSettings: TableInfo = read(connection, "notification_settings")
        if (!_infoNotificationSettings.equals(_existingNotificationSettings)) {
          return RoomOpenDelegate.ValidationResult(false, """notification_settings(com.caldaro.android.azuki.profile.settings.data.NotificationSettings).
              | Expected:
              |""".trimMargin() + _infoNotificationSettings + """
              |
              | Found:
              |""".trimMargin() + _existingNotificationSettings)
        }
        val _columnsPastEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPastEvent.put("podId", TableInfo.Column("podId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPastEvent.put("eventId", TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPastEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPastEvent.put("pastEventCreatedAt", TableInfo.Column("pastEventCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPastEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPastEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPastEvent: TableInfo = TableInfo("past_event", _columnsPastEvent, _foreignKeysPastEvent, _indicesPastEvent)
        val _existingPastEvent: TableInfo = read(connection, "past_event")
        if (!_infoPastEvent.equals(_existingPastEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """past_event(com.caldaro.android.azuki.data.models.event.PastEvent).
              | Expected:
              |""".trimMargin() + _infoPastEvent + """
              |
              | Found:
              |""".trimMargin() + _existingPastEvent)
        }
        val _columnsPaymentCard: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPaymentCard.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentCard.put("brand", TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentCard.put("expires", TableInfo.Column("expires", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentCard.put("last4", TableInfo.Column("last4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentCard.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentCard.put("stripePaymentMethodId", TableInfo.Column("stripePaymentMethodId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentCard.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentCard.put("paymentCardCreatedAt", TableInfo.Column("paymentCardCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPaymentCard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPaymentCard: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPaymentCard: TableInfo = TableInfo("payment_card", _columnsPaymentCard, _foreignKeysPaymentCard, _indicesPaymentCard)
        val _existingPaymentCard: TableInfo = read(connection, "payment_card")
        if (!_infoPaymentCard.equals(_existingPaymentCard)) {
          return RoomOpenDelegate.ValidationResult(false, """payment_card(com.caldaro.android.azuki.profile.payments.data.PaymentCard).
              | Expected:
              |""".trimMargin() + _infoPaymentCard + """
              |
              | Found:
              |""".trimMargin() + _existingPaymentCard)
        }
        val _columnsPod: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPod.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("numMembers", TableInfo.Column("numMembers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("numUpcomingEvents", TableInfo.Column("numUpcomingEvents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("numPastEvents", TableInfo.Column("numPastEvents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("logo", TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("locationHint", TableInfo.Column("locationHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("subdomain", TableInfo.Column("subdomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("upcomingEvents", TableInfo.Column("upcomingEvents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("podCreatedAt", TableInfo.Column("podCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("owner_id", TableInfo.Column("owner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("owner_nickname", TableInfo.Column("owner_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("owner_url", TableInfo.Column("owner_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("owner_avatar", TableInfo.Column("owner_avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPod.put("owner_avatarLarge", TableInfo.Column("owner_avatarLarge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPod: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPod: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPod: TableInfo = TableInfo("pod", _columnsPod, _foreignKeysPod, _indicesPod)
        val _existingPod: TableInfo = read(connection, "pod")
        if (!_infoPod.equals(_existingPod)) {
          return RoomOpenDelegate.ValidationResult(false, """pod(com.caldaro.android.azuki.data.models.pod.Pod).
              | Expected:
              |""".trimMargin() + _infoPod + """
              |
              | Found:
              |""".trimMargin() + _existingPod)
        }
        val _columnsRecentKeyword: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecentKeyword.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentKeyword.put("keyword", TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentKeyword.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentKeyword: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentKeyword: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRecentKeyword.add(TableInfo.Index("index_recent_keyword_keyword", true, listOf("keyword"), listOf("ASC")))
        val _infoRecentKeyword: TableInfo = TableInfo("recent_keyword", _columnsRecentKeyword, _foreignKeysRecentKeyword, _indicesRecentKeyword)
        val _existingRecentKeyword: TableInfo = read(connection, "recent_keyword")
        if (!_infoRecentKeyword.equals(_existingRecentKeyword)) {
          return RoomOpenDelegate.ValidationResult(false, """recent_keyword(com.caldaro.android.azuki.search.data.RecentKeyword).
              | Expected:
              |""".trimMargin() + _infoRecentKeyword + """
              |
              | Found:
              |""".trimMargin() + _existingRecentKeyword)
        }
        val _columnsRecentLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecentLocation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentLocation.put("place_id", TableInfo.Column("place_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentLocation.put("full_name", TableInfo.Column("full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentLocation.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentLocation: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRecentLocation.add(TableInfo.Index("index_recent_location_place_id", true, listOf("place_id"), listOf("ASC")))
        val _infoRecentLocation: TableInfo = TableInfo("recent_location", _columnsRecentLocation, _foreignKeysRecentLocation, _indicesRecentLocation)
        val _existingRecentLocation: TableInfo = read(connection, "recent_location")
        if (!_infoRecentLocation.equals(_existingRecentLocation)) {
          return RoomOpenDelegate.ValidationResult(false, """recent_location(com.caldaro.android.azuki.search.data.LocationPrediction).
              | Expected:
              |""".trimMargin() + _infoRecentLocation + """
              |
              | Found:
              |""".trimMargin() + _existingRecentLocation)
        }
        val _columnsRecentlyViewedEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecentlyViewedEvent.put("eventId", TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("endDate", TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("timezoneId", TableInfo.Column("timezoneId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("isOnline", TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("eventStatus", TableInfo.Column("eventStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("salesCutoffUtc", TableInfo.Column("salesCutoffUtc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("viewedAt", TableInfo.Column("viewedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("venue_name", TableInfo.Column("venue_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("pod_name", TableInfo.Column("pod_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_country_long", TableInfo.Column("meta_address_country_long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_country_short", TableInfo.Column("meta_address_country_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_city_long", TableInfo.Column("meta_address_city_long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_city_short", TableInfo.Column("meta_address_city_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_state_long", TableInfo.Column("meta_address_state_long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_state_short", TableInfo.Column("meta_address_state_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_postal_code_long", TableInfo.Column("meta_address_postal_code_long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_postal_code_short", TableInfo.Column("meta_address_postal_code_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_neighborhoodlong", TableInfo.Column("meta_address_neighborhoodlong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyViewedEvent.put("meta_address_neighborhoodshort", TableInfo.Column("meta_address_neighborhoodshort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentlyViewedEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentlyViewedEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentlyViewedEvent: TableInfo = TableInfo("recently_viewed_event", _columnsRecentlyViewedEvent, _foreignKeysRecentlyViewedEvent, _indicesRecentlyViewedEvent)
        val _existingRecentlyViewedEvent: TableInfo = read(connection, "recently_viewed_event")
        if (!_infoRecentlyViewedEvent.equals(_existingRecentlyViewedEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """recently_viewed_event(com.caldaro.android.azuki.home.data.RecentlyViewedEvent).
              | Expected:
              |""".trimMargin() + _infoRecentlyViewedEvent + """
              |
              | Found:
              |""".trimMargin() + _existingRecentlyViewedEvent)
        }
        val _columnsRelatedEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRelatedEvent.put("eventId", TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelatedEvent.put("relatedEventId", TableInfo.Column("relatedEventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelatedEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelatedEvent.put("relatedEventCreatedAt", TableInfo.Column("relatedEventCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRelatedEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRelatedEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRelatedEvent: TableInfo = TableInfo("related_event", _columnsRelatedEvent, _foreignKeysRelatedEvent, _indicesRelatedEvent)
        val _existingRelatedEvent: TableInfo = read(connection, "related_event")
        if (!_infoRelatedEvent.equals(_existingRelatedEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """related_event(com.caldaro.android.azuki.events.data.RelatedEvent).
              | Expected:
              |""".trimMargin() + _infoRelatedEvent + """
              |
              | Found:
              |""".trimMargin() + _existingRelatedEvent)
        }
        val _columnsSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSession.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("tickets", TableInfo.Column("tickets", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("sessionCreatedAt", TableInfo.Column("sessionCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("eventId", TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("start_timezone", TableInfo.Column("start_timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("start_utc", TableInfo.Column("start_utc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("endtimezone", TableInfo.Column("endtimezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("endutc", TableInfo.Column("endutc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSession: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSession: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSession: TableInfo = TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession)
        val _existingSession: TableInfo = read(connection, "session")
        if (!_infoSession.equals(_existingSession)) {
          return RoomOpenDelegate.ValidationResult(false, """session(com.caldaro.android.azuki.events.data.Session).
              | Expected:
              |""".trimMargin() + _infoSession + """
              |
              | Found:
              |""".trimMargin() + _existingSession)
        }
        val _columnsThread: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsThread.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("thread_id", TableInfo.Column("thread_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("sent", TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("user_nickname", TableInfo.Column("user_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("user_fullname", TableInfo.Column("user_fullname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("user_email", TableInfo.Column("user_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("user_url", TableInfo.Column("user_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("user_avatar", TableInfo.Column("user_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("user_avatar_large", TableInfo.Column("user_avatar_large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_id", TableInfo.Column("event_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_name", TableInfo.Column("event_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_resaleEnabled", TableInfo.Column("event_resaleEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_status", TableInfo.Column("event_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_colorsyncEnabled", TableInfo.Column("event_colorsyncEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_type", TableInfo.Column("event_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_isOnline", TableInfo.Column("event_isOnline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_endDate", TableInfo.Column("event_endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_startDate", TableInfo.Column("event_startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_cover", TableInfo.Column("event_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_timezoneLabel", TableInfo.Column("event_timezoneLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_timezone", TableInfo.Column("event_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_subtitle", TableInfo.Column("event_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_videoSrc", TableInfo.Column("event_videoSrc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_luwakScore", TableInfo.Column("event_luwakScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_eventCreatedAt", TableInfo.Column("event_eventCreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_organizer_id", TableInfo.Column("event_organizer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_organizer_nickname", TableInfo.Column("event_organizer_nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_organizer_url", TableInfo.Column("event_organizer_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_organizer_avatar", TableInfo.Column("event_organizer_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_organizer_avatarLarge", TableInfo.Column("event_organizer_avatarLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_venue_name", TableInfo.Column("event_venue_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_venue_address", TableInfo.Column("event_venue_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_venue_timezoneId", TableInfo.Column("event_venue_timezoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_venue_countryCode", TableInfo.Column("event_venue_countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_venue_lng", TableInfo.Column("event_venue_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("event_venue_lat", TableInfo.Column("event_venue_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podid", TableInfo.Column("podid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podname", TableInfo.Column("podname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("poddescription", TableInfo.Column("poddescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podnumMembers", TableInfo.Column("podnumMembers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podnumUpcomingEvents", TableInfo.Column("podnumUpcomingEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podnumPastEvents", TableInfo.Column("podnumPastEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podtype", TableInfo.Column("podtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podlogo", TableInfo.Column("podlogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podcover", TableInfo.Column("podcover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podlocationHint", TableInfo.Column("podlocationHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podsubdomain", TableInfo.Column("podsubdomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podupcomingEvents", TableInfo.Column("podupcomingEvents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podpodCreatedAt", TableInfo.Column("podpodCreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podowner_id", TableInfo.Column("podowner_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podowner_nickname", TableInfo.Column("podowner_nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podowner_url", TableInfo.Column("podowner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podowner_avatar", TableInfo.Column("podowner_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThread.put("podowner_avatarLarge", TableInfo.Column("podowner_avatarLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThread: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesThread: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoThread: TableInfo = TableInfo("thread", _columnsThread, _foreignKeysThread, _indicesThread)
        val _existingThread: TableInfo = read(connection, "thread")
        if (!_infoThread.equals(_existingThread)) {
          return RoomOpenDelegate.ValidationResult(false, """thread(com.caldaro.android.azuki.data.models.messages.Thread).
              | Expected:
              |""".trimMargin() + _infoThread + """
              |
              | Found:
              |""".trimMargin() + _existingThread)
        }
        val _columnsUpcomingEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUpcomingEvent.put("podId", TableInfo.Column("podId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("eventId", TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("upcomingEventCreatedAt", TableInfo.Column("upcomingEventCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUpcomingEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUpcomingEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUpcomingEvent.add(TableInfo.Index("index_upcoming_event_podId", false, listOf("podId"), listOf("ASC")))
        _indicesUpcomingEvent.add(TableInfo.Index("index_upcoming_event_eventId", false, listOf("eventId"), listOf("ASC")))
        val _infoUpcomingEvent: TableInfo = TableInfo("upcoming_event", _columnsUpcomingEvent, _foreignKeysUpcomingEvent, _indicesUpcomingEvent)
        val _existingUpcomingEvent: TableInfo = read(connection, "upcoming_event")
        if (!_infoUpcomingEvent.equals(_existingUpcomingEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """upcoming_event(com.caldaro.android.azuki.data.models.event.UpcomingEvent).
              | Expected:
              |""".trimMargin() + _infoUpcomingEvent + """
              |
              | Found:
              |""".trimMargin() + _existingUpcomingEvent)
        }
        val _columnsUserEventProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserEventProfile.put("profile_id", TableInfo.Column("profile_id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEventProfile.put("event_id", TableInfo.Column("event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEventProfile.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEventProfile.put("userEventProfileCreatedAt", TableInfo.Column("userEventProfileCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserEventProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserEventProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserEventProfile: TableInfo = TableInfo("user_event_profile", _columnsUserEventProfile, _foreignKeysUserEventProfile, _indicesUserEventProfile)
        val _existingUserEventProfile: TableInfo = read(connection, "user_event_profile")
        if (!_infoUserEventProfile.equals(_existingUserEventProfile)) {
          return RoomOpenDelegate.ValidationResult(false, """user_event_profile(com.caldaro.android.azuki.data.models.event.UserEventProfile).
              | Expected:
              |""".trimMargin() + _infoUserEventProfile + """
              |
              | Found:
              |""".trimMargin() + _existingUserEventProfile)
        }
        val _columnsUserGroupDetails: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserGroupDetails.put("fk_group_id", TableInfo.Column("fk_group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserGroupDetails.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserGroupDetails.put("hasPendingInvitation", TableInfo.Column("hasPendingInvitation", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserGroupDetails.put("userGroupCreatedAt", TableInfo.Column("userGroupCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserGroupDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserGroupDetails: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserGroupDetails: TableInfo = TableInfo("user_group_details", _columnsUserGroupDetails, _foreignKeysUserGroupDetails, _indicesUserGroupDetails)
        val _existingUserGroupDetails: TableInfo = read(connection, "user_group_details")
        if (!_infoUserGroupDetails.equals(_existingUserGroupDetails)) {
          return RoomOpenDelegate.ValidationResult(false, """user_group_details(com.caldaro.android.azuki.group.data.UserGroupDetails).
              | Expected:
              |""".trimMargin() + _infoUserGroupDetails + """
              |
              | Found:
              |""".trimMargin() + _existingUserGroupDetails)
        }
        val _columnsUserPodProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserPodProfile.put("pod_id", TableInfo.Column("pod_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPodProfile.put("member", TableInfo.Column("member", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPodProfile.put("admin", TableInfo.Column("admin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPodProfile.put("owner", TableInfo.Column("owner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPodProfile.put("follower", TableInfo.Column("follower", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPodProfile.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserPodProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserPodProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserPodProfile: TableInfo = TableInfo("user_pod_profile", _columnsUserPodProfile, _foreignKeysUserPodProfile, _indicesUserPodProfile)
        val _existingUserPodProfile: TableInfo = read(connection, "user_pod_profile")
        if (!_infoUserPodProfile.equals(_existingUserPodProfile)) {
          return RoomOpenDelegate.ValidationResult(false, """user_pod_profile(com.caldaro.android.azuki.data.models.pod.UserPodProfile).
              | Expected:
              |""".trimMargin() + _infoUserPodProfile + """
              |
              | Found:
              |""".trimMargin() + _existingUserPodProfile)
        }
        val _columnsWatchedEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWatchedEvent.put("eventId", TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchedEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchedEvent.put("watchedEventCreatedAt", TableInfo.Column("watchedEventCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWatchedEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWatchedEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWatchedEvent: TableInfo = TableInfo("watched_event", _columnsWatchedEvent, _foreignKeysWatchedEvent, _indicesWatchedEvent)
        val _existingWatchedEvent: TableInfo = read(connection, "watched_event")
        if (!_infoWatchedEvent.equals(_existingWatchedEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """watched_event(com.caldaro.android.azuki.events.data.WatchedEvent).
              | Expected:
              |""".trimMargin() + _infoWatchedEvent + """
              |
              | Found:
              |""".trimMargin() + _existingWatchedEvent)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "attending_event", "event", "event_card", "event_hosting", "eventV2", "following_groups", "group", "home_event_card", "hosting_group", "message", "module", "notification_settings", "past_event", "payment_card", "pod", "recent_keyword", "recent_location", "recently_viewed_event", "related_event", "session", "thread", "upcoming_event", "user_event_profile", "user_group_details", "user_pod_profile", "watched_event")
  }

  public override fun clearAllTables() {
    super.performClear(false, "attending_event", "event", "event_card", "event_hosting", "eventV2", "following_groups", "group", "home_event_card", "hosting_group", "message", "module", "notification_settings", "past_event", "payment_card", "pod", "recent_keyword", "recent_location", "recently_viewed_event", "related_event", "session", "thread", "upcoming_event", "user_event_profile", "user_group_details", "user_pod_profile", "watched_event")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PodDao::class, PodDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserPodProfileDao::class, UserPodProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ThreadDao::class, ThreadDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserEventProfileDao::class, UserEventProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecentKeywordDao::class, RecentKeywordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LocationPredictionDao::class, LocationPredictionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationSettingsDao::class, NotificationSettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WatchedEventDao::class, WatchedEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventDao::class, EventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LegacyEventDao::class, emptyList())
    _typeConvertersMap.put(EventCardDao::class, EventCardDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SessionDao::class, SessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RelatedEventDao::class, RelatedEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventHostingDao::class, emptyList())
    _typeConvertersMap.put(UpcomingEventDao::class, UpcomingEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PastEventDao::class, PastEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserGroupDao::class, UserGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PaymentCardDao::class, PaymentCardDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GroupDao::class, GroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HostingGroupDao::class, HostingGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DiscoveryModuleDao::class, DiscoveryModuleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HomeEventCardDao::class, HomeEventCardDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FollowingGroupDao::class, FollowingGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AttendingEventDao::class, AttendingEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecentlyViewedEventDao::class, RecentlyViewedEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(CaldaroDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_6_7_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_10_11_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_11_12_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_12_13_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_13_14_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_14_15_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_15_16_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_16_17_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_17_18_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_18_19_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_19_20_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_20_21_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_21_22_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_22_23_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_23_24_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_24_25_Impl())
    _autoMigrations.add(CaldaroDatabase_AutoMigration_25_26_Impl())
    return _autoMigrations
  }

  public override fun getPodDao(): PodDao = _podDao.value

  public override fun getUserPodProfileDao(): UserPodProfileDao = _userPodProfileDao.value

  public override fun getThreadDao(): ThreadDao = _threadDao.value

  public override fun getMessageDao(): MessageDao = _messageDao.value

  public override fun getUserEventProfileDao(): UserEventProfileDao = _userEventProfileDao.value

  public override fun getRecentKeywordDao(): RecentKeywordDao = _recentKeywordDao.value

  public override fun getLocationPredictionDao(): LocationPredictionDao = _locationPredictionDao.value

  public override fun getNotificationSettingsDao(): NotificationSettingsDao = _notificationSettingsDao.value

  public override fun getWatchedEventDao(): WatchedEventDao = _watchedEventDao.value

  public override fun getEventDao(): EventDao = _eventDao.value

  public override fun getLegacyEventDao(): LegacyEventDao = _legacyEventDao.value

  public override fun getEventCardDao(): EventCardDao = _eventCardDao.value

  public override fun getSessionDao(): SessionDao = _sessionDao.value

  public override fun getRelatedEventDao(): RelatedEventDao = _relatedEventDao.value

  public override fun getEventHostingDao(): EventHostingDao = _eventHostingDao.value

  public override fun getUpcomingEventDao(): UpcomingEventDao = _upcomingEventDao.value

  public override fun getPastEventDao(): PastEventDao = _pastEventDao.value

  public override fun getUserGroupDao(): UserGroupDao = _userGroupDao.value

  public override fun getPaymentCardDao(): PaymentCardDao = _paymentCardDao.value

  public override fun getGroupDao(): GroupDao = _groupDao.value

  public override fun getHostingGroupDao(): HostingGroupDao = _hostingGroupDao.value

  public override fun getDiscoveryModuleDao(): DiscoveryModuleDao = _discoveryModuleDao.value

  public override fun getHomeEventCardDao(): HomeEventCardDao = _homeEventCardDao.value

  public override fun getFollowingGroupDao(): FollowingGroupDao = _followingGroupDao.value

  public override fun getAttendingEventDao(): AttendingEventDao = _attendingEventDao.value

  public override fun getRecentlyViewedEventDao(): RecentlyViewedEventDao = _recentlyViewedEventDao.value
}
