/*
 * A payment option read from JSON through Gson names, with a hand-written Parcelable. The fields
 * go into the parcel in one fixed order and are read back in that same order.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.caldaro.android.azuki.data.models.DateTime

/**
 * Object models for Payment methods preferences in a typical event
 */
data class PaymentMethod(

  @SerializedName("code")
  val code: String,

  @SerializedName("labelKey")
  val labelKey: String,

  @SerializedName("type")
  val type: String?,

  @SerializedName("paymentCutoffDays")
  val paymentCutoffDays: Int,

  @SerializedName("salesCutoffDate")
  val salesCutoffDate: DateTime

) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
    parcel.writeString(labelKey)
    parcel.writeString(type)
    parcel.writeInt(paymentCutoffDays)
    // The date is written inline into the same parcel, so DateTime.CREATOR must read it back last,
    // at the same position.
    salesCutoffDate.writeToParcel(parcel, flags)
  }

  companion object CREATOR : Parcelable.Creator<PaymentMethod> {
    /**
     * code and labelKey were written from non-null values, so the !! holds for a parcel made by
     * writeToParcel; type may come back null.
     */
    override fun createFromParcel(parcel: Parcel): PaymentMethod {
      return PaymentMethod(
          code = parcel.readString()!!,
          labelKey = parcel.readString()!!,
          type = parcel.readString(),
          paymentCutoffDays = parcel.readInt(),
          salesCutoffDate = DateTime.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<PaymentMethod?> {
      return arrayOfNulls(size)
    }
  }
}
