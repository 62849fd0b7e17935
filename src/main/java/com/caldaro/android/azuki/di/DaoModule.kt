/*
 * Supplies each data access object by forwarding to the matching getter on a CaldaroDatabase that
 * the caller passes in, and supplies the preferences repository built from a Context. No provider
 * builds or caches anything itself, so the caller decides which database backs a DAO and whether
 * two DAOs share one. The repository needs no database and can be provided at any point.
 */
package com.caldaro.android.azuki.di

import android.content.Context
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.datastore.DataStoreRepository
import com.caldaro.android.azuki.datastore.DataStoreRepositoryImpl
import com.caldaro.android.azuki.events.model.EventDao
import com.caldaro.android.azuki.events.model.LegacyEventDao
import com.caldaro.android.azuki.events.model.PastEventDao
import com.caldaro.android.azuki.events.model.SessionDao
import com.caldaro.android.azuki.events.model.UpcomingEventDao
import com.caldaro.android.azuki.events.model.UserEventProfileDao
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

/**
 * The DAOs of the one CaldaroDatabase, and the DataStore repository on the application context.
 */
object DaoModule {

    /**
     * Any Context will do: the implementation keeps only the application context, so an Activity
     * passed here is not retained, and every instance works on the same preferences file.
     */
    fun provideDataStoreRepository(context: Context): DataStoreRepository = DataStoreRepositoryImpl(context)

    /**
     * Pure forwarding, as in every DAO provider below; the returned DAO works through whichever
     * database instance is passed in.
     */
    fun provideDiscoveryModuleDao(database: CaldaroDatabase): DiscoveryModuleDao = database.getDiscoveryModuleDao()

    fun provideEventDao(database: CaldaroDatabase): EventDao = database.getEventDao()

    fun provideFollowingGroupDao(database: CaldaroDatabase): FollowingGroupDao = database.getFollowingGroupDao()

    fun provideGroupDao(database: CaldaroDatabase): GroupDao = database.getGroupDao()

    fun provideHomeEventCardDao(database: CaldaroDatabase): HomeEventCardDao = database.getHomeEventCardDao()

    fun provideHostingGroupDao(database: CaldaroDatabase): HostingGroupDao = database.getHostingGroupDao()

    fun provideLegacyEventDao(database: CaldaroDatabase): LegacyEventDao = database.getLegacyEventDao()

    fun provideLocationPredictionDao(database: CaldaroDatabase): LocationPredictionDao = database.getLocationPredictionDao()

    fun provideMessageDao(database: CaldaroDatabase): MessageDao = database.getMessageDao()

    fun providePastEventDao(database: CaldaroDatabase): PastEventDao = database.getPastEventDao()

    fun providePaymentCardDao(database: CaldaroDatabase): PaymentCardDao = database.getPaymentCardDao()

    fun providePodDao(database: CaldaroDatabase): PodDao = database.getPodDao()

    fun provideRecentKeywordDao(database: CaldaroDatabase): RecentKeywordDao = database.getRecentKeywordDao()

    fun provideRecentlyViewedEventDao(database: CaldaroDatabase): RecentlyViewedEventDao = database.getRecentlyViewedEventDao()

    fun provideSessionDao(database: CaldaroDatabase): SessionDao = database.getSessionDao()

    fun provideThreadDao(database: CaldaroDatabase): ThreadDao = database.getThreadDao()

    fun provideUpcomingEventDao(database: CaldaroDatabase): UpcomingEventDao = database.getUpcomingEventDao()

    /** The notification settings DAO (the factory's name for it is the user-device DAO). */
    fun provideUserDeviceDao(database: CaldaroDatabase): NotificationSettingsDao = database.getNotificationSettingsDao()

    fun provideUserEventProfileDao(database: CaldaroDatabase): UserEventProfileDao = database.getUserEventProfileDao()

    fun provideUserGroupDao(database: CaldaroDatabase): UserGroupDao = database.getUserGroupDao()

    fun provideUserPodProfileDao(database: CaldaroDatabase): UserPodProfileDao = database.getUserPodProfileDao()
}
