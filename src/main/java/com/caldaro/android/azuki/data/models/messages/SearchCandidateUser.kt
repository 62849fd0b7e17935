/*
 * Wraps a user as a search candidate whose title is the user's nickname.
 */
package com.caldaro.android.azuki.data.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.caldaro.android.azuki.account.data.BaseUser

class SearchCandidateUser(val user: BaseUser) : SearchCandidateItem() {

    /**
     * Copied once at construction, so title keeps this value even if the user's nickname is
     * changed later.
     */
    private val nickname: String? = user.nickname
    override val title: String?
        get() = nickname

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the user's class along with its data, so the creator reads it
        // back with readParcelable and a class loader before casting.
        dest.writeParcelable(user, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchCandidateUser> {
            override fun createFromParcel(parcel: Parcel) = SearchCandidateUser(parcel.readParcelable(SearchCandidateUser::class.java.classLoader) as BaseUser)
            override fun newArray(size: Int) = arrayOfNulls<SearchCandidateUser>(size)
        }
    }
}
