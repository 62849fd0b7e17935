/*
 * Creates hosting_group in the step from 24 to 25, with no change to any existing table.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CaldaroDatabase_AutoMigration_24_25_Impl : Migration(24, 25) {
    override fun migrate(connection: SQLiteConnection) {
        // id comes from the caller and is the primary key; description and followerNumber are NOT
        // NULL, while all four stats_ columns may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hosting_group` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `cover` TEXT, `logo` TEXT, `followerNumber` INTEGER NOT NULL, `hostingGroupCreatedAt` INTEGER NOT NULL, `stats_followers` INTEGER, `stats_pastEvents` INTEGER, `stats_upcomingEvents` INTEGER, `stats_subscribers` INTEGER, PRIMARY KEY(`id`))")
    }
}
