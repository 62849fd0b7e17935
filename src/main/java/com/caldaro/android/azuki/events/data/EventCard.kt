/*
 * Carries the subset of event data that an event list needs, mapped from JSON either by Moshi
 * through its generated adapter or by Gson, and passed between components as a Parcelable.
 * Equality, hashing and toString cover only the three constructor properties. writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Event data class to include only the fields required by Event List
 */
@JsonClass(generateAdapter = true)
data class EventCard(
    @Json(name = "locationSettings") @SerializedName("locationSettings")
    val locationSettings: EventCardLocation,
    @Json(name = "organizerInfo") @SerializedName("organizerInfo")
    val organizerInfo: OrganizerInfo,
    @Json(name = "schedulingType") @SerializedName("schedulingType")
    val schedulingType: SchedulingType?,
    ): BaseEvent(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields inherited from BaseEvent are left out, so two cards with equal location, organizer
     * and scheduling type are equal even if their BaseEvent state differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventCard

        if (locationSettings != other.locationSettings) return false
        if (organizerInfo != other.organizerInfo) return false
        if (schedulingType != other.schedulingType) return false

        return true
    }

    /**
     * Combines the same three properties as equals using the usual 31 multiplier, with a null
     * schedulingType adding 0, so equal cards always hash equally.
     */
    override fun hashCode(): Int {
        var result = locationSettings.hashCode()
        result = 31 * result + organizerInfo.hashCode()
        result = 31 * result + (schedulingType?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        locationSettings.writeToParcel(dest, flags)
        organizerInfo.writeToParcel(dest, flags)
        // Unlike in Event, schedulingType is nullable here, so a 0/1 presence flag is written
        // before its name.
        if (schedulingType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(schedulingType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventCard> = object : Parcelable.Creator<EventCard> {
            override fun createFromParcel(parcel: Parcel): EventCard {
                return EventCard(
                    EventCardLocation.CREATOR.createFromParcel(parcel),
                    OrganizerInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SchedulingType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<EventCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "EventCard(locationSettings=$locationSettings, organizerInfo=$organizerInfo, schedulingType=$schedulingType)"
    }
}
