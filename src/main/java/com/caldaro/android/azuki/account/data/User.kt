/*
 * Adds profile counts, privacy and country data, parsed from JSON by Gson, to the basic account
 * fields, and parcels the whole user. writeToParcel writes this class's fields, then the country,
 * then the BaseUser fields, and the parcel constructor must read them back in that same order. The
 * BaseUser fields are not constructor parameters, so they start at their defaults and are assigned
 * afterwards. Because User is a data class, equals, hashCode and copy cover only the constructor
 * parameters, not id, nickname or the other inherited fields.
 */
package com.caldaro.android.azuki.account.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("description") val description: String?,
    @SerializedName("num_hosting_events") val numHostingEvents: Int,
    @SerializedName("num_followers") val numFollowers: Int,
    @SerializedName("num_attending_events") val numAttendingEvents: Int,
    @SerializedName("num_followings") val numFollowings: Int,
    @SerializedName("num_admin_pods") val numAdminPods: Int,
    @SerializedName("num_member_pods") val numMemberPods: Int,
    @SerializedName("auth_vectors") val authVectors: List<String>,
    @SerializedName("num_unread_messages") val numUnreadMessages: Int,
    @SerializedName("emergency_contact") val emergencyContact: String,
    @SerializedName("timezone_id") val timezoneId: String,
    @SerializedName("profile_privacy_editable") val isProfilePrivacyEditable: Boolean,
    @SerializedName("profile_privacy") val profilePrivacy: ProfilePrivacy?,
    @SerializedName("country_of_residence") val countryOfResidence: CountryOfResidence,
) : BaseUser(), Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them; the inherited BaseUser fields
     * come last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().let {
            // A 0 flag marks a missing privacy, with no name after it; otherwise the enum name
            // follows, and valueOf throws on a name that no constant has.
            if (it == 0) {
                null
            } else {
                ProfilePrivacy.valueOf(parcel.readString()!!)
            }
        },
        CountryOfResidence(parcel)
    ) {
        // These run after the primary constructor has consumed this class's fields and the
        // country, so the parcel is now positioned at the inherited fields.
        id = parcel.readString()!!
        nickname = parcel.readString()!!
        fullname = parcel.readString()
        email = parcel.readString()
        url = parcel.readString()
        avatar = parcel.readString()
        avatarLarge = parcel.readString()
    }

    // This class's own fields are parcelled first, then the inherited BaseUser fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(numHostingEvents)
        parcel.writeInt(numFollowers)
        parcel.writeInt(numAttendingEvents)
        parcel.writeInt(numFollowings)
        parcel.writeInt(numAdminPods)
        parcel.writeInt(numMemberPods)
        parcel.writeStringList(authVectors)
        parcel.writeInt(numUnreadMessages)
        parcel.writeString(emergencyContact)
        parcel.writeString(timezoneId)
        // The boolean is stored as an int flag, 1 for true and 0 for false, which matches the
        // readInt() != 0 check.
        parcel.writeInt(if (isProfilePrivacyEditable) 1 else 0)
        if (profilePrivacy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(profilePrivacy.name)
        }
        // The country comes after this class's other fields, because the constructor reads it
        // through CountryOfResidence(parcel) after them; the BaseUser fields follow it.
        countryOfResidence.writeToParcel(parcel, flags)
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Android looks up to rebuild
     * a User.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
