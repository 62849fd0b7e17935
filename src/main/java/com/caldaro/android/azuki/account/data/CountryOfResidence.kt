/*
 * Holds a country id and label parsed by Gson, and sends them through a Parcel as the int first
 * and then the string. User reads a country inline from its own parcel, so this order must not
 * change.
 */
package com.caldaro.android.azuki.account.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CountryOfResidence(
    @SerializedName("id") val id: Int,
    @SerializedName("label") val label: String,
) : Parcelable {
    /**
     * label is non-null, so a null label in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryOfResidence> {
        override fun createFromParcel(parcel: Parcel): CountryOfResidence {
            return CountryOfResidence(parcel)
        }

        override fun newArray(size: Int): Array<CountryOfResidence?> {
            return arrayOfNulls(size)
        }
    }
}
