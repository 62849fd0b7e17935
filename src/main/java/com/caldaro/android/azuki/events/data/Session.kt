/*
 * Holds one session of an event (its id, status, start and end times, tickets, owning event id and
 * creation time) as a cache entry that can also travel as a Parcel. The equality methods compare
 * the same seven fields. writeToParcel and Creator.createFromParcel must handle those fields in
 * the same order.
 */
package com.caldaro.android.azuki.events.data

import app.data.CacheEntry

import android.os.Parcel
import android.os.Parcelable

import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.data.models.DateTime

import com.google.gson.annotations.SerializedName

/**
 * createdAt has no JSON key and defaults to the moment the object is built, so two otherwise
 * identical sessions created at different times are not equal; eventId defaults to 0.
 */
class Session(
    @SerializedName("id")
    var id: Int,

    @SerializedName("status")
    var status: EventStatus,

    @SerializedName("start")
    var start: DateTime,

    @SerializedName("end")
    var end: DateTime,

    @SerializedName("tickets")
    var tickets: List<Ticket>,

    override var createdAt: Long = System.currentTimeMillis(),

    var eventId: Int = 0,
) : CacheEntry(), Parcelable {

    /**
     * The product is computed as an Int before toLong: 7 days is 604,800,000 ms, which fits in an
     * Int, but any span above about 24.8 days would overflow before the conversion.
     */
    override val timeToLive: Long
        get() = (1000 * 60 * 60 * 24 * 7).toLong() // One week

    /**
     * Stops at the first differing field; tickets uses List equality, so both the order of tickets
     * and each Ticket's own equals affect the result.
     */
    @Suppress("UNNECESSARY_SAFE_CALL", "SENSELESS_COMPARISON")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false
        if (this.id != other.id) {
            return false
        }
        if (this.status != other.status) {
            return false
        }
        if (this.start != other.start) {
            return false
        }
        if (this.end != other.end) {
            return false
        }
        if (this.tickets != other.tickets) {
            return false
        }
        if (this.createdAt != other.createdAt) {
            return false
        }
        if (this.eventId != other.eventId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + tickets.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + eventId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Session(id=$id, status=$status, start=$start, end=$end, tickets=$tickets, createdAt=$createdAt, eventId=$eventId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the status by enum name and the tickets as a count followed by each ticket; any
     * change here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(status.name)
        start.writeToParcel(this, flags)
        end.writeToParcel(this, flags)
        writeInt(tickets.size)
        tickets.forEach {
            it.writeToParcel(this, flags)
        }
        writeLong(createdAt)
        writeInt(eventId)
    }

    class Creator : Parcelable.Creator<Session> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // An unknown status name makes valueOf throw, and a null string fails the !! check.
            Session(
                id = readInt(),
                status = EventStatus.valueOf(readString()!!),
                start = DateTime.CREATOR.createFromParcel(this),
                end = DateTime.CREATOR.createFromParcel(this),
                tickets = readInt().let { size ->
                    buildList<Ticket>(size) {
                        repeat(size) {
                            // this@run names the Parcel, because inside buildList the bare
                            // receiver is the list being filled.
                            add(Ticket.CREATOR.createFromParcel(this@run))
                        }
                    }
                },
                createdAt = readLong(),
                eventId = readInt()
            )
        }

        override fun newArray(size: Int): Array<Session?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Session> = Creator()
    }
}
