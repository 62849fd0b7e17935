/*
 * Describes a currency with its minimum price, code, decimal precision, preformatted minimum price
 * and optional symbol. Moshi reads it through a generated adapter and Gson through the
 * SerializedName keys, while parceling is written by hand: writeToParcel and the nested Creator
 * must keep the same field order.
 */
package com.caldaro.android.azuki.checkout.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Currency(
        @field:Json(name = "minPrice") @field:SerializedName("minPrice") val minPrice: Double,
        @field:Json(name = "code") @field:SerializedName("code") val code: String,
        @field:Json(name = "precision") @field:SerializedName("precision") val precision: Int,
        @field:Json(name = "formattedMinPrice") @field:SerializedName("formattedMinPrice") val formattedMinPrice: String,
        @field:Json(name = "symbol") @field:SerializedName("symbol") val symbol: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order; createFromParcel reads them back in that exact
     * order, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(minPrice)
        dest.writeString(code)
        dest.writeInt(precision)
        dest.writeString(formattedMinPrice)
        dest.writeString(symbol)
    }

    class Creator : Parcelable.Creator<Currency> {
        override fun createFromParcel(source: Parcel): Currency {
            return Currency(
                    minPrice = source.readDouble(),
                    code = source.readString()!!,
                    precision = source.readInt(),
                    formattedMinPrice = source.readString()!!,
                    symbol = source.readString()
            )
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling a
         * Currency.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = Creator()
    }
}
