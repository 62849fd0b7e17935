/*
 * Carries an event's streaming options: price floor, replay and chat switches, stream URL,
 * attendee text, live end timestamp and maximum duration. Gson reads them from JSON by the
 * annotated keys, and Android passes them between components as a Parcel. Being a data class, its
 * equality covers all nine fields. Creator reads the Parcel back field for field in the order
 * writeToParcel uses.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StreamingSettings(
    @SerializedName("minTicketPrice")
    val minTicketPrice: Int,

    @SerializedName("replayPeriodHasEnded")
    val replayPeriodHasEnded: Boolean,

    @SerializedName("url")
    val url: String?,

    @SerializedName("hasCopyrightedMusic")
    val hasCopyrightedMusic: Boolean?,

    @SerializedName("attendeeInfo")
    val attendeeInfo: String?,

    @SerializedName("allowStreamReplay")
    val allowStreamReplay: Boolean,

    @SerializedName("allowLiveChat")
    val allowLiveChat: Boolean,

    @SerializedName("endLiveTimeStamp")
    val endLiveTimeStamp: Long,

    @SerializedName("maxDurationHrs")
    val maxDurationHrs: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(minTicketPrice)
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        writeInt(if (replayPeriodHasEnded) 1 else 0)
        writeString(url)
        // The lambda first writes a presence flag of 1 and then returns the value's own 1 or 0 for
        // the outer writeInt; null writes only a 0. So true becomes 1,1, false becomes 1,0 and
        // null becomes 0, which the creator decodes by reading the flag first.
        writeInt(hasCopyrightedMusic?.let {
            writeInt(1)
            if (it) 1 else 0
        } ?: 0)
        writeString(attendeeInfo)
        writeInt(if (allowStreamReplay) 1 else 0)
        writeInt(if (allowLiveChat) 1 else 0)
        writeLong(endLiveTimeStamp)
        writeInt(maxDurationHrs)
    }

    class Creator : Parcelable.Creator<StreamingSettings> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            StreamingSettings(
                minTicketPrice = readInt(),
                replayPeriodHasEnded = readInt() != 0,
                url = readString(),
                hasCopyrightedMusic = if (readInt() == 0) null else { readInt() != 0 },
                attendeeInfo = readString(),
                allowStreamReplay = readInt() != 0,
                allowLiveChat = readInt() != 0,
                endLiveTimeStamp = readLong(),
                maxDurationHrs = readInt()
            )
        }

        override fun newArray(size: Int): Array<StreamingSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingSettings> = Creator()
    }
}
