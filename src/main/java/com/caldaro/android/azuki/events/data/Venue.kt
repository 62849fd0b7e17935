/*
 * Describes where an event takes place as a name plus three LocationDetails parts, readable by
 * Gson and parcelable. The parcel layout is state, name, city, neighborhood in that order. Each
 * LocationDetails is written by its own writeToParcel and read back by its CREATOR, so both
 * methods must keep that order.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Venue(
    @field:SerializedName("state")
    val state: LocationDetails = LocationDetails(),
    @field:SerializedName("name")
    var name: String = "",
    @field:SerializedName("city")
    var city: LocationDetails = LocationDetails(),
    @field:SerializedName("neighborhood")
    var neighborhood: LocationDetails = LocationDetails()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Venue> {
            override fun createFromParcel(parcel: Parcel) = Venue(
                state = LocationDetails.CREATOR.createFromParcel(parcel),
                name = parcel.readString()!!,
                city = LocationDetails.CREATOR.createFromParcel(parcel),
                neighborhood = LocationDetails.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Venue>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        state.writeToParcel(parcel, flags)
        parcel.writeString(name)
        city.writeToParcel(parcel, flags)
        neighborhood.writeToParcel(parcel, flags)
    }
}
