/*
 * Adds the payment_card table in the step from 20 to 21, without touching any other table.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CaldaroDatabase_AutoMigration_20_21_Impl : Migration(20, 21) {
    override fun migrate(connection: SQLiteConnection) {
        // AUTOINCREMENT means SQLite never reuses the id of a deleted card; every column except
        // status is NOT NULL here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `payment_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brand` TEXT NOT NULL, `expires` TEXT NOT NULL, `last4` TEXT NOT NULL, `type` TEXT NOT NULL, `stripePaymentMethodId` TEXT NOT NULL, `status` TEXT, `paymentCardCreatedAt` INTEGER NOT NULL)")
    }
}
