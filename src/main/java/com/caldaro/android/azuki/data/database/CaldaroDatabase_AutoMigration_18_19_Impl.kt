/*
 * Upgrades schema version 18 to 19 by rebuilding the module table with the column definitions
 * shown while keeping its rows. SQLite cannot change column constraints in place, so the table is
 * recreated, filled and then swapped in.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// Schema version: 19
class CaldaroDatabase_AutoMigration_18_19_Impl : Migration(18, 19) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_module` (`id` INTEGER NOT NULL, `type` TEXT, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `sortOrder` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // Copies every row from the old table. A NULL in name, url, countryCode or createdAt, or a
    // duplicate id, makes this INSERT fail.
    connection.execSQL("INSERT INTO `_new_module` (`id`,`type`,`name`,`url`,`countryCode`,`sortOrder`,`createdAt`) SELECT `id`,`type`,`name`,`url`,`countryCode`,`sortOrder`,`createdAt` FROM `module`")
    // The old table is dropped only after the copy so no rows are lost. The new table then takes
    // the old name so queries against module keep working.
    connection.execSQL("DROP TABLE `module`")
    connection.execSQL("ALTER TABLE `_new_module` RENAME TO `module`")
  }
}
