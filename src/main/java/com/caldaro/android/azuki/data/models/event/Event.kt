/*
 * Event adds a streaming service, a pod and a split-ticket flag to BaseEvent, and can appear as a
 * search result. Its companion Parceler replaces generated parceling with hand-written code: write
 * emits fields in a fixed order and create rebuilds the object by reading them in that same order.
 * Adding, removing or reordering a field means changing both methods together. Equality, hashing
 * and the text form use only the three constructor fields.
 */
package com.caldaro.android.azuki.data.models.event

import android.os.Parcel
import android.os.Parcelable

import com.caldaro.android.azuki.data.models.pod.Owner
import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.search.data.SearchResultItem

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import java.util.Date

import com.google.gson.annotations.SerializedName

@Deprecated("")
@Parcelize
class Event(
    @field:SerializedName("streaming_service")
    val streamingService: StreamingService?,
    @field:SerializedName("pod")
    var pod: Pod,
    @field:SerializedName("split_tickets_enabled")
    val splitTicketsEnabled: Boolean,
) : BaseEvent(), Parcelable, SearchResultItem {

    /**
     * Parcelize alone writes only the three constructor fields; this writes them first, then the
     * inherited BaseEvent fields, and reads them back in the same order. A base field that Gson
     * left null (its key was missing) comes back as BaseEvent's default.
     */
    companion object : Parceler<Event> {
        /**
         * The enum is written as its name string, so a null service is written as a null string
         * and create turns it back into null.
         */
        override fun Event.write(parcel: Parcel, flags: Int) {
            parcel.writeString(streamingService?.name)
            // The pod is written through writeToParcel, with no class-name header, so create must
            // read it with Pod.CREATOR rather than readParcelable.
            pod.writeToParcel(parcel, flags)
            // Booleans are written as 1 or 0, and create treats any nonzero int as true.
            parcel.writeInt(if (splitTicketsEnabled) 1 else 0)
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeInt(if (resaleEnabled) 1 else 0)
            // The status goes through Java serialization, which enum constants support, and is
            // read back with readSerializable.
            parcel.writeSerializable(status)
            parcel.writeParcelable(organizer, flags)
            parcel.writeInt(if (colorsyncEnabled) 1 else 0)
            parcel.writeInt(type)
            parcel.writeParcelable(venue, flags)
            parcel.writeInt(if (isOnline) 1 else 0)
            // endDate may be null, and a null round-trips as null.
            parcel.writeSerializable(endDate)
            parcel.writeSerializable(startDate)
            parcel.writeString(cover)
            parcel.writeString(timezoneLabel)
            parcel.writeString(timezone)
            parcel.writeString(subtitle)
            parcel.writeString(videoSrc)
            parcel.writeInt(luwakScore)
            // createdAt goes last, so a restored event keeps its original cache timestamp instead
            // of getting a new one.
            parcel.writeLong(createdAt)
        }

        override fun create(parcel: Parcel): Event = Event(
            parcel.readString()?.let { StreamingService.valueOf(it) },
            Pod.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
        ).apply {
            id = parcel.readInt()
            name = parcel.readString() ?: ""
            resaleEnabled = parcel.readInt() != 0
            // A null status read back becomes UNKNOWN.
            status = parcel.readSerializable() as EventStatus? ?: EventStatus.UNKNOWN
            // Null organizer and venue values are replaced with fresh default objects, keeping
            // these non-null properties non-null.
            organizer = parcel.readParcelable(Owner::class.java.classLoader) ?: Owner()
            colorsyncEnabled = parcel.readInt() != 0
            type = parcel.readInt()
            venue = parcel.readParcelable(Venue::class.java.classLoader) ?: Venue()
            isOnline = parcel.readInt() != 0
            endDate = parcel.readSerializable() as Date?
            startDate = parcel.readSerializable() as Date? ?: Date()
            cover = parcel.readString() ?: ""
            // The timezone fields are the only strings here that keep a null, since they are
            // declared nullable.
            timezoneLabel = parcel.readString()
            timezone = parcel.readString()
            subtitle = parcel.readString() ?: ""
            videoSrc = parcel.readString() ?: ""
            luwakScore = parcel.readInt()
            createdAt = parcel.readLong()
        }
    }

    /**
     * Base fields such as id and name are ignored, so two events with the same service, pod and
     * flag are equal even if their ids differ. hashCode follows the same three fields, so equal
     * events hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (streamingService != other.streamingService) return false
        if (pod != other.pod) return false
        if (splitTicketsEnabled != other.splitTicketsEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = streamingService?.hashCode() ?: 0
        result = 31 * result + pod.hashCode()
        result = 31 * result + splitTicketsEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(streamingService=$streamingService, pod=$pod, splitTicketsEnabled=$splitTicketsEnabled)"
    }
}
