package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * Kept so that a version 4 database still has a step to 5 and later.
 */
class CaldaroDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        // No SQL needs to run for this version step.
    }
}
