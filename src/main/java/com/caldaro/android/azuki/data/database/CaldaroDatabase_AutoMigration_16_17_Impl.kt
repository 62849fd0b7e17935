/*
 * Upgrades the database from schema version 16 to 17 by creating an empty module table keyed on
 * id, where only sortOrder may be NULL. IF NOT EXISTS skips creation when the table already
 * exists.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class CaldaroDatabase_AutoMigration_16_17_Impl : Migration(16, 17) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `module` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `sortOrder` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
