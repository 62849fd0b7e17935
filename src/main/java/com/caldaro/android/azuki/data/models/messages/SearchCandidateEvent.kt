/*
 * Wraps a BaseEvent as a search candidate titled by the event's name, and parcels only the event.
 */
package com.caldaro.android.azuki.data.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.caldaro.android.azuki.data.models.event.BaseEvent

class SearchCandidateEvent(
    val event: BaseEvent
) : SearchCandidateItem() {
    /**
     * The title is copied once from event.name at construction; after unparceling it is worked out
     * again from the restored event.
     */
    override val title: String = event.name
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(event, flags)
    }

    /**
     * Naming the companion CREATOR supplies the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SearchCandidateEvent> {
        override fun createFromParcel(parcel: Parcel): SearchCandidateEvent {
            return SearchCandidateEvent(parcel.readParcelable(SearchCandidateEvent::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<SearchCandidateEvent?> {
            return arrayOfNulls(size)
        }
    }
}
