/*
 * In the step from 5 to 6, creates notification_settings and rebuilds user_event_profile so that a
 * new profile_id column is the primary key in place of event_id.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CaldaroDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
    override fun migrate(connection: SQLiteConnection) {
        // id has no NOT NULL, so inserting null lets SQLite assign the next id; all four setting
        // columns may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orders` INTEGER, `messages` INTEGER, `recommendations` INTEGER, `followedGroups` INTEGER, `createdAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_event_profile` (`profile_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `event_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `userEventProfileCreatedAt` INTEGER NOT NULL)")
        // The old table has no profile_id, so only the three shared columns are copied. Since
        // event_id stops being the key, later rows may repeat an event.
        connection.execSQL("INSERT INTO `_new_user_event_profile` (`event_id`,`quantity`,`userEventProfileCreatedAt`) SELECT `event_id`,`quantity`,`userEventProfileCreatedAt` FROM `user_event_profile`")
        // The old table must go before the rename, or the name would still be taken.
        connection.execSQL("DROP TABLE `user_event_profile`")
        connection.execSQL("ALTER TABLE `_new_user_event_profile` RENAME TO `user_event_profile`")
    }
}
