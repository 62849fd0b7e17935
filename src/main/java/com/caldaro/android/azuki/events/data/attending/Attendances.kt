/*
 * Wraps the attendee quantity from the JSON key quantity and parcels it as a single int, so
 * createFromParcel reads exactly the one int that writeToParcel writes.
 */
package com.caldaro.android.azuki.events.data.attending

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Attendances(@field:SerializedName("quantity") var quantity: Int) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Attendances> {
            override fun createFromParcel(parcel: Parcel) = Attendances(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Attendances>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(quantity)
}
