/*
 * Defines three singleton header rows for the search-candidate list, one for each filter kind, and
 * each can travel through a Parcel. Every header writes only a single marker int. Its creator
 * reads that int back and returns the existing singleton, so no state crosses the parcel and
 * unparcelling never creates a second instance. The title is not written, so after a round trip it
 * holds whatever the in-process object already has.
 */
package com.caldaro.android.azuki.data.models.messages

import android.os.Parcel
import android.os.Parcelable

sealed class SearchCandidateHeader: SearchCandidateItem() {
    /**
     * Each singleton object has one mutable copy of this, so a value assigned here is seen by
     * every reference to that header across the process.
     */
    override var title: String? = null

    object SearchCandidateFilterByEvent: SearchCandidateHeader() {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCandidateFilterByEvent> = object : Parcelable.Creator<SearchCandidateFilterByEvent> {
            override fun createFromParcel(`in`: Parcel): SearchCandidateFilterByEvent? {
                // Consumes the marker written by writeToParcel so the parcel position stays
                // aligned for anything read after it; the value itself is ignored.
                `in`.readInt()
                return SearchCandidateFilterByEvent
            }

            override fun newArray(size: Int): Array<SearchCandidateFilterByEvent?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object SearchCandidateFilterBySender: SearchCandidateHeader() {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCandidateFilterBySender> = object : Parcelable.Creator<SearchCandidateFilterBySender> {
            override fun createFromParcel(`in`: Parcel): SearchCandidateFilterBySender? {
                `in`.readInt()
                return SearchCandidateFilterBySender
            }

            override fun newArray(size: Int): Array<SearchCandidateFilterBySender?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object SearchCandidateFilterByPod: SearchCandidateHeader() {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCandidateFilterByPod> = object : Parcelable.Creator<SearchCandidateFilterByPod> {
            override fun createFromParcel(`in`: Parcel): SearchCandidateFilterByPod? {
                `in`.readInt()
                return SearchCandidateFilterByPod
            }

            override fun newArray(size: Int): Array<SearchCandidateFilterByPod?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
