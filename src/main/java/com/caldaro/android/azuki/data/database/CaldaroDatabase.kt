/*
 * Defines the app's Room database: the entity tables, the schema version and the chain of
 * automatic migrations that upgrade older copies on the device. Each abstract getter hands out the
 * DAO for one area, such as pods, messages, events, groups, home, search, settings or payments,
 * and Room supplies their bodies. Date fields go through DateConverters, so they are stored as
 * millisecond numbers. clearAllData calls a fixed subset of those DAOs to wipe stored data, one
 * delete at a time.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.caldaro.android.azuki.events.model.AttendingEventDao
import com.caldaro.android.azuki.events.model.EventCardDao
import com.caldaro.android.azuki.events.model.EventDao
import com.caldaro.android.azuki.events.model.EventHostingDao
import com.caldaro.android.azuki.events.model.LegacyEventDao
import com.caldaro.android.azuki.events.model.PastEventDao
import com.caldaro.android.azuki.events.model.RelatedEventDao
import com.caldaro.android.azuki.events.model.SessionDao
import com.caldaro.android.azuki.events.model.UpcomingEventDao
import com.caldaro.android.azuki.events.model.UserEventProfileDao
import com.caldaro.android.azuki.events.model.WatchedEventDao
import com.caldaro.android.azuki.group.model.FollowingGroupDao
import com.caldaro.android.azuki.group.model.GroupDao
import com.caldaro.android.azuki.group.model.HostingGroupDao
import com.caldaro.android.azuki.group.model.UserGroupDao
import com.caldaro.android.azuki.home.model.DiscoveryModuleDao
import com.caldaro.android.azuki.home.model.HomeEventCardDao
import com.caldaro.android.azuki.home.model.RecentlyViewedEventDao
import com.caldaro.android.azuki.pod.model.PodDao
import com.caldaro.android.azuki.pod.model.UserPodProfileDao
import com.caldaro.android.azuki.profile.messages.model.MessageDao
import com.caldaro.android.azuki.profile.messages.model.ThreadDao
import com.caldaro.android.azuki.profile.payments.model.PaymentCardDao
import com.caldaro.android.azuki.profile.settings.model.NotificationSettingsDao
import com.caldaro.android.azuki.search.model.LocationPredictionDao
import com.caldaro.android.azuki.search.model.RecentKeywordDao
import com.caldaro.android.azuki.data.database.migration.AutoMigrationSpec19_20

/**
 * Two different classes named Event are registered, one from data.models.event and one from
 * events.data, so each must map to its own table name or Room rejects the schema. Version 26
 * matches the last step, 25 to 26, and each auto migration moves one version forward. The list has
 * no step for 3 to 4 or 7 to 10, so a device on version 3 or 7 cannot reach 26 through this list
 * alone. The 19 to 20 step passes AutoMigrationSpec19_20, a hook Room uses for changes it cannot
 * infer from the schemas alone. exportSchema must stay true, because Room builds auto migrations
 * by comparing the exported schema files of both versions.
 */
@Database(
    entities = [
        com.caldaro.android.azuki.events.data.attending.AttendingEvent::class,
        com.caldaro.android.azuki.data.models.event.Event::class,
        com.caldaro.android.azuki.events.data.Event::class,
        com.caldaro.android.azuki.events.data.EventCard::class,
        com.caldaro.android.azuki.events.data.EventHosting::class,
        com.caldaro.android.azuki.group.data.FollowingGroups::class,
        com.caldaro.android.azuki.group.data.Group::class,
        com.caldaro.android.azuki.home.data.HomeEventCard::class,
        com.caldaro.android.azuki.group.data.HostingGroup::class,
        com.caldaro.android.azuki.data.models.messages.Message::class,
        com.caldaro.android.azuki.home.data.DiscoveryModule::class,
        com.caldaro.android.azuki.profile.settings.data.NotificationSettings::class,
        com.caldaro.android.azuki.data.models.event.PastEvent::class,
        com.caldaro.android.azuki.profile.payments.data.PaymentCard::class,
        com.caldaro.android.azuki.data.models.pod.Pod::class,
        com.caldaro.android.azuki.search.data.RecentKeyword::class,
        com.caldaro.android.azuki.search.data.LocationPrediction::class,
        com.caldaro.android.azuki.home.data.RecentlyViewedEvent::class,
        com.caldaro.android.azuki.events.data.RelatedEvent::class,
        com.caldaro.android.azuki.events.data.Session::class,
        com.caldaro.android.azuki.data.models.messages.Thread::class,
        com.caldaro.android.azuki.data.models.event.UpcomingEvent::class,
        com.caldaro.android.azuki.data.models.event.UserEventProfile::class,
        com.caldaro.android.azuki.group.data.UserGroupDetails::class,
        com.caldaro.android.azuki.data.models.pod.UserPodProfile::class,
        com.caldaro.android.azuki.events.data.WatchedEvent::class
    ],
    version = 26,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 13, to = 14),
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 16, to = 17),
        AutoMigration(from = 17, to = 18),
        AutoMigration(from = 18, to = 19),
        AutoMigration(from = 19, to = 20, spec = AutoMigrationSpec19_20::class),
        AutoMigration(from = 20, to = 21),
        AutoMigration(from = 21, to = 22),
        AutoMigration(from = 22, to = 23),
        AutoMigration(from = 23, to = 24),
        AutoMigration(from = 24, to = 25),
        AutoMigration(from = 25, to = 26)
    ],
    exportSchema = true
)
/**
 * Registers DateConverters for every DAO and entity in this database, so any Date field is read
 * and written as a nullable Long.
 */
