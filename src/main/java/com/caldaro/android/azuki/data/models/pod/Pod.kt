/*
 * Models a pod as received from the API and as a cache entry with a fixed time to live, and lets
 * it be passed through a Parcel. writeToParcel and CREATOR.createFromParcel form a pair that must
 * read exactly what is written, in the same order. The owner is written inline and read with
 * Owner.CREATOR, and the type travels as its enum name.
 */
package com.caldaro.android.azuki.data.models.pod

import app.data.CacheEntry
import android.os.Parcel
import android.os.Parcelable
import com.caldaro.android.azuki.data.models.event.BaseEvent
import com.google.gson.annotations.SerializedName

data class Pod(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("num_members")
    var numMembers: Int,
    @SerializedName("num_upcoming_events")
    val numUpcomingEvents: Int,
    @SerializedName("num_past_events")
    val numPastEvents: Int,
    @SerializedName("owner")
    val owner: Owner,
    @SerializedName("type")
    val type: PodType,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("location_hint")
    val locationHint: String?,
    @SerializedName("subdomain")
    val subdomain: String?,
    @SerializedName("upcoming_events")
    val upcomingEvents: List<BaseEvent>?,
    override var createdAt: Long
) : CacheEntry(), Parcelable {

    /**
     * False for a null description, an empty one and one made only of whitespace.
     */
    val hasDescription: Boolean
        get() = !description.isNullOrBlank()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(numMembers)
        parcel.writeInt(numUpcomingEvents)
        parcel.writeInt(numPastEvents)
        // Written inline without a class name, so the reader must call Owner.CREATOR directly at
        // this same position.
        owner.writeToParcel(parcel, flags)
        // Sent as the constant name rather than the JSON code, so valueOf on the reading side
        // throws if the name is not a PodType constant.
        parcel.writeString(type.name)
        parcel.writeString(logo)
        parcel.writeString(cover)
        parcel.writeString(locationHint)
        parcel.writeString(subdomain)
        // A flag int separates null from an empty list: null writes only 0, an empty list writes 1
        // then 0, and a two-event list writes 1, 2 and then the two events.
        if (upcomingEvents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(upcomingEvents.size)
            upcomingEvents.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeLong(createdAt)
    }

    /**
     * Same value for every pod, unlike PodResponse, whose time to live starts at 0 and can be
     * reassigned.
     */
    override val timeToLive: Long
        get() = 604800000L

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pod> {
            override fun createFromParcel(parcel: Parcel): Pod {
                return Pod(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    description = parcel.readString(),
                    numMembers = parcel.readInt(),
                    numUpcomingEvents = parcel.readInt(),
                    numPastEvents = parcel.readInt(),
                    owner = Owner.CREATOR.createFromParcel(parcel),
                    type = PodType.valueOf(parcel.readString()),
                    logo = parcel.readString(),
                    cover = parcel.readString(),
                    locationHint = parcel.readString(),
                    subdomain = parcel.readString(),
                    upcomingEvents = if (parcel.readInt() == 0) null else {
                        val count = parcel.readInt()
                        ArrayList<BaseEvent>(count).apply {
                            for (i in 0 until count) {
                                add(parcel.readParcelable<BaseEvent>(Pod::class.java.classLoader))
                            }
                        }
                    },
                    createdAt = parcel.readLong()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Pod>(size)
        }
    }
}
