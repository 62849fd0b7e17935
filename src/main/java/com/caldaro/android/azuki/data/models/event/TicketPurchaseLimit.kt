/*
 * Carries a ticket purchase range that Gson reads from the JSON keys "minimum" and "maximum". It
 * passes between Android components as a Parcelable by writing the two ints to the parcel and
 * reading them back in a fixed order.
 */
package com.caldaro.android.azuki.data.models.event

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TicketPurchaseLimit (
        @SerializedName(value = "minimum") val minimum : Int,
        @SerializedName(value = "maximum") val maximum : Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minimum)
        parcel.writeInt(maximum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketPurchaseLimit> = object : Parcelable.Creator<TicketPurchaseLimit> {
            override fun createFromParcel(parcel: Parcel): TicketPurchaseLimit {
                // Reads must follow writeToParcel's order, minimum then maximum. Both values are
                // ints, so swapping the reads would silently swap the bounds.
                return TicketPurchaseLimit(
                        parcel.readInt(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<TicketPurchaseLimit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
