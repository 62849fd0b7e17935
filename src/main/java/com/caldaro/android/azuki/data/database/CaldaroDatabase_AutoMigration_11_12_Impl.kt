/*
 * Upgrades a Room database from schema version 11 to 12 by creating the event_hosting table,
 * leaving every existing table and row untouched.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Schema diff 11 → 12:
 * - NEW: event_hosting table
 */
internal class CaldaroDatabase_AutoMigration_11_12_Impl : Migration(11, 12) {
    /**
     * Room calls this with an open connection on the 11-to-12 step, and it runs a single
     * statement.
     */
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS makes this a no-op when a table of that name is already present, even if
        // its columns differ. Every column except group_id and group_name is NOT NULL, with id as
        // a TEXT primary key, so inserted rows must supply all the other values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_hosting` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `address` TEXT NOT NULL, `locationType` TEXT NOT NULL, `countryId` TEXT NOT NULL, `eventHostingCreatedAt` INTEGER NOT NULL, `start_timezone` TEXT NOT NULL, `start_utc` INTEGER NOT NULL, `end_timezone` TEXT NOT NULL, `end_utc` INTEGER NOT NULL, `venue_name` TEXT NOT NULL, `venue_state_long` TEXT NOT NULL, `venue_state_short` TEXT NOT NULL, `venue_city_long` TEXT NOT NULL, `venue_city_short` TEXT NOT NULL, `venue_neighborhood_long` TEXT NOT NULL, `venue_neighborhood_short` TEXT NOT NULL, `group_id` INTEGER, `group_name` TEXT, PRIMARY KEY(`id`))")
    }
}
