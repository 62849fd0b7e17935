/*
 * Holds the venue and address strings of an event location as an immutable value that Moshi, Gson
 * and Android parceling can each produce. The JSON names equal the property names for both
 * libraries, and Moshi reads them through a generated adapter. Parceling writes all thirteen
 * strings in declaration order, and CREATOR reads them back in the same order.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * generateAdapter = true makes Moshi use EventCardLocationJsonAdapter rather than reflection;
 * every property is nullable, so any subset of keys is valid.
 */
@JsonClass(generateAdapter = true)
data class EventCardLocation(
        @field:Json(name = "venueCity") @SerializedName("venueCity") val venueCity: String?,
        @field:Json(name = "venueMapUrl") @SerializedName("venueMapUrl") val venueMapUrl: String?,
        @field:Json(name = "venueName") @SerializedName("venueName") val venueName: String?,
        @field:Json(name = "venueCountryCode") @SerializedName("venueCountryCode") val venueCountryCode: String?,
        @field:Json(name = "venueStateShort") @SerializedName("venueStateShort") val venueStateShort: String?,
        @field:Json(name = "neighborhoodShort") @SerializedName("neighborhoodShort") val neighborhoodShort: String?,
        @field:Json(name = "venueCityShort") @SerializedName("venueCityShort") val venueCityShort: String?,
        @field:Json(name = "venueGeoCoordinates") @SerializedName("venueGeoCoordinates") val venueGeoCoordinates: String?,
        @field:Json(name = "venueStateLong") @SerializedName("venueStateLong") val venueStateLong: String?,
        @field:Json(name = "venueUrl") @SerializedName("venueUrl") val venueUrl: String?,
        @field:Json(name = "neighborhoodLong") @SerializedName("neighborhoodLong") val neighborhoodLong: String?,
        @field:Json(name = "venueCityLong") @SerializedName("venueCityLong") val venueCityLong: String?,
        @field:Json(name = "venueAddress") @SerializedName("venueAddress") val venueAddress: String?
) : Parcelable {
    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in Creator.createFromParcel exactly, since a
     * Parcel carries no names; swapping two lines here would swap those fields after a round trip.
     * writeString accepts null, and readString returns it back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(venueCity)
        dest.writeString(venueMapUrl)
        dest.writeString(venueName)
        dest.writeString(venueCountryCode)
        dest.writeString(venueStateShort)
        dest.writeString(neighborhoodShort)
        dest.writeString(venueCityShort)
        dest.writeString(venueGeoCoordinates)
        dest.writeString(venueStateLong)
        dest.writeString(venueUrl)
        dest.writeString(neighborhoodLong)
        dest.writeString(venueCityLong)
        dest.writeString(venueAddress)
    }

    /**
     * Rebuilds an instance by reading the thirteen strings in the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<EventCardLocation> {
        override fun createFromParcel(parcel: Parcel): EventCardLocation {
            return EventCardLocation(
                    venueCity = parcel.readString(),
                    venueMapUrl = parcel.readString(),
                    venueName = parcel.readString(),
                    venueCountryCode = parcel.readString(),
                    venueStateShort = parcel.readString(),
                    neighborhoodShort = parcel.readString(),
                    venueCityShort = parcel.readString(),
                    venueGeoCoordinates = parcel.readString(),
                    venueStateLong = parcel.readString(),
                    venueUrl = parcel.readString(),
                    neighborhoodLong = parcel.readString(),
                    venueCityLong = parcel.readString(),
                    venueAddress = parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<EventCardLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventCardLocation> = Creator()
    }
}
