/*
 * Caches the user's roles in one group, keyed by group id, with a seven-day time to live from
 * CacheEntry. member, admin, owner and follower are columns read from JSON. isHost and isMember
 * derive from them. The two @Ignore flags live only in memory and start false whenever an instance
 * is built.
 */
package com.caldaro.android.azuki.data.models.pod

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.data.CacheEntry
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

/**
 * The signed-in user's standing in a group (user_pod_profile), cached per group id.
 */
@Entity(tableName = "user_pod_profile")
data class UserPodProfile(
    @PrimaryKey
    @ColumnInfo(name = "pod_id")
    var podId: Int = 0,
    @SerializedName("member")
    var member: Boolean = false,
    @SerializedName("admin")
    var admin: Boolean = false,
    @SerializedName("owner")
    var owner: Boolean = false,
    @SerializedName("follower")
    @ColumnInfo(defaultValue = "0")
    var follower: Boolean = false,
    override var createdAt: Long = System.currentTimeMillis()
) : CacheEntry() {

    /**
     * Seven days converts to 604,800,000 ms.
     */
    override val timeToLive: Long
        get() = TimeUnit.DAYS.toMillis(7)

    /** Hosts the pod: its owner or an admin. */
    val isHost: Boolean
        get() = owner || admin

    /**
     * Mirrors member alone: an owner, admin or follower without the member flag is not a member
     * here.
     */
    val isMember: Boolean
        get() = member

    /** The group hides its events from this user (the pod page then shows no follow action). */
    @Ignore
    var isHiddenEvents: Boolean = false

    /** The group page hides its follow action for this user. */
    @Ignore
    var isFollowActionHidden: Boolean = false
}
