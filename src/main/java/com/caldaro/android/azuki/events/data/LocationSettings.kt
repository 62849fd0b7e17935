/*
 * Holds the venue and address details of an event location as a Parcelable value, with a Gson key
 * name on each property. writeToParcel writes fourteen values and the CREATOR reads them back in
 * the same order, so those two lists must change together. equals, hashCode and toString each
 * cover the same fields, so a field added to the constructor also has to be added to each of them.
 * venueName is the only String property that is not nullable.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Four properties are var: venueName, venueAddress, venueGeoCoordinates and venueCountryCode. They
 * can be reassigned after construction, and because they feed equals and hashCode, reassigning one
 * changes both results.
 */
class LocationSettings(
    @SerializedName("venueMapUrl")
    val venueMapUrl: String?,
    @SerializedName("isManualAddress")
    private val _isManualAddress: Boolean,
    @SerializedName("venueName")
    var venueName: String,
    @SerializedName("venueUrl")
    val venueUrl: String?,
    @SerializedName("venueAddress")
    var venueAddress: String?,
    @SerializedName("venueCity")
    val venueCity: String?,
    @SerializedName("venueGeoCoordinates")
    var venueGeoCoordinates: String?,
    @SerializedName("venueStateShort")
    val venueStateShort: String?,
    @SerializedName("venueCityLong")
    val venueCityLong: String?,
    @SerializedName("venueCityShort")
    val venueCityShort: String?,
    @SerializedName("venueStateLong")
    val venueStateLong: String?,
    @SerializedName("neighborhoodShort")
    val neighborhoodShort: String?,
    @SerializedName("neighborhoodLong")
    val neighborhoodLong: String?,
    @SerializedName("venueCountryCode")
    var venueCountryCode: String?
) : Parcelable {
    /**
     * Exposes the constructor's flag read-only. The backing value has no setter, so it keeps
     * whatever value it was constructed or deserialized with.
     */
    val isManualAddress: Boolean
        get() = _isManualAddress

    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Compares every one of the fourteen constructor values, including the private flag. Two
        // instances read from identical JSON or from the same parcel compare equal.
        if (this === other) return true
        if (other !is LocationSettings) return false

        if (venueMapUrl != other.venueMapUrl) return false
        if (_isManualAddress != other._isManualAddress) return false
        if (venueName != other.venueName) return false
        if (venueUrl != other.venueUrl) return false
        if (venueAddress != other.venueAddress) return false
        if (venueCity != other.venueCity) return false
        if (venueGeoCoordinates != other.venueGeoCoordinates) return false
        if (venueStateShort != other.venueStateShort) return false
        if (venueCityLong != other.venueCityLong) return false
        if (venueCityShort != other.venueCityShort) return false
        if (venueStateLong != other.venueStateLong) return false
        if (neighborhoodShort != other.neighborhoodShort) return false
        if (neighborhoodLong != other.neighborhoodLong) return false
        if (venueCountryCode != other.venueCountryCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from venueMapUrl's hash, or 0 when it is null, then folds in each further field
        // as 31 * result + hash, with null counting as 0. For example, with venueMapUrl null and
        // the flag true, the first two steps give 0 and then 31 * 0 + 1231 = 1231.
        var result = venueMapUrl?.hashCode() ?: 0
        result = 31 * result + _isManualAddress.hashCode()
        result = 31 * result + venueName.hashCode()
        result = 31 * result + (venueUrl?.hashCode() ?: 0)
        result = 31 * result + (venueAddress?.hashCode() ?: 0)
        result = 31 * result + (venueCity?.hashCode() ?: 0)
        result = 31 * result + (venueGeoCoordinates?.hashCode() ?: 0)
        result = 31 * result + (venueStateShort?.hashCode() ?: 0)
        result = 31 * result + (venueCityLong?.hashCode() ?: 0)
        result = 31 * result + (venueCityShort?.hashCode() ?: 0)
        result = 31 * result + (venueStateLong?.hashCode() ?: 0)
        result = 31 * result + (neighborhoodShort?.hashCode() ?: 0)
        result = 31 * result + (neighborhoodLong?.hashCode() ?: 0)
        result = 31 * result + (venueCountryCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints every field, showing null values as the text null, and labels the private flag as
        // isManualAddress.
        return "LocationSettings(" +
                "venueMapUrl=$venueMapUrl" +
                ", isManualAddress=$_isManualAddress" +
                ", venueName=$venueName" +
                ", venueUrl=$venueUrl" +
                ", venueAddress=$venueAddress" +
                ", venueCity=$venueCity" +
                ", venueGeoCoordinates=$venueGeoCoordinates" +
                ", venueStateShort=$venueStateShort" +
                ", venueCityLong=$venueCityLong" +
                ", venueCityShort=$venueCityShort" +
                ", venueStateLong=$venueStateLong" +
                ", neighborhoodShort=$neighborhoodShort" +
                ", neighborhoodLong=$neighborhoodLong" +
                ", venueCountryCode=$venueCountryCode" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the parcel layout. createFromParcel reads the same fields in exactly this
        // order, and any mismatch shifts every later value into the wrong property.
        dest.writeString(venueMapUrl)
        // The flag is written as an int, 1 for true and 0 for false, which matches the readInt()
        // != 0 check in createFromParcel.
        dest.writeInt(if (_isManualAddress) 1 else 0)
        dest.writeString(venueName)
        dest.writeString(venueUrl)
        dest.writeString(venueAddress)
        dest.writeString(venueCity)
        dest.writeString(venueGeoCoordinates)
        dest.writeString(venueStateShort)
        dest.writeString(venueCityLong)
        dest.writeString(venueCityShort)
        dest.writeString(venueStateLong)
        dest.writeString(neighborhoodShort)
        dest.writeString(neighborhoodLong)
        dest.writeString(venueCountryCode)
    }

    companion object CREATOR : Parcelable.Creator<LocationSettings> {
        override fun createFromParcel(parcel: Parcel): LocationSettings {
            // Reads values back in the order writeToParcel wrote them. venueName uses !!, so a
            // parcel carrying null in that slot throws NullPointerException instead of building an
            // instance.
            return LocationSettings(
                venueMapUrl = parcel.readString(),
                _isManualAddress = parcel.readInt() != 0,
                venueName = parcel.readString()!!,
                venueUrl = parcel.readString(),
                venueAddress = parcel.readString(),
                venueCity = parcel.readString(),
                venueGeoCoordinates = parcel.readString(),
                venueStateShort = parcel.readString(),
                venueCityLong = parcel.readString(),
                venueCityShort = parcel.readString(),
                venueStateLong = parcel.readString(),
                neighborhoodShort = parcel.readString(),
                neighborhoodLong = parcel.readString(),
                venueCountryCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LocationSettings?> {
            // Returns an array of nulls of the requested size for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
