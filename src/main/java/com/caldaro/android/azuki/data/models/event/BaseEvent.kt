/*
 * Gson-mapped event record that also serves as a cache entry living 600000 ms, and can be
 * parceled. Besides its data fields it offers three checks derived from them: a display name with
 * long whitespace runs turned into line breaks, whether the status is a cancellation, and whether
 * the numeric type is one of three listed codes.
 */
package com.caldaro.android.azuki.data.models.event

import app.data.CacheEntry

import android.os.Parcelable

import com.caldaro.android.azuki.data.models.pod.Owner

import java.util.Date

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a no-argument construction is possible. createdAt
 * defaults to the moment of construction, while PastEvent defaults it to 0.
 */
@Deprecated("")
@Parcelize
open class BaseEvent constructor(
    @field:SerializedName("id") var id: Int = 0,
    @field:SerializedName("name") var name: String = "",
    @field:SerializedName("resale_enabled") var resaleEnabled: Boolean = false,
    @field:SerializedName("status") var status: EventStatus = EventStatus.UNKNOWN,
    @field:SerializedName("organizer") var organizer: Owner = Owner(),
    @field:SerializedName("colorsync_enabled") var colorsyncEnabled: Boolean = false,
    @field:SerializedName("type") var type: Int = 0,
    @field:SerializedName("venue") var venue: Venue = Venue(),
    @field:SerializedName("is_online") var isOnline: Boolean = false,
    @field:SerializedName("ends") var endDate: Date? = null,
    @field:SerializedName("starts") var startDate: Date = Date(),
    @field:SerializedName("cover") var cover: String = "",
    @field:SerializedName("timezone_label") var timezoneLabel: String? = "",
    @field:SerializedName("timezone") var timezone: String? = "",
    @field:SerializedName("subtitle") var subtitle: String = "",
    @field:SerializedName("video_src") var videoSrc: String = "",
    @field:SerializedName("luwak_score") var luwakScore: Int = 0,
    override var createdAt: Long = System.currentTimeMillis()
) : CacheEntry(), Parcelable {

    /**
     * Only runs of three or more whitespace characters are replaced, each run by a single newline:
     * "A   B" becomes "A\nB", while "A  B" with two spaces stays as it is.
     */
    fun getFormattedName(): String {
        return name.replace("\\s{3,}".toRegex(), "\n")
    }

    /**
     * True only for CANCELED (code 20) and CANCELEDADMIN (code 21). Every other status, including
     * ONHOLD and DELETED, returns false.
     */
    fun isCanceled(): Boolean {
        return arrayOf(EventStatus.CANCELED, EventStatus.CANCELEDADMIN).contains(status)
    }

    /**
     * Compares type against exactly 50, 51 and 52. Any other value, including the default 0,
     * returns false.
     */
    fun hasSpecialType(): Boolean {
        return intArrayOf(50, 51, 52).contains(type)
    }

    // 10 minutes
    override val timeToLive get() = 600000L
}
