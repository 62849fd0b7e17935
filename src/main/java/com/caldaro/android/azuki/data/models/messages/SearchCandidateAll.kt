/*
 * Provides a single shared search candidate that parcels as one int marker and unparcels to the
 * same object.
 */
package com.caldaro.android.azuki.data.models.messages

import android.os.Parcel
import android.os.Parcelable

object SearchCandidateAll: SearchCandidateItem() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * title has no value until something assigns it, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var title: String

    @JvmField
    val CREATOR: Parcelable.Creator<SearchCandidateAll> = object : Parcelable.Creator<SearchCandidateAll> {
        override fun createFromParcel(parcel: Parcel): SearchCandidateAll {
            // The marker is read only to keep the Parcel position in step with writeToParcel.
            parcel.readInt()
            return SearchCandidateAll
        }

        override fun newArray(size: Int): Array<SearchCandidateAll?> {
            return arrayOfNulls(size)
        }
    }
}
