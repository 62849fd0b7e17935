/*
 * Describes a pod owner, which Gson fills from JSON and which is passed between components as a
 * Parcelable. writeToParcel and the creator must keep the same field order, because Parcel values
 * carry no names: id first, then nickname, url, avatar and avatarLarge.
 */
package com.caldaro.android.azuki.data.models.pod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Owner @JvmOverloads constructor(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("avatar_large")
    val avatarLarge: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nickname)
        parcel.writeString(url)
        parcel.writeString(avatar)
        parcel.writeString(avatarLarge)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Owner> {
            override fun createFromParcel(parcel: Parcel): Owner {
                return Owner(
                    id = parcel.readInt(),
                    nickname = parcel.readString(),
                    url = parcel.readString(),
                    avatar = parcel.readString(),
                    avatarLarge = parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Owner>(size)
        }
    }
}
