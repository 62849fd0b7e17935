/*
 * Holds an event organizer's contact, user id, name and account status flags as a Parcelable value
 * with both Moshi and Gson key names. Three properties are a nullable Boolean or Int. For each of
 * them, writeToParcel writes a presence int first, and createFromParcel reads that int before
 * deciding whether a value follows. equals, hashCode and toString cover the same six properties.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
class OrganizerInfo constructor(
    @Json(name = "emergencyContact")
    @SerializedName(value = "emergencyContact")
    val emergencyContact: String?,
    @Json(name = "userId")
    @SerializedName(value = "userId")
    val userId: Int,
    @Json(name = "hasPayoutInfo")
    @SerializedName(value = "hasPayoutInfo")
    val hasPayoutInfo: Boolean?,
    @Json(name = "countryId")
    @SerializedName(value = "countryId")
    val countryId: Int?,
    @Json(name = "name")
    @SerializedName(value = "name")
    var name: String,
    @Json(name = "hasVerifiedStripeAccount")
    @SerializedName(value = "hasVerifiedStripeAccount")
    val hasVerifiedStripeAccount: Boolean?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all six properties. Nullable Boolean and Int values compare by value, so null
     * equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrganizerInfo) return false

        if (emergencyContact != other.emergencyContact) return false
        if (userId != other.userId) return false
        if (hasPayoutInfo != other.hasPayoutInfo) return false
        if (countryId != other.countryId) return false
        if (name != other.name) return false
        if (hasVerifiedStripeAccount != other.hasVerifiedStripeAccount) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold over the fields that equals compares, with null
        // counting as 0. userId and name always contribute a real hash because they are not
        // nullable.
        var result = emergencyContact?.hashCode() ?: 0
        result = 31 * result + userId.hashCode()
        result = 31 * result + (hasPayoutInfo?.hashCode() ?: 0)
        result = 31 * result + (countryId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (hasVerifiedStripeAccount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrganizerInfo(" +
                "emergencyContact=$emergencyContact" +
                ", userId=$userId" +
                ", hasPayoutInfo=$hasPayoutInfo" +
                ", countryId=$countryId" +
                ", name=$name" +
                ", hasVerifiedStripeAccount=$hasVerifiedStripeAccount" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(emergencyContact)
        dest.writeInt(userId)
        // A null writes only 0, while a value writes 1 followed by the value. So hasPayoutInfo
        // false writes 1, 0 and true writes 1, 1, and the reader uses the first int to tell
        // whether a second one follows.
        if (hasPayoutInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasPayoutInfo) 1 else 0)
        }
        // countryId follows the same scheme: for example, 44 writes 1 then 44, while null writes a
        // single 0.
        if (countryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(countryId)
        }
        // name sits between countryId and the last flag, so createFromParcel must read it at that
        // same point.
        dest.writeString(name)
        if (hasVerifiedStripeAccount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasVerifiedStripeAccount) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrganizerInfo> {
        override fun createFromParcel(parcel: Parcel): OrganizerInfo {
            // Reads in exactly the writing order. Each nullable field's inner readInt runs only
            // when its presence int was non-zero, which keeps the stream aligned. name uses !!, so
            // a null in that slot throws NullPointerException.
            return OrganizerInfo(
                emergencyContact = parcel.readString(),
                userId = parcel.readInt(),
                hasPayoutInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                countryId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                name = parcel.readString()!!,
                hasVerifiedStripeAccount = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<OrganizerInfo?> {
            // Returns a null-filled array of the given size for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
