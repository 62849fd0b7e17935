/*
 * A Room row linking one event to a related event, cached with a creation time stored in the
 * relatedEventCreatedAt column.
 */
package com.caldaro.android.azuki.events.data

import android.text.format.DateUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.data.CacheEntry

@Entity(tableName = "related_event")
data class RelatedEvent(
    val eventId: String,
    val relatedEventId: String,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "relatedEventCreatedAt")
    override var createdAt: Long = System.currentTimeMillis()
) : CacheEntry() {

    /**
     * Seven days, that is 7 × 86,400,000 = 604,800,000 ms.
     */
    override val timeToLive: Long
        get() = 7 * DateUtils.DAY_IN_MILLIS

}
