package com.caldaro.android.azuki.data.models.event

import cache.CacheableModel

import android.os.Parcelable

import com.caldaro.android.azuki.data.models.pod.Owner

import java.util.Date

import kotlinx.parcelize.Parcelize

import r7.c_2

/**
 * Every parameter has a default, so a no-argument constructor exists; createdAt and startDate
 * default to the time of construction.
 */
@Deprecated("")
@Parcelize
open class BaseEvent constructor(
    @field:c_2("id") var id: Int = 0,
    @field:c_2("name") var name: String = "",
    @field:c_2("resale_enabled") var resaleEnabled: Boolean = false,
    @field:c_2("status") var status: EventStatus = EventStatus.UNKNOWN,
    @field:c_2("organizer") var organizer: Owner = Owner(),
    @field:c_2("colorsync_enabled") var colorsyncEnabled: Boolean = false,
    @field:c_2("type") var type: Int = 0,
    @field:c_2("venue") var venue: Venue = Venue(),
    @field:c_2("is_online") var isOnline: Boolean = false,
    @field:c_2("ends") var endDate: Date? = null,
    @field:c_2("starts") var startDate: Date = Date(),
    @field:c_2("cover") var cover: String = "",
    @field:c_2("timezone_label") var timezoneLabel: String? = "",
    @field:c_2("timezone") var timezone: String? = "",
    @field:c_2("subtitle") var subtitle: String = "",
    @field:c_2("video_src") var videoSrc: String = "",
    @field:c_2("luwak_score") var luwakScore: Int = 0,
    override var createdAt: Long = System.currentTimeMillis()
) : CacheableModel(), Parcelable {

    fun getFormattedName(): String {
        // Only runs of three or more whitespace characters become one newline: "A   B" becomes
        // "A\nB", while "A  B" stays.
        return name.replace("\\s{3,}".toRegex(), "\n")
    }

    /**
     * Both cancel states count; ONHOLD and DELETED do not.
     */
    fun isCanceled(): Boolean {
        return arrayOf(EventStatus.CANCELED, EventStatus.CANCELEDADMIN).contains(status)
    }

    fun hasSpecialType(): Boolean {
        // Only type values 50, 51 and 52 match; the default 0 returns false.
        return intArrayOf(50, 51, 52).contains(type)
    }

    // 10 minutes
    override fun getTimeToLive() = 600000L
}
