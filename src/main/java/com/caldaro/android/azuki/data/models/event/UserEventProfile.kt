/*
 * A Room row recording how many of an event's tickets or places a user holds. It is a cache entry
 * that expires seven days after its creation time.
 */
package com.caldaro.android.azuki.data.models.event

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import app.data.CacheEntry

import com.google.gson.annotations.SerializedName

import java.util.concurrent.TimeUnit

@Entity(
        tableName = "user_event_profile"
)
/**
 * profileId and createdAt have no SerializedName, so Gson matches them by their Kotlin names. With
 * autoGenerate, a profileId of 0 lets Room assign the key on insert.
 */
data class UserEventProfile (
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "profile_id", defaultValue = "0")
        val profileId: Int,
        @SerializedName("event_id")
        @ColumnInfo(name = "event_id")
        val eventId: Int,

        @SerializedName("quantity")
        val quantity: Int,

        @ColumnInfo(name = "userEventProfileCreatedAt")
        override var createdAt: Long
) : CacheEntry() {
        /**
         * Seven days is 604,800,000 ms.
         */
        override val timeToLive: Long
        get() = TimeUnit.DAYS.toMillis(7)
}
