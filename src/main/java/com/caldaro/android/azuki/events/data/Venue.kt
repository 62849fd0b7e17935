package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable

import r7.c_2

data class Venue(
    @field:c_2("state")
    val state: LocationDetails = LocationDetails(),
    @field:c_2("name")
    var name: String = "",
    @field:c_2("city")
    var city: LocationDetails = LocationDetails(),
    @field:c_2("neighborhood")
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

    /**
     * The order state, name, city, neighborhood must match createFromParcel. No presence flags are
     * written because none of these properties is nullable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        state.writeToParcel(parcel, flags)
        parcel.writeString(name)
        city.writeToParcel(parcel, flags)
        neighborhood.writeToParcel(parcel, flags)
    }
}
