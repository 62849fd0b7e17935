/*
 * Creates recently_viewed_event in the step from 25 to 26; nothing else changes.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CaldaroDatabase_AutoMigration_25_26_Impl : Migration(25, 26) {
    override fun migrate(connection: SQLiteConnection) {
        // Keyed by eventId, so an event has at most one row and a second insert with the same
        // eventId conflicts with the existing one; the venue_name, pod_name and meta_address_
        // columns follow the same layout as home_event_card, with pod_name again NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recently_viewed_event` (`eventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `timezoneId` TEXT NOT NULL, `cover` TEXT, `isOnline` INTEGER NOT NULL, `eventStatus` TEXT, `salesCutoffUtc` INTEGER, `viewedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `venue_name` TEXT, `pod_name` TEXT NOT NULL, `meta_address_country_long` TEXT, `meta_address_country_short` TEXT, `meta_address_city_long` TEXT, `meta_address_city_short` TEXT, `meta_address_state_long` TEXT, `meta_address_state_short` TEXT, `meta_address_postal_code_long` TEXT, `meta_address_postal_code_short` TEXT, `meta_address_neighborhoodlong` TEXT, `meta_address_neighborhoodshort` TEXT, PRIMARY KEY(`eventId`))")
    }
}
