/*
 * Carries display settings for a listing, and every field except isRestrictedEventType has a
 * default. The fields are annotated for both Gson and Moshi. In the parcel, booleans are stored as
 * 0/1 ints, and each nullable field is preceded by a presence flag, where 1 means a value follows
 * and 0 means null. ticketsOrder also writes its size and then each int. Creator must read
 * everything in this same order.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListingOptions(
    @SerializedName("isSelection")
    val isSelection: Boolean = false,
    @field:Json(name = "ticketsOrder")
    @SerializedName("ticketsOrder")
    val ticketsOrder: List<Int>? = emptyList(),
    @SerializedName("showAttendeesCount")
    val showAttendeesCount: Boolean = false,
    @SerializedName("showAttendeesName")
    val showAttendeesName: Boolean = false,
    @SerializedName("isRestrictedEventType")
    val isRestrictedEventType: Boolean?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isSelection) 1 else 0)
        // Example: [4, 7] writes 1, 2, 4, 7, while null writes only 0, so an empty list (1, 0)
        // stays distinct from null.
        if (ticketsOrder != null) {
            dest.writeInt(1)
            dest.writeInt(ticketsOrder.size)
            ticketsOrder.forEach { dest.writeInt(it) }
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (showAttendeesCount) 1 else 0)
        dest.writeInt(if (showAttendeesName) 1 else 0)
        // This encodes three states: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        if (isRestrictedEventType != null) {
            dest.writeInt(1)
            dest.writeInt(if (isRestrictedEventType) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ListingOptions> {
        override fun createFromParcel(parcel: Parcel): ListingOptions {
            val isSelection = parcel.readInt() != 0
            val ticketsOrder = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                repeat(size) { list.add(parcel.readInt()) }
                list
            } else {
                null
            }
            // Named arguments are evaluated in the order written, so the three remaining reads
            // consume the parcel in write order; reordering these lines would swap values.
            return ListingOptions(
                isSelection = isSelection,
                ticketsOrder = ticketsOrder,
                showAttendeesCount = parcel.readInt() != 0,
                showAttendeesName = parcel.readInt() != 0,
                isRestrictedEventType = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<ListingOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingOptions> = Creator()
    }
}
