/*
 * Pairs a numeric group id with a name that Moshi or Gson read under the keys id and name. It is
 * Parcelable, and both parcel methods handle id before name.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class Group(
    @field:Json(name = "id")
    @SerializedName("id")
    val id: Int,

    @field:Json(name = "name")
    @SerializedName("name")
    var name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Group> {

        /**
         * The non-null assert on name holds because writeToParcel writes only the non-null name
         * field. EventHosting reads a Group through this method after checking its presence flag.
         */
        override fun createFromParcel(parcel: Parcel): Group {
            return Group(
                id = parcel.readInt(),
                name = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }
}
