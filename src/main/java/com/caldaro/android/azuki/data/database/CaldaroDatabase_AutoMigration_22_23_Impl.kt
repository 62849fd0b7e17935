/*
 * Creates following_groups in the step from 22 to 23; no existing table changes.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CaldaroDatabase_AutoMigration_22_23_Impl : Migration(22, 23) {
    override fun migrate(connection: SQLiteConnection) {
        // id has no AUTOINCREMENT, so rows take ids supplied by the caller; all owner_ and stats_
        // columns may be null, so a group may lack either set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `following_groups` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo` TEXT, `cover` TEXT, `followingGroupsCreatedAt` INTEGER NOT NULL, `owner_id` INTEGER, `owner_nickname` TEXT, `owner_avatar` TEXT, `owner_url` TEXT, `owner_avatarLarge` TEXT, `stats_followers` INTEGER, `stats_pastEvents` INTEGER, `stats_upcomingEvents` INTEGER, `stats_subscribers` INTEGER, PRIMARY KEY(`id`))")
    }
}
