/*
 * Gson-mapped attendance record that also travels between Android components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.caldaro.android.azuki.tickets.data

import android.os.Parcel
import android.os.Parcelable

import com.caldaro.android.azuki.data.models.event.TicketInfo

import com.google.gson.annotations.SerializedName

data class Attendance(
    @SerializedName("id")
    val id: Int,
    @SerializedName("paid")
    val paid: Boolean,
    @SerializedName("seats")
    val seats: List<String>,
    @SerializedName("status")
    var status: AttendanceStatus,
    @SerializedName("ticket")
    val ticket: TicketInfo,
    @SerializedName("quantity")
    val quantity: Int
) : Parcelable {
    /**
     * Reads must mirror writeToParcel's order. A null seat list, status or ticket throws at the !!
     * checks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        AttendanceStatus.valueOf(parcel.readString()!!),
        parcel.readParcelable<TicketInfo>(TicketInfo::class.java.classLoader)!!,
        parcel.readInt()
    ) {
    }

    /**
     * Returns the first seat, or an empty string when no seat is listed.
     */
    fun getSeat(): String { return seats.firstOrNull() ?: "" }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The flag is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (paid) 1 else 0)
        parcel.writeStringList(seats)
        // The enum's name is written so that valueOf can restore it.
        parcel.writeString(status.name)
        parcel.writeParcelable(ticket, flags)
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
