/*
 * Upgrades a Room database from schema version 17 to 18 by adding one new table, home_event_card.
 * Existing tables and their rows are left unchanged, and no data is copied into the new table.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// Schema version: 18
class CaldaroDatabase_AutoMigration_17_18_Impl : Migration(17, 18) {
  /**
   * Room runs this when it opens a database stored at version 17, and the stored version becomes
   * 18 afterward.
   */
  override fun migrate(connection: SQLiteConnection) {
    // IF NOT EXISTS makes this do nothing when the table is already present. SQLite assigns
    // eventCardId on insert, and only eventUrl, cover, venue_name and the meta_address_* columns
    // accept NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `home_event_card` (`eventCardId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `starts` INTEGER NOT NULL, `ends` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventUrl` TEXT, `timezoneId` TEXT NOT NULL, `cover` TEXT, `online` INTEGER NOT NULL, `status` TEXT NOT NULL, `cacheKey` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `venue_name` TEXT, `pod_name` TEXT NOT NULL, `meta_address_country_long` TEXT, `meta_address_country_short` TEXT, `meta_address_city_long` TEXT, `meta_address_city_short` TEXT, `meta_address_state_long` TEXT, `meta_address_state_short` TEXT, `meta_address_postal_code_long` TEXT, `meta_address_postal_code_short` TEXT, `meta_address_neighborhoodlong` TEXT, `meta_address_neighborhoodshort` TEXT)")
  }
}
