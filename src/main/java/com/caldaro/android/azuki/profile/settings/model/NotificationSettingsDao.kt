/*
 * Room access to the notification_settings table: one nullable read and a bulk delete, with
 * inserts inherited from BaseDao.
 */
package com.caldaro.android.azuki.profile.settings.model

import dao.BaseDao
import androidx.room.Dao
import androidx.room.Query
import com.caldaro.android.azuki.profile.settings.data.NotificationSettings

@Dao
abstract class NotificationSettingsDao: BaseDao<NotificationSettings>() {

    /**
     * The query has no filter, so it returns one row, or null when the table is empty.
     */
    @Query("SELECT * FROM notification_settings")
    abstract fun getNotificationSettings(): NotificationSettings?

    @Query("DELETE FROM notification_settings")
    abstract suspend fun deleteAll()

}
