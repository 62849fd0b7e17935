/*
 * Models a user profile that Gson fills from JSON, with id and nickname defaulting to empty
 * strings and the other fields nullable. It chooses an avatar URL for display. It parcels all
 * seven strings in declaration order and reads them back in that same order.
 */
package com.caldaro.android.azuki.data.models.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class User(
        @SerializedName("id")
        var id: String = "",

        @SerializedName("nickname")
        var nickname: String = "",

        @SerializedName("fullname")
        var fullname: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("url")
        var url: String? = null,

        @SerializedName("avatar")
        var avatar: String? = null,

        @SerializedName("avatar_large")
        var avatarLarge: String? = null
) : Parcelable {
    /**
     * Prefers avatarLarge unless it is null, empty or whitespace. For example, avatarLarge " "
     * with avatar "a.png" returns "a.png". The result is null when avatarLarge is unusable and
     * avatar is null.
     */
    fun getLargeOrSmallAvatar() : String? {
        return if (!avatarLarge.isNullOrBlank()) avatarLarge else avatar
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(nickname)
        parcel.writeString(fullname)
        parcel.writeString(email)
        parcel.writeString(url)
        parcel.writeString(avatar)
        parcel.writeString(avatarLarge)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable mechanism requires.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // The non-null assertions on id and nickname hold because writeToParcel always writes
            // those non-nullable properties first. The five nullable strings may come back null.
            return User(
                   parcel.readString()!!,
                   parcel.readString()!!,
                   parcel.readString(),
                   parcel.readString(),
                   parcel.readString(),
                   parcel.readString(),
                   parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
