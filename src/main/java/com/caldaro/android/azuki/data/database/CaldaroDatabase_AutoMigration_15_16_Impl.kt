/*
 * Upgrades the database from schema version 15 to 16 by creating the attending_event table.
 * Existing tables are left as they were, and the new table starts with no rows.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class CaldaroDatabase_AutoMigration_15_16_Impl : Migration(15, 16) {
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS turns this into a no-op when the table is already there. The primary key
        // is id, and only status, start_utc, end_utc, group_id and group_name accept NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attending_event` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `locationType` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `coverImage` TEXT NOT NULL, `status` TEXT, `address` TEXT NOT NULL, `eventCreatedAt` INTEGER NOT NULL, `start_timezone` TEXT NOT NULL, `start_utc` INTEGER, `end_timezone` TEXT NOT NULL, `end_utc` INTEGER, `venue_name` TEXT NOT NULL, `venue_state_long` TEXT NOT NULL, `venue_state_short` TEXT NOT NULL, `venue_city_long` TEXT NOT NULL, `venue_city_short` TEXT NOT NULL, `venue_neighborhood_long` TEXT NOT NULL, `venue_neighborhood_short` TEXT NOT NULL, `group_id` INTEGER, `group_name` TEXT, `ticketingOptions_allowTicketTransfer` INTEGER NOT NULL, `attendances_quantity` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
