/*
 * Carries miscellaneous event options as a data class, so equals, hashCode and toString come from
 * the four constructor values. Every parameter has a default, which lets the Moshi adapter fill in
 * any keys missing from the JSON.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class MiscSettings constructor(
    @Json(name = "ticketMode")
    @SerializedName(value = "ticketMode")
    val ticketMode: Int = 0,
    @Json(name = "videoSource")
    @SerializedName(value = "videoSource")
    val videoSource: String? = null,
    @Json(name = "eventAdHtml")
    @SerializedName(value = "eventAdHtml")
    val eventAdHtml: String? = null,
    @SerializedName(value = "hasAiCoverImage")
    val hasAiCoverImage: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes ticketMode, videoSource and eventAdHtml, then the flag as 1 or 0.
        // createFromParcel reads them in this same order.
        dest.writeInt(ticketMode)
        dest.writeString(videoSource)
        dest.writeString(eventAdHtml)
        dest.writeInt(if (hasAiCoverImage) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MiscSettings> {
        override fun createFromParcel(parcel: Parcel): MiscSettings {
            // Reading in any other order than writeToParcel's would assign values to the wrong
            // properties.
            return MiscSettings(
                ticketMode = parcel.readInt(),
                videoSource = parcel.readString(),
                eventAdHtml = parcel.readString(),
                hasAiCoverImage = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MiscSettings?> {
            return arrayOfNulls(size)
        }
    }
}
