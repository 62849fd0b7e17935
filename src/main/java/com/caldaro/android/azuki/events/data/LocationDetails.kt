/*
 * Holds a long and a short text form of a location. Gson reads the two forms under the keys "long"
 * and "short", and the object is passed between components as a Parcelable. Equality, hashing and
 * toString use both strings. Because both fields are mutable vars, changing either one after the
 * object has been placed in a hash-based collection changes its hash code.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LocationDetails(
    @SerializedName("long")
    var long: String = "",
    @SerializedName("short")
    var short: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationDetails) return false
        if (long != other.long) return false
        if (short != other.short) return false

        return true
    }

    override fun hashCode(): Int {
        var result = long.hashCode()
        // Example: the hash is 31 times the hash of long, plus the hash of short, so swapping the
        // two strings usually gives a different hash.
        result = 31 * result + short.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationDetails(long=$long, short=$short)"
    }

    /**
     * The write order is long then short, and Creator reads the two strings in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(long)
        dest.writeString(short)
    }

    class Creator : Parcelable.Creator<LocationDetails> {
        /**
         * The !! assumes both strings were written non-null, which writeToParcel ensures because
         * the fields are non-null; a parcel holding null here throws.
         */
        override fun createFromParcel(parcel: Parcel) = LocationDetails(
            long = parcel.readString()!!,
            short = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<LocationDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationDetails> = Creator()
    }
}
