/*
 * Holds an event's description, subtitle, cover image URL, subdomain and long and short URLs.
 * Moshi and Gson both read it from JSON under the same key names, and Android components can pass
 * it as a Parcelable. writeToParcel and the private Parcel constructor must agree on field order,
 * and CREATOR sends every read through that constructor.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class EventDetails(
    @field:Json(name = "description")
    @SerializedName("description")
    var description: String ="",

    @field:Json(name = "subtitle")
    @SerializedName("subtitle")
    val subtitle: String? = null,

    @field:Json(name = "coverUrl")
    @SerializedName("coverUrl")
    val coverUrl: String? = null,

    @field:Json(name = "subdomain")
    @SerializedName("subdomain")
    val subdomain: String? = null,

    @field:Json(name = "longUrl")
    @SerializedName("longUrl")
    val longUrl: String = "",

    @field:Json(name = "shortUrl")
    @SerializedName("shortUrl")
    val shortUrl: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventDetails> = object : Parcelable.Creator<EventDetails> {
            override fun createFromParcel(parcel: Parcel): EventDetails {
                return EventDetails(parcel)
            }

            override fun newArray(size: Int): Array<EventDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the six strings in the same order writeToParcel writes them. The non-null asserts on
     * description and longUrl hold because both fields are non-null, so they are never written as
     * null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(subtitle)
        parcel.writeString(coverUrl)
        parcel.writeString(subdomain)
        parcel.writeString(longUrl)
        parcel.writeString(shortUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
