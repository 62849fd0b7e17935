/*
 * Holds the basic account fields that Gson reads from JSON through the serialized names, and
 * copies them into and out of an Android Parcel. The parcel constructor must read the seven
 * strings in the same order writeToParcel writes them. The class is open so User can parcel its
 * own fields first and these after them.
 */
package com.caldaro.android.azuki.account.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class BaseUser(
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
    var avatarLarge: String? = null,
) : Parcelable {
    /**
     * id and nickname are forced non-null, so a parcel with null in either of the first two slots
     * throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Returns avatarLarge only when it is set and not blank; for example, avatarLarge " " falls
     * back to avatar, which may itself be null.
     */
    fun getLargeOrSmallAvatar() =
        if (avatarLarge?.isBlank() == false) avatarLarge else avatar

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
     * Named CREATOR so the class exposes the static CREATOR field that Android looks up to rebuild
     * a BaseUser.
     */
    companion object CREATOR : Parcelable.Creator<BaseUser> {
        override fun createFromParcel(parcel: Parcel): BaseUser {
            return BaseUser(parcel)
        }

        override fun newArray(size: Int): Array<BaseUser?> {
            return arrayOfNulls(size)
        }
    }
}
