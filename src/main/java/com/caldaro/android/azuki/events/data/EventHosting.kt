/*
 * Carries an event's id, name, start and end times, venue, status, cover image, address, location
 * type, optional group and country, with Gson key names, as a CacheEntry that overrides createdAt
 * and a fixed timeToLive. writeToParcel and CREATOR.createFromParcel walk the fields in the same
 * order. They hand DateTime, Venue and Group to those types' own parcel code and store enums by
 * constant name.
 */
package com.caldaro.android.azuki.events.data

import app.data.CacheEntry

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.caldaro.android.azuki.data.models.DateTime

data class EventHosting(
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

    @field:SerializedName("status")
    var status: EventStatus,

    @field:SerializedName("coverImage")
    var coverImage: String,

    @field:SerializedName("address")
    var address: String,

    @field:SerializedName("locationType")
    var locationType: LocationType,

    @field:SerializedName("group")
    var group: Group?,

    @field:SerializedName("countryId")
    var countryId: String,

    override var createdAt: Long
) : CacheEntry(), Parcelable {

    // One week in milliseconds
    override val timeToLive: Long
        get() = 604800000L

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        start.writeToParcel(parcel, flags)
        end.writeToParcel(parcel, flags)
        venue.writeToParcel(parcel, flags)
        // Stores the Kotlin constant name, such as PENDING_APPROVAL, rather than the JSON name
        // pending_approval. createFromParcel turns it back with valueOf, which throws if no
        // constant has that name.
        parcel.writeString(status.name)
        parcel.writeString(coverImage)
        parcel.writeString(address)
        parcel.writeString(locationType.name)
        // The int flag tells the reader whether a Group follows: 0 means nothing more is written
        // for group, and 1 means the group's id and name come next.
        if (group == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            group!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(countryId)
        parcel.writeLong(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild an EventHosting from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EventHosting> {

        override fun createFromParcel(parcel: Parcel): EventHosting {
            return EventHosting(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                start = DateTime.CREATOR.createFromParcel(parcel),
                end = DateTime.CREATOR.createFromParcel(parcel),
                venue = Venue.CREATOR.createFromParcel(parcel),
                status = EventStatus.valueOf(parcel.readString()!!),
                coverImage = parcel.readString()!!,
                address = parcel.readString()!!,
                locationType = LocationType.valueOf(parcel.readString()!!),
                group = if (parcel.readInt() == 0) null else Group.CREATOR.createFromParcel(parcel),
                countryId = parcel.readString()!!,
                createdAt = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<EventHosting?> {
            return arrayOfNulls(size)
        }
    }

}
