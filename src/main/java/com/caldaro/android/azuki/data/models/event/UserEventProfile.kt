package com.caldaro.android.azuki.data.models.event

import androidx.room.Entity
import androidx.room.Index

import app.data.CacheEntry

import com.google.gson.annotations.SerializedName

import java.util.concurrent.TimeUnit

/**
 * One row per profile and event pair.
 */
@Entity(
        tableName = "cachedUserEventProfiles",
        primaryKeys = ["profileId", "eventId"],
        indices = [
            Index("profileId"),
            Index("eventId"),
        ]
)
data class UserEventProfile (
        val profileId: Int,
        @SerializedName("event_id")
        val eventId: Int,

        @SerializedName("quantity")
        val quantity: Int,

        override var createdAt: Long
) : CacheEntry() {
        /**
         * 7 days, that is 604,800,000 ms; createdAt has no default and must be given.
         */
        override val timeToLive: Long
        get() = TimeUnit.DAYS.toMillis(7)
}
