/*
 * Represents one followed group, with an optional owner and stats, that Moshi can decode, that
 * acts as a CacheEntry and that can pass through a Parcel. Constructor defaults cover every field.
 * createdAt defaults to the time of construction, and timeToLive reports one week, both overriding
 * CacheEntry members. The Parcel methods mirror each other field for field, with a 0/1 flag before
 * each nullable nested object.
 */
package com.caldaro.android.azuki.group.data

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import app.data.CacheEntry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FollowingGroups(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "logo")
    val logo: String? = "",
    @Json(name = "cover")
    val cover: String? = "",
    @Json(name = "owner")
    var owner: Owner? = null,
    @Json(name = "stats")
    var stats: GroupStats? = null,
    override var createdAt: Long = System.currentTimeMillis(),
): CacheEntry(), Parcelable {
    override val timeToLive: Long
        get() = DateUtils.WEEK_IN_MILLIS

    companion object CREATOR : Parcelable.Creator<FollowingGroups> {
        override fun createFromParcel(parcel: Parcel): FollowingGroups {
            // Arguments are read in exactly the order writeToParcel writes them. name uses !!
            // because it is always written non-null, while logo and cover may be null.
            return FollowingGroups(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Owner.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<GroupStats>().createFromParcel(parcel),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FollowingGroups?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowingGroups) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (logo != other.logo) return false
        if (cover != other.cover) return false
        if (owner != other.owner) return false
        if (stats != other.stats) return false
        // createdAt takes part in equality, so the same group data created at different times is
        // not equal.
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (stats?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowingGroups(id=$id, name=$name, logo=$logo, cover=$cover, owner=$owner, stats=$stats, createdAt=$createdAt)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(logo)
        dest.writeString(cover)
        // The flag precedes the object so createFromParcel knows whether to read an Owner. Without
        // it, every later field would be read out of alignment.
        dest.writeInt(if (owner == null) 0 else 1)
        if (owner != null) {
            owner?.writeToParcel(dest, flags)
        }
        dest.writeInt(if (stats == null) 0 else 1)
        if (stats != null) {
            stats?.writeToParcel(dest, flags)
        }
        dest.writeLong(createdAt)
    }
}
