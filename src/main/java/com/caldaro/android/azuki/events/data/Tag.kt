/*
 * Describes a tag with an id, country id, name and type code, readable by both Gson and Moshi.
 * Moshi's generated TagJsonAdapter applies the CATEGORY default when typeCode is absent from the
 * JSON. In a Parcel the tag is written as four strings, with the type code stored by enum name.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class Tag(
    @Json(name = "id")
    @SerializedName("id")
    val id: String,

    @Json(name = "countryId")
    @SerializedName("countryId")
    val countryId: String,

    @Json(name = "name")
    @SerializedName("name")
    val name: String,

    @Json(name = "typeCode")
    @SerializedName("typeCode")
    val typeCode: TagTypeCode = TagTypeCode.CATEGORY
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(countryId)
        writeString(name)
        writeString(typeCode.name)
    }

    class Creator : Parcelable.Creator<Tag> {
        /**
         * Every string must be present: a null fails the !! check, and an unknown type name makes
         * valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            Tag(
                id = readString()!!,
                countryId = readString()!!,
                name = readString()!!,
                typeCode = TagTypeCode.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = Creator()
    }
}
