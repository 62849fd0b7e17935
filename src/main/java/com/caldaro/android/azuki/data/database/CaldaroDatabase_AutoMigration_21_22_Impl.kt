/*
 * Makes payment_card.brand nullable in the step from 21 to 22 by rebuilding the table, since
 * SQLite's ALTER TABLE can't change a column's NOT NULL rule.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CaldaroDatabase_AutoMigration_21_22_Impl : Migration(21, 22) {
    override fun migrate(connection: SQLiteConnection) {
        // Same columns as the existing table, except that brand loses its NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_payment_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brand` TEXT, `expires` TEXT NOT NULL, `last4` TEXT NOT NULL, `type` TEXT NOT NULL, `stripePaymentMethodId` TEXT NOT NULL, `status` TEXT, `paymentCardCreatedAt` INTEGER NOT NULL)")
        // Copies every row along with its id, so each card keeps the same id after the rename.
        connection.execSQL("INSERT INTO `_new_payment_card` (`id`,`brand`,`expires`,`last4`,`type`,`stripePaymentMethodId`,`status`,`paymentCardCreatedAt`) SELECT `id`,`brand`,`expires`,`last4`,`type`,`stripePaymentMethodId`,`status`,`paymentCardCreatedAt` FROM `payment_card`")
        // The old table must be dropped before the rename, because its name stays taken until
        // then.
        connection.execSQL("DROP TABLE `payment_card`")
        connection.execSQL("ALTER TABLE `_new_payment_card` RENAME TO `payment_card`")
    }
}
