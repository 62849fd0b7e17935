/*
 * Owner is a user profile record that Moshi builds from JSON and that Android passes between
 * components as a Parcelable. writeToParcel and CREATOR must agree on field order: one Int
 * followed by four Strings.
 */
package com.caldaro.android.azuki.group.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Owner(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "nickname")
    var nickname: String = "",
    @Json(name = "avatar")
    var avatar: String = "",
    @Json(name = "url")
    var url: String = "",
    @Json(name = "avatarLarge")
    var avatarLarge: String = ""
) : Parcelable {
  /**
   * The write order here must match the read order in createFromParcel, or fields land in the
   * wrong properties.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeString(nickname)
    dest.writeString(avatar)
    dest.writeString(url)
    dest.writeString(avatarLarge)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Owner> {
      // Reads the fields back in the order they were written. The !! relies on every string having
      // been written non-null, which the non-nullable properties guarantee.
      override fun createFromParcel(parcel: Parcel): Owner =
          Owner(
              parcel.readInt(),
              parcel.readString()!!,
              parcel.readString()!!,
              parcel.readString()!!,
              parcel.readString()!!
          )

      override fun newArray(size: Int): Array<Owner?> =
          arrayOfNulls(size)
    }
  }
}
