/*
 * Wraps an optional list of FollowingGroups so it can pass between Android components as a
 * Parcelable. writeToParcel and createFromParcel must stay in step: a presence flag, then the
 * count, then each element written by FollowingGroups itself. Equality and hashing depend only on
 * the list, and two absent lists count as equal.
 */
package com.caldaro.android.azuki.group.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FollowingGroupResponse(
    @Json(name = "followingGroups")
    val followingGroups: List<FollowingGroups>?,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<FollowingGroupResponse> {
        override fun createFromParcel(parcel: Parcel): FollowingGroupResponse {
            // A leading 0 marks a null list, which stays distinct from an empty list written as 1
            // followed by a size of 0.
            val followingGroups = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<FollowingGroups>(size)
                // Each element consumes its own span of the parcel, so elements must be read in
                // the order they were written.
                for (i in 0 until size) {
                    list.add(FollowingGroups.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return FollowingGroupResponse(
                followingGroups,
            )
        }

        override fun newArray(size: Int): Array<FollowingGroupResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowingGroupResponse) return false

        if (followingGroups != other.followingGroups) return false

        return true
    }

    override fun hashCode(): Int {
        return followingGroups?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FollowingGroupResponse(followingGroups=$followingGroups)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list is captured once in a local so the null check and the loop see the same
        // reference.
        val groups = followingGroups
        if (groups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groups.size)
            for (group in groups) {
                group.writeToParcel(dest, flags)
            }
        }
    }
}
