/*
 * Holds an event's ticketing settings as Gson parses them from JSON, and makes them Parcelable.
 * writeToParcel flattens every field into ints and hands the sales cutoff to DateTime's own parcel
 * writing. CREATOR rebuilds the object by reading the same sequence back, so the two methods must
 * change together.
 */
package com.caldaro.android.azuki.data.models.event

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.caldaro.android.azuki.data.models.DateTime

data class TicketingOptions(
        @SerializedName(value = "allowTicketTansfer") val willAllowTicketTransfer: Boolean,
        @SerializedName(value = "maxSalesCutoffExtension") val maxSalesCutoffExtension: Boolean?,
        @SerializedName(value = "purchaseLimit") val purchaseLimit: Int,
        @SerializedName(value = "salesCutoff") val salesCutoffDateTime: DateTime,
        @SerializedName(value = "maxTicketsPerTransaction") val maxTicketsPerTransaction: Int?,
        @SerializedName(value = "hasPromoCodes") val hasPromoCodes: Boolean,
        @SerializedName(value = "isSalesCutoffExtendable") val isSalesCutoffExtendable: Boolean?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false. Reading treats any nonzero int
        // as true.
        parcel.writeInt(if (willAllowTicketTransfer) 1 else 0)
        // Each nullable field writes a presence int first: a lone 0 for null, or 1 followed by the
        // value. So false becomes 1,0 and null becomes just 0, which keeps the two apart.
        if (maxSalesCutoffExtension == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (maxSalesCutoffExtension) 1 else 0)
        }
        parcel.writeInt(purchaseLimit)
        // The DateTime's fields are written inline at this point in the stream, so
        // DateTime.CREATOR must read them back at the matching position.
        salesCutoffDateTime.writeToParcel(parcel, flags)
        if (maxTicketsPerTransaction == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(maxTicketsPerTransaction)
        }
        parcel.writeInt(if (hasPromoCodes) 1 else 0)
        if (isSalesCutoffExtendable == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSalesCutoffExtendable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingOptions> = object : Parcelable.Creator<TicketingOptions> {
            override fun createFromParcel(parcel: Parcel): TicketingOptions {
                // Constructor arguments are evaluated in order, so each readInt takes the next
                // value exactly as writeToParcel laid it out.
                return TicketingOptions(
                        parcel.readInt() != 0,
                        when (parcel.readInt() == 0) {
                            true -> null
                            false -> parcel.readInt() != 0
                        },
                        parcel.readInt(),
                        DateTime.CREATOR.createFromParcel(parcel),
                        when (parcel.readInt() == 0) {
                            true -> null
                            false -> parcel.readInt()
                        },
                        parcel.readInt() != 0,
                        when (parcel.readInt() == 0) {
                            true -> null
                            false -> parcel.readInt() != 0
                        })
            }

            override fun newArray(size: Int): Array<TicketingOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
