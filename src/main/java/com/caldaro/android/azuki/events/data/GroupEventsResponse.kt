/*
 * Holds one page of event cards together with its pagination info. Moshi reads it from JSON, where
 * the cards sit under the key "data", and it is passed between Android components as a Parcelable.
 * In the parcel, the card count comes first, then each card written by its own writeToParcel, then
 * the pagination info. Creator reads these back in exactly that order, so the write and read sides
 * must change together.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupEventsResponse(
    @field:Json(name = "data")
    val tickets: List<EventCard>,
    @field:Json(name = "paginationInfo")
    val paginationInfo: PaginationInfo,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tickets.size)
        tickets.forEach { it.writeToParcel(dest, flags) }
        paginationInfo.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<GroupEventsResponse> {
        override fun createFromParcel(parcel: Parcel): GroupEventsResponse {
            // The count written first decides how many cards are read, so any mismatch with
            // writeToParcel misaligns every later read, including the pagination info.
            val ticketsSize = parcel.readInt()
            val tickets = ArrayList<EventCard>(ticketsSize)
            repeat(ticketsSize) {
                tickets.add(EventCard.CREATOR.createFromParcel(parcel))
            }
            return GroupEventsResponse(
                tickets = tickets,
                paginationInfo = kotlinx.parcelize.parcelableCreator<PaginationInfo>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GroupEventsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupEventsResponse> = Creator()
    }
}
