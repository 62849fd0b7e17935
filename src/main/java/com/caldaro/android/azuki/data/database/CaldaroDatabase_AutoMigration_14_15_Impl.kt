/*
 * Upgrades the database from schema version 14 to 15 by adding ten nullable columns to the eventV2
 * table. Room runs migrate on the open connection when it finds a version-14 database, and
 * existing rows stay in place.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class CaldaroDatabase_AutoMigration_14_15_Impl : Migration(14, 15) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite's ALTER TABLE adds only one column per statement, so each column gets its own
        // call. DEFAULT NULL leaves every existing event row with NULL in the new columns, and
        // none of them is filled in.
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `recurringEventId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingSettings_minTicketPrice` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingSettings_replayPeriodHasEnded` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingSettings_url` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingSettings_hasCopyrightedMusic` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingSettings_attendeeInfo` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingSettings_allowStreamReplay` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingSettings_allowLiveChat` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingSettings_endLiveTimeStamp` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingSettings_maxDurationHrs` INTEGER DEFAULT NULL")
    }
}
