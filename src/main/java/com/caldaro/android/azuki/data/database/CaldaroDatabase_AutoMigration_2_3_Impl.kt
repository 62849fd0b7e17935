/*
 * Adds recent_keyword and recent_location in the step from 2 to 3, each followed by a unique
 * index, which can only be created once its table exists.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CaldaroDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_keyword` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        // The unique index lets a keyword be stored only once; inserting the same keyword again
        // conflicts with the existing row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_keyword_keyword` ON `recent_keyword` (`keyword`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_id` TEXT NOT NULL, `full_name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        // Likewise place_id is unique, so one place gives at most one row, however its full_name
        // differs.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_location_place_id` ON `recent_location` (`place_id`)")
    }
}
