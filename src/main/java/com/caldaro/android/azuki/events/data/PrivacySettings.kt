/*
 * Event privacy options with Gson field names and a hand-written Parcelable that writes score,
 * type and password in that order.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrivacySettings(
    @SerializedName("luwakScore")
    val luwakScore: Int,

    @SerializedName("type")
    var type: PrivacyType,

    @SerializedName("password")
    val password: String?

) : Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(luwakScore)
        // The enum is stored by its constant name, and valueOf in createFromParcel restores it; a
        // name matching no constant throws IllegalArgumentException.
        dest.writeString(type.name)
        dest.writeString(password)

    }

    companion object CREATOR : Parcelable.Creator<PrivacySettings> {

        override fun createFromParcel(parcel: Parcel): PrivacySettings {
            return PrivacySettings(parcel.readInt(), PrivacyType.valueOf(parcel.readString()!!), parcel.readString())
        }

        override fun newArray(size: Int): Array<PrivacySettings?> {
            return arrayOfNulls(size)
        }
    }
}
