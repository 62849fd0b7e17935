/*
 * Upgrades a Room database from schema version 12 to 13 by adding nullable columns to the existing
 * eventV2 and event_card tables, so current rows are kept. Each statement adds exactly one column,
 * because SQLite's ADD COLUMN accepts only one column per ALTER TABLE.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Schema diff 12 → 13:
 * - eventV2: +16 nullable columns
 * - event_card: +3 nullable columns (externalTicketingUrl, details_shortUrl,
 *   listingOptions_isRestrictedEventType)
 */
internal class CaldaroDatabase_AutoMigration_12_13_Impl : Migration(12, 13) {
    /**
     * Runs nineteen statements in order: sixteen on eventV2, then three on event_card. If one
     * fails, for example because a column of that name already exists, SQLite raises an error and
     * the later statements never run.
     */
    override fun migrate(connection: SQLiteConnection) {
        // With DEFAULT NULL, existing eventV2 rows read NULL in each new column until they are
        // written. SQLite would reject an added NOT NULL column that has no non-null default.
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `streamingService` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `externalTicketingUrl` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `locationSettings_venueCity` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `locationSettings_venueStateShort` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `locationSettings_venueCityLong` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `locationSettings_venueCityShort` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `locationSettings_venueStateLong` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `locationSettings_neighborhoodShort` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `locationSettings_neighborhoodLong` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `locationSettings_venueCountryCode` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `surveyForms_id` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `surveyForms_name` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `tokenGatingOptions_enabled` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `tokenGatingOptions_claimLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `details_shortUrl` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `eventV2` ADD COLUMN `listingOptions_isRestrictedEventType` INTEGER DEFAULT NULL")

        // event_card gets three of the column names just added to eventV2, with the same types and
        // NULL defaults, so both tables can hold these values in matching columns.
        connection.execSQL("ALTER TABLE `event_card` ADD COLUMN `externalTicketingUrl` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `event_card` ADD COLUMN `details_shortUrl` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `event_card` ADD COLUMN `listingOptions_isRestrictedEventType` INTEGER DEFAULT NULL")
    }
}
