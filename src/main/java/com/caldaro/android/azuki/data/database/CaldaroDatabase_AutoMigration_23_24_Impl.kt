/*
 * Rebuilds home_event_card in the step from 23 to 24 by creating a new table, copying all rows
 * into it, dropping the old table and renaming the new one into place. The order matters: the copy
 * needs both tables present, and the rename needs the old name freed. The copy names the same 24
 * columns on both sides, so the old table must have every one of them or the INSERT fails.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CaldaroDatabase_AutoMigration_23_24_Impl : Migration(23, 24) {
    override fun migrate(connection: SQLiteConnection) {
        // eventCardId is the AUTOINCREMENT key while eventId is a plain NOT NULL column with no
        // unique index, so more than one card can point to the same event; the venue_name and
        // meta_address_ columns may be null, but pod_name may not.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_home_event_card` (`eventCardId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `starts` INTEGER NOT NULL, `ends` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventUrl` TEXT, `timezoneId` TEXT NOT NULL, `cover` TEXT, `online` INTEGER NOT NULL, `status` TEXT, `cacheKey` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `venue_name` TEXT, `pod_name` TEXT NOT NULL, `meta_address_country_long` TEXT, `meta_address_country_short` TEXT, `meta_address_city_long` TEXT, `meta_address_city_short` TEXT, `meta_address_state_long` TEXT, `meta_address_state_short` TEXT, `meta_address_postal_code_long` TEXT, `meta_address_postal_code_short` TEXT, `meta_address_neighborhoodlong` TEXT, `meta_address_neighborhoodshort` TEXT)")
        // Carrying eventCardId across keeps each card's key unchanged. A copied row that breaks a
        // NOT NULL rule of the new table, such as a null pod_name, makes the whole statement fail.
        connection.execSQL("INSERT INTO `_new_home_event_card` (`eventCardId`,`eventId`,`starts`,`ends`,`name`,`eventUrl`,`timezoneId`,`cover`,`online`,`status`,`cacheKey`,`createdAt`,`venue_name`,`pod_name`,`meta_address_country_long`,`meta_address_country_short`,`meta_address_city_long`,`meta_address_city_short`,`meta_address_state_long`,`meta_address_state_short`,`meta_address_postal_code_long`,`meta_address_postal_code_short`,`meta_address_neighborhoodlong`,`meta_address_neighborhoodshort`) SELECT `eventCardId`,`eventId`,`starts`,`ends`,`name`,`eventUrl`,`timezoneId`,`cover`,`online`,`status`,`cacheKey`,`createdAt`,`venue_name`,`pod_name`,`meta_address_country_long`,`meta_address_country_short`,`meta_address_city_long`,`meta_address_city_short`,`meta_address_state_long`,`meta_address_state_short`,`meta_address_postal_code_long`,`meta_address_postal_code_short`,`meta_address_neighborhoodlong`,`meta_address_neighborhoodshort` FROM `home_event_card`")
        // Drop comes before rename; the other order would fail because home_event_card still
        // exists.
        connection.execSQL("DROP TABLE `home_event_card`")
        connection.execSQL("ALTER TABLE `_new_home_event_card` RENAME TO `home_event_card`")
    }
}
