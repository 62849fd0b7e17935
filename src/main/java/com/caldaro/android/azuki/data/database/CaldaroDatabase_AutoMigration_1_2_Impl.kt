/*
 * Moves the schema from version 1 to 2 by creating three tables: thread, message and
 * user_event_profile. The two numbers passed to the Migration base class are the start and end
 * versions, and migrate runs its statements in order on the connection it is given. No existing
 * rows are read or changed, since every statement here only creates a table.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The constructor arguments are the start and end versions, so Room uses this object only for the
 * step from 1 to 2.
 */
class CaldaroDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
    /**
     * Runs three CREATE TABLE statements one after another; IF NOT EXISTS lets each succeed when a
     * table of that name is already there, in which case that table keeps whatever columns it
     * already has.
     */
    override fun migrate(connection: SQLiteConnection) {
        // From id onward the columns flatten nested values into one row under the user_, event_,
        // event_organizer_, event_venue_ and pod prefixes; only summary, the id columns, sent,
        // created_at and user_nickname are NOT NULL, so a row can carry no event or pod at all. id
        // is the primary key, so two rows can't share it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `thread` (`summary` TEXT NOT NULL, `id` TEXT NOT NULL, `thread_id` TEXT NOT NULL, `status` TEXT, `sent` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `user_nickname` TEXT NOT NULL, `user_fullname` TEXT, `user_email` TEXT, `user_url` TEXT, `user_avatar` TEXT, `user_avatar_large` TEXT, `event_id` INTEGER, `event_name` TEXT, `event_resaleEnabled` INTEGER, `event_status` TEXT, `event_colorsyncEnabled` INTEGER, `event_type` INTEGER, `event_isOnline` INTEGER, `event_endDate` INTEGER, `event_startDate` INTEGER, `event_cover` TEXT, `event_timezoneLabel` TEXT, `event_timezone` TEXT, `event_subtitle` TEXT, `event_videoSrc` TEXT, `event_luwakScore` INTEGER, `event_eventCreatedAt` INTEGER, `event_organizer_id` INTEGER, `event_organizer_nickname` TEXT, `event_organizer_url` TEXT, `event_organizer_avatar` TEXT, `event_organizer_avatarLarge` TEXT, `event_venue_name` TEXT, `event_venue_address` TEXT, `event_venue_timezoneId` TEXT, `event_venue_countryCode` TEXT, `event_venue_lng` REAL, `event_venue_lat` REAL, `podid` INTEGER, `podname` TEXT, `poddescription` TEXT, `podnumMembers` INTEGER, `podnumUpcomingEvents` INTEGER, `podnumPastEvents` INTEGER, `podtype` TEXT, `podlogo` TEXT, `podcover` TEXT, `podlocationHint` TEXT, `podsubdomain` TEXT, `podupcomingEvents` TEXT, `podpodCreatedAt` INTEGER, `podowner_id` INTEGER, `podowner_nickname` TEXT, `podowner_url` TEXT, `podowner_avatar` TEXT, `podowner_avatarLarge` TEXT, PRIMARY KEY(`id`))")
        // Same columns as thread from id onward; the only difference is that subject and body,
        // both NOT NULL, lead the row in place of summary.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `message` (`subject` TEXT NOT NULL, `body` TEXT NOT NULL, `id` TEXT NOT NULL, `thread_id` TEXT NOT NULL, `status` TEXT, `sent` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `user_nickname` TEXT NOT NULL, `user_fullname` TEXT, `user_email` TEXT, `user_url` TEXT, `user_avatar` TEXT, `user_avatar_large` TEXT, `event_id` INTEGER, `event_name` TEXT, `event_resaleEnabled` INTEGER, `event_status` TEXT, `event_colorsyncEnabled` INTEGER, `event_type` INTEGER, `event_isOnline` INTEGER, `event_endDate` INTEGER, `event_startDate` INTEGER, `event_cover` TEXT, `event_timezoneLabel` TEXT, `event_timezone` TEXT, `event_subtitle` TEXT, `event_videoSrc` TEXT, `event_luwakScore` INTEGER, `event_eventCreatedAt` INTEGER, `event_organizer_id` INTEGER, `event_organizer_nickname` TEXT, `event_organizer_url` TEXT, `event_organizer_avatar` TEXT, `event_organizer_avatarLarge` TEXT, `event_venue_name` TEXT, `event_venue_address` TEXT, `event_venue_timezoneId` TEXT, `event_venue_countryCode` TEXT, `event_venue_lng` REAL, `event_venue_lat` REAL, `podid` INTEGER, `podname` TEXT, `poddescription` TEXT, `podnumMembers` INTEGER, `podnumUpcomingEvents` INTEGER, `podnumPastEvents` INTEGER, `podtype` TEXT, `podlogo` TEXT, `podcover` TEXT, `podlocationHint` TEXT, `podsubdomain` TEXT, `podupcomingEvents` TEXT, `podpodCreatedAt` INTEGER, `podowner_id` INTEGER, `podowner_nickname` TEXT, `podowner_url` TEXT, `podowner_avatar` TEXT, `podowner_avatarLarge` TEXT, PRIMARY KEY(`id`))")
        // Keyed by event_id, so this version holds at most one quantity per event; the step from 5
        // to 6 rebuilds the table with its own profile_id key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_event_profile` (`event_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `userEventProfileCreatedAt` INTEGER NOT NULL, PRIMARY KEY(`event_id`))")
    }
}
