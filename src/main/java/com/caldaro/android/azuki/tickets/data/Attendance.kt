package com.caldaro.android.azuki.tickets.data

import android.os.Parcel
import android.os.Parcelable

import com.caldaro.android.azuki.data.models.event.TicketInfo

import r7.c_2

data class Attendance(
    @c_2("id")
    val id: Int,
    @c_2("paid")
    val paid: Boolean,
    @c_2("seats")
    val seats: List<String>,
    @c_2("status")
    var status: AttendanceStatus,
    @c_2("ticket")
    val ticket: TicketInfo,
    @c_2("quantity")
    val quantity: Int
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so change both together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        AttendanceStatus.valueOf(parcel.readString()!!),
        TicketInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    /**
     * Returns an empty string when there are no seats, and only the first seat even when quantity
     * exceeds one.
     */
    fun getSeat(): String { return seats.firstOrNull() ?: "" }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Stored as 1 or 0 and read back as "not zero".
        parcel.writeInt(if (paid) 1 else 0)
        parcel.writeStringList(seats)
        parcel.writeString(status.name)
        ticket.writeToParcel(parcel, flags)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attendance> {
        override fun createFromParcel(parcel: Parcel): Attendance {
            return Attendance(parcel)
        }

        override fun newArray(size: Int): Array<Attendance?> {
            return arrayOfNulls(size)
        }
    }
}
