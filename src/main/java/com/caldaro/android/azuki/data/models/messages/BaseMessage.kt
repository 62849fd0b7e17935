/*
 * Models a message with Gson field names and a cache lifetime, and turns it into an Android Parcel
 * and back. writeToParcel and CREATOR.createFromParcel must handle fields in the same order. Each
 * nullable status and pod gets an int flag written before it, so a field change has to be made in
 * both places.
 */
package com.caldaro.android.azuki.data.models.messages

import app.data.CacheEntry
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.caldaro.android.azuki.account.data.BaseUser
import com.caldaro.android.azuki.data.models.event.BaseEvent
import com.caldaro.android.azuki.data.models.pod.Pod
import java.util.Date

open class BaseMessage(
    @SerializedName("id")
    var id: String,
    @SerializedName("thread")
    var threadId: String,
    @SerializedName("status")
    var status: MessageStatus?,
    @SerializedName("sent")
    var sent: Date,
    @SerializedName("user")
    var user: BaseUser,
    @SerializedName("event")
    var event: BaseEvent?,
    @SerializedName("pod")
    var pod: Pod?,
    override var createdAt: Long
): CacheEntry(), Parcelable {
    /**
     * Builds a message with empty ids, UNKNOWN status, the current time and no event or pod;
     * Message goes through this constructor, so it starts from these defaults.
     */
    constructor() : this(
        "",
        "",
        MessageStatus.UNKNOWN,
        Date(),
        BaseUser(),
        null,
        null,
        System.currentTimeMillis()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 1000 * 60 * 60 * 24 gives 86,400,000 as an Int, and multiplying by 7L widens the result to
     * Long, giving 604,800,000 milliseconds.
     */
    override val timeToLive: Long get() { return 1000 * 60 * 60 * 24 * 7L} // 7days

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(threadId)
        // A 1 flag followed by the enum name stands for a status and a lone 0 stands for null;
        // createFromParcel reads the flag before calling valueOf on the name.
        status?.let {
            dest.writeInt(1)
            dest.writeString(status?.name)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        dest.writeSerializable(sent)
        dest.writeParcelable(user, flags)
        dest.writeParcelable(event, flags)
        pod?.let {
            dest.writeInt(1)
            // Pod is written inline with no class name in front, so the reader must call
            // Pod.CREATOR directly rather than readParcelable.
            pod!!.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        dest.writeLong(createdAt)
    }

    companion object CREATOR : Parcelable.Creator<BaseMessage> {
        override fun createFromParcel(parcel: Parcel): BaseMessage {
            return BaseMessage(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MessageStatus.valueOf(parcel.readString()),
                parcel.readSerializable() as Date,
                parcel.readParcelable(BaseMessage::class.java.classLoader),
                parcel.readParcelable(BaseMessage::class.java.classLoader),
                if (parcel.readInt() != 0) Pod.CREATOR.createFromParcel(parcel) else null,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BaseMessage?> {
            return arrayOfNulls(size)
        }
    }

}
