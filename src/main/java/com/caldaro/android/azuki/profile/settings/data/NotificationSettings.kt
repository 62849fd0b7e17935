/*
 * Holds the user's four in-app notification switches, serving both as a Room row and as a Gson
 * payload, and gives CacheEntry a one-week lifetime.
 */
package com.caldaro.android.azuki.profile.settings.data

import app.data.CacheEntry
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "notification_settings")
data class NotificationSettings(
    @PrimaryKey(autoGenerate = false)
    val id: Int? = null,
    @SerializedName("orders")
    var ordersEnabled: Boolean? = null,
    @SerializedName("messages")
    var messagesEnabled: Boolean? = null,
    @SerializedName("recommendations")
    var recommendationsEnabled: Boolean? = null,
    @SerializedName("followedGroups")
    var followedGroupsEnabled: Boolean? = null,
    @Transient
    override var createdAt: Long = 0,
): CacheEntry() {

    override val timeToLive: Long get() {
        // one week in milliseconds
        return 604800000L
    }

}
