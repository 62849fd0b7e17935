/*
 * Promo code statistics from organizers, parsed through Gson names and passed between components
 * as a Parcelable made of four ints and one string.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Promo codes created by organizers
 */
data class PromoCodes(
  @SerializedName("id") val id: Int,

  @SerializedName("usage") val usage: Int,

  @SerializedName("code") val code: String,

  @SerializedName("offer") val offer: Int,

  @SerializedName("status") val status: Int
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeInt(usage)
    dest.writeString(code)
    dest.writeInt(offer)
    dest.writeInt(status)
  }

  companion object CREATOR : Parcelable.Creator<PromoCodes> {
    /**
     * The arguments are positional, so they must follow the write order id, usage, code, offer,
     * status; swapping two int fields would silently exchange their values.
     */
    override fun createFromParcel(parcel: Parcel): PromoCodes {
      return PromoCodes(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<PromoCodes?> {
      return arrayOfNulls(size)
    }
  }
}
