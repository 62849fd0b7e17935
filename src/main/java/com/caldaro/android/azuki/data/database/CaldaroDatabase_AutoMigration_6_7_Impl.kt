/*
 * Adds a follower column to user_pod_profile in the step from 6 to 7 with a plain ALTER TABLE,
 * without rebuilding the table.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CaldaroDatabase_AutoMigration_6_7_Impl : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        // NOT NULL needs the DEFAULT 0 here, which also gives rows already in the table a value of
        // 0.
        connection.execSQL("ALTER TABLE `user_pod_profile` ADD COLUMN `follower` INTEGER NOT NULL DEFAULT 0")
    }
}
