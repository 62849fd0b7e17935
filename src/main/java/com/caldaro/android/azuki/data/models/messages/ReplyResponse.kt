/*
 * Holds the thread and the message that come back together under message_thread and message. It
 * gives them value equality over both fields and Parcel support. writeToParcel writes the thread
 * and then the message with writeParcelable, and CREATOR reads them back in that same order with
 * this class's class loader.
 */
package com.caldaro.android.azuki.data.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReplyResponse(
    @SerializedName("message_thread")
    val thread: Thread,
    @SerializedName("message")
    val message: Message
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality defers to Thread and Message equality; for Message that means subject and body
     * only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplyResponse) return false

        if (thread != other.thread) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = thread.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReplyResponse(thread=$thread, message=$message)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(thread, flags)
        dest.writeParcelable(message, flags)
    }

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ReplyResponse> {
        override fun createFromParcel(parcel: Parcel): ReplyResponse {
            return ReplyResponse(
                parcel.readParcelable(ReplyResponse::class.java.classLoader),
                parcel.readParcelable(ReplyResponse::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ReplyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
