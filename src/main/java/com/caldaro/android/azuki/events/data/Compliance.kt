/*
 * Holds an event's compliance data, a nullable transaction law URL and a monetized-tickets flag,
 * mapped to the same JSON names for both Moshi and Gson. It also implements Parcelable by hand:
 * writeToParcel writes the URL and then the flag as an int, and the nested Creator reads them back
 * in that same order, so the two methods must change together.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class Compliance(
    // transaction law url
    @Json(name = "transactionLawUrl")
    @SerializedName(value = "transactionLawUrl")
    var transactionLawUrl: String? = "",
    @Json(name = "ticketsMonetized")
    @SerializedName(value = "ticketsMonetized")
    val areTicketsMonetized: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionLawUrl)
        // The flag is written as 1 or 0, and createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (areTicketsMonetized) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Compliance> {
        override fun createFromParcel(parcel: Parcel): Compliance {
            return Compliance(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Compliance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Compliance> = Creator()
    }
}
