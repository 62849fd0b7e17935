package com.caldaro.android.azuki.profile.settings.data

import E8.CacheEntry
import androidx.room.Entity
import androidx.room.PrimaryKey
import r7.c_2

@Entity(tableName = "notification_settings")
data class NotificationSettings(
    @PrimaryKey(autoGenerate = false)
    val id: Int? = null,
    @c_2("orders")
    var ordersEnabled: Boolean? = null,
    @c_2("messages")
    var messagesEnabled: Boolean? = null,
    @c_2("recommendations")
    var recommendationsEnabled: Boolean? = null,
    @c_2("followedGroups")
    var followedGroupsEnabled: Boolean? = null,
    @Transient
    override var createdAt: Long = 0,
): CacheEntry() {

    /**
     * 7 days × 86,400,000 ms per day = 604,800,000 ms.
     */
    override fun getTimeToLive(): Long {
        // one week in milliseconds
        return 604800000L
    }

}
