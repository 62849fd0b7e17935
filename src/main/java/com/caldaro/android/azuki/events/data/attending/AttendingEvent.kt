/*
 * Models an event the user is attending: Gson reads it from JSON, it is stored as a cache entry
 * with a seven-day time to live, and it is passed between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and CREATOR reads them back in that same order.
 * Nested values are delegated to the CREATOR and writeToParcel of DateTime, Venue, Group,
 * TicketingOptions and Attendances, so a change on one side must be mirrored on the other. Enums
 * travel by constant name, and createdAt, which drives the cache lifetime, goes last as a long.
 */
package com.caldaro.android.azuki.events.data.attending

import app.data.CacheEntry

import android.os.Parcel
import android.os.Parcelable

import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.events.data.Venue

import java.util.concurrent.TimeUnit

import com.google.gson.annotations.SerializedName

data class AttendingEvent(
    @field:SerializedName("id")
    var id: String,
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("start")
    var start: DateTime,
    @field:SerializedName("end")
    var end: DateTime,
    @field:SerializedName("venue")
    var venue: Venue,
    @field:SerializedName("group")
    var group: Group?,
    @field:SerializedName("locationType")
    var locationType: LocationType,
    @field:SerializedName("ticketingOptions")
    var ticketingOptions: TicketingOptions,
    @field:SerializedName("countryId")
    var countryId: Int,
    @field:SerializedName("attendances")
    var attendances: Attendances,
    @field:SerializedName("coverImage")
    var coverImage: String,
    @field:SerializedName("status")
    var status: EventStatus?,
    @field:SerializedName("address")
    var address: String,
    override var createdAt: Long,
) : CacheEntry(), Parcelable {

    /**
     * Returns true only when status is in EventStatus.FINISHED_STATUSES; a null status is looked
     * up as well, so the result for null depends on what that set contains.
     */
    fun isFinished(): Boolean {
        return EventStatus.FINISHED_STATUSES.contains(status)
    }

    override val timeToLive: Long
        get() = TimeUnit.DAYS.toMillis(7)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttendingEvent> {
            override fun createFromParcel(parcel: Parcel) = AttendingEvent(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                start = DateTime.CREATOR.createFromParcel(parcel),
                end = DateTime.CREATOR.createFromParcel(parcel),
                venue = Venue.CREATOR.createFromParcel(parcel),
                group = if (parcel.readInt() == 0) null else Group.CREATOR.createFromParcel(parcel),
                locationType = LocationType.valueOf(parcel.readString()!!),
                ticketingOptions = TicketingOptions.CREATOR.createFromParcel(parcel),
                countryId = parcel.readInt(),
                attendances = Attendances.CREATOR.createFromParcel(parcel),
                coverImage = parcel.readString()!!,
                status = if (parcel.readInt() == 0) null else EventStatus.valueOf(parcel.readString()!!),
                address = parcel.readString()!!,
                createdAt = parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<AttendingEvent>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        start.writeToParcel(parcel, flags)
        end.writeToParcel(parcel, flags)
        venue.writeToParcel(parcel, flags)
        // Nullable values are preceded by a presence flag
        val group = group
        if (group == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            group.writeToParcel(parcel, flags)
        }
        parcel.writeString(locationType.name)
        ticketingOptions.writeToParcel(parcel, flags)
        parcel.writeInt(countryId)
        attendances.writeToParcel(parcel, flags)
        parcel.writeString(coverImage)
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeString(address)
        parcel.writeLong(createdAt)
    }
}