@TypeConverters(DateConverters::class)
abstract class CaldaroDatabase : RoomDatabase() {

    // Room supplies the body of each abstract getter, and callers take their DAOs from here
    // instead of building them.
    abstract fun getPodDao(): PodDao

    abstract fun getUserPodProfileDao(): UserPodProfileDao

    abstract fun getThreadDao(): ThreadDao

    abstract fun getMessageDao(): MessageDao

    abstract fun getUserEventProfileDao(): UserEventProfileDao

    abstract fun getRecentKeywordDao(): RecentKeywordDao

    abstract fun getLocationPredictionDao(): LocationPredictionDao

    abstract fun getNotificationSettingsDao(): NotificationSettingsDao

    // Keeps a record of the events watchlisted by the user
    abstract fun getWatchedEventDao(): WatchedEventDao

    abstract fun getEventDao(): EventDao

    abstract fun getLegacyEventDao(): LegacyEventDao

    abstract fun getEventCardDao(): EventCardDao

    abstract fun getSessionDao(): SessionDao

    abstract fun getRelatedEventDao(): RelatedEventDao

     abstract fun getEventHostingDao(): EventHostingDao

    abstract fun getUpcomingEventDao(): UpcomingEventDao

    abstract fun getPastEventDao(): PastEventDao

    abstract fun getUserGroupDao(): UserGroupDao

    abstract fun getPaymentCardDao(): PaymentCardDao

    abstract fun getGroupDao(): GroupDao

    abstract fun getHostingGroupDao(): HostingGroupDao

    abstract fun getDiscoveryModuleDao(): DiscoveryModuleDao

    abstract fun getHomeEventCardDao(): HomeEventCardDao

    abstract fun getFollowingGroupDao(): FollowingGroupDao

    abstract fun getAttendingEventDao(): AttendingEventDao

    abstract fun getRecentlyViewedEventDao(): RecentlyViewedEventDao

    // Runs sixteen DAO delete calls in order, and each call is awaited before the next one starts.
    // The calls are separate, so if one throws, the calls after it do not run. The pod, event,
    // legacy event, event card, session, related event, upcoming event, past event, group and
    // discovery module DAOs are never called here, so whatever they manage is still stored after
    // this returns.
    suspend fun clearAllData() {
        getUserPodProfileDao().deleteAll()
        getUserEventProfileDao().deleteAllProfiles()
        getThreadDao().deleteAllThreads()
        getMessageDao().deleteAll()
        getRecentKeywordDao().deleteAll()
        getLocationPredictionDao().deleteAll()
        getNotificationSettingsDao().deleteAll()
        getWatchedEventDao().deleteAll()
        getEventHostingDao().clearAll()
        getAttendingEventDao().deleteAll()
        getUserGroupDao().deleteAll()
        getPaymentCardDao().deleteAll()
        getHomeEventCardDao().deleteAll()
        getFollowingGroupDao().deleteAll()
        getHostingGroupDao().deleteAll()
        getRecentlyViewedEventDao().clearRecentlyViewedEvents()
    }

    companion object
}
