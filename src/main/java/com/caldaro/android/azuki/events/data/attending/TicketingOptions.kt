/*
 * Carries whether a ticket may be transferred and parcels that flag as one int. writeToParcel
 * writes 1 or 0, and createFromParcel treats any nonzero int as true, so the two sides stay in
 * step.
 */
package com.caldaro.android.azuki.events.data.attending

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TicketingOptions(
    @field:SerializedName("allowTicketTransfer")
    val allowTicketTransfer: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketingOptions> {
            override fun createFromParcel(parcel: Parcel) = TicketingOptions(parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<TicketingOptions>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(if (allowTicketTransfer) 1 else 0)
}
