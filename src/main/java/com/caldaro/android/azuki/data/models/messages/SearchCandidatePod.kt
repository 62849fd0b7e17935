/*
 * Wraps a Pod as a search candidate whose title is the pod's name.
 */
package com.caldaro.android.azuki.data.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.caldaro.android.azuki.data.models.pod.Pod

class SearchCandidatePod(val pod: Pod) : SearchCandidateItem() {

    override val title: String = pod.name
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the pod's fields inline with no class name, so createFromParcel must read them
        // back directly through Pod.CREATOR, in the same order.
        pod.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchCandidatePod> {
            override fun createFromParcel(parcel: Parcel) = SearchCandidatePod(Pod.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<SearchCandidatePod>(size)
        }
    }
}
