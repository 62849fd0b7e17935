/*
 * Holds an event's full details as mapped from JSON through Gson field names, and lets them be
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order. Nested types write and read themselves, booleans
 * travel as ints, enums travel by name, and each nullable object is preceded by a 0/1 presence
 * flag. The three status checks compare the status inherited from BaseEvent against sets held by
 * EventStatus.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.caldaro.android.azuki.data.models.event.StreamingService

/**
 * [allowSelfTagging] is a primitive, so it defaults to false when the API returns no value.
 */
data class Event(

    @SerializedName("allowSelfTagging")
    val allowSelfTagging: Boolean,

    @SerializedName("organizerInfo")
    val organizerInfo: OrganizerInfo,

    @SerializedName("paymentOptions")
    val paymentOptions: List<String>,

    @SerializedName("locationSettings")
    var locationSettings: LocationSettings,

    @SerializedName("privacySettings")
    var privacySettings: PrivacySettings,

    @SerializedName("caldaroLiveAvailable")
    val isCaldaroLiveAvailable: Boolean,

    @SerializedName("streamingService")
    val streamingService: StreamingService?,

    @SerializedName("streamingSettings")
    val streamingSettings: StreamingSettings?,

    @SerializedName("surveyForms")
    val surveyForms: SurveyForms?,

    @SerializedName("tokenGatingOptions")
    val tokenGatingOptions: TokenGatingOptions,

    @SerializedName("schedulingType")
    var schedulingType: SchedulingType,

    @SerializedName("recurringEventId")
    val recurringEventId: String?,

) : BaseEvent(), Parcelable {

    /**
     * Each of these three flags is recomputed from status on every read rather than stored.
     */
    val isFinished: Boolean
        get() = status in EventStatus.FINISHED_STATUSES

    val isOpen: Boolean
        get() = status in EventStatus.OPEN_STATUSES

    val isSoldOut: Boolean
        get() = status in EventStatus.SOLD_OUT_STATUSES

    /**
     * This order is the parcel format: createFromParcel reads the same sequence, so adding or
     * moving a field means changing both methods in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (allowSelfTagging) 1 else 0)
        organizerInfo.writeToParcel(dest, flags)
        dest.writeStringList(paymentOptions)
        locationSettings.writeToParcel(dest, flags)
        privacySettings.writeToParcel(dest, flags)
        dest.writeInt(if (isCaldaroLiveAvailable) 1 else 0)
        // A 0 flag alone marks null. A 1 flag is followed by the constant's name, which
        // createFromParcel turns back into the enum with valueOf, so the name must match a
        // StreamingService constant when it is read.
        if (streamingService == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(streamingService.name)
        }
        if (streamingSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            streamingSettings.writeToParcel(dest, flags)
        }
        if (surveyForms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            surveyForms.writeToParcel(dest, flags)
        }
        tokenGatingOptions.writeToParcel(dest, flags)
        // schedulingType is non-null here and is written without a flag, while recurringEventId
        // may be null, which writeString and readString carry without a separate flag.
        dest.writeString(schedulingType.name)
        dest.writeString(recurringEventId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                // Arguments are read in the constructor's parameter order, which matches the write
                // order. The !! calls throw if a required list or enum name comes back null.
                return Event(
                    parcel.readInt() != 0,
                    OrganizerInfo.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList()!!,
                    LocationSettings.CREATOR.createFromParcel(parcel),
                    PrivacySettings.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else StreamingService.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else StreamingSettings.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SurveyForms.CREATOR.createFromParcel(parcel),
                    TokenGatingOptions.CREATOR.createFromParcel(parcel),
                    SchedulingType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }

}
