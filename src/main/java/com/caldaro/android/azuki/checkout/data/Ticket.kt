/*
 * Ticket holds one ticket offering. Moshi or Gson can read it from the same JSON keys, since every
 * serialized property carries both annotations. The two client-side values, quantity and
 * discountedPrice, are @Transient and have defaults, so JSON reading skips them and leaves them at
 * 0 and null. Parceling is written by hand: writeToParcel puts fields into the Parcel in a fixed
 * order, and CREATOR.createFromParcel must read them back in exactly that order. Nullable values
 * are preceded by a 0/1 int flag, and enums travel by their constant name.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.events.data.PromoCodes
import com.caldaro.android.azuki.events.data.TicketType

@JsonClass(generateAdapter = true)
data class Ticket(
    @field:Json(name = "name")
    @SerializedName("name") val name: String,
    @field:Json(name = "id")
    @SerializedName("id") val id: String,
    @field:Json(name = "start")
    @SerializedName("start") val startDateTime: DateTime,
    @field:Json(name = "promocodes")
    @SerializedName("promocodes") val promoCodes: List<PromoCodes>?,
    @field:Json(name = "end")
    @SerializedName("end") val endDateTime: DateTime,
    @field:Json(name = "status")
    @SerializedName("status") val status: TicketStatus,
    @field:Json(name = "seatsMax")
    @SerializedName("seatsMax") val maxSeats: Int,
    @field:Json(name = "currency")
    @SerializedName("currency") val currency: Currency,
    @field:Json(name = "price")
    @SerializedName("price") val price: Double,
    @field:Json(name = "seatsSold")
    @SerializedName("seatsSold") val seatsSold: Int,
    @field:Json(name = "purchaseLimits")
    @SerializedName("purchaseLimits") val purchaseLimit: TicketPurchaseLimit?,
    @field:Json(name = "eventId")
    @SerializedName("eventId") val eventId: String,
    @field:Json(name = "type")
    @SerializedName("type") var type: TicketType,
    @Transient var quantity: Int = 0,
    @Transient var discountedPrice: Double? = null
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them in the same
     * sequence; changing a write without the matching read misaligns every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        startDateTime.writeToParcel(dest, flags)
        val pCodes = promoCodes
        // A 0/1 flag tells the reader whether data follows. A null list writes just 0; a list of
        // two codes writes 1, then 2, then the two codes.
        if (pCodes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The size comes before the codes so createFromParcel knows how many PromoCodes to
            // read.
            dest.writeInt(pCodes.size)
            pCodes.forEach { it.writeToParcel(dest, flags) }
        }

        endDateTime.writeToParcel(dest, flags)
        // Enums are stored by name and restored with valueOf, which throws if the name matches no
        // constant.
        dest.writeString(status.name)
        dest.writeInt(maxSeats)
        currency.writeToParcel(dest, flags)
        dest.writeDouble(price)
        dest.writeInt(seatsSold)

        val pLimit = purchaseLimit
        if (pLimit == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            pLimit.writeToParcel(dest, flags)
        }
        dest.writeString(eventId)
        dest.writeString(type.name)
        // quantity and discountedPrice are parceled even though JSON skips them, so these
        // client-side values survive parceling.
        dest.writeInt(quantity)

        val dPrice = discountedPrice
        if (dPrice == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(dPrice)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Ticket> {
        override fun createFromParcel(source: Parcel): Ticket {
            // The !! assertions rely on writeToParcel having written these non-null strings at
            // this position.
            val name = source.readString()!!
            val id = source.readString()!!
            val startDateTime = DateTime.CREATOR.createFromParcel(source)
            // An empty list (flag 1, size 0) comes back as an empty ArrayList, not null.
            val promoCodes = if (source.readInt() == 0) null
            else {
                val size = source.readInt()
                val codes = arrayListOf<PromoCodes>()
                for (i in 0 until size) {
                    val code = PromoCodes.CREATOR.createFromParcel(source)
                    codes.add(code)
                }
                codes
            }
            val endDateTime = DateTime.CREATOR.createFromParcel(source)
            val status = TicketStatus.valueOf(source.readString()!!)
            val maxSeats = source.readInt()
            val currency = Currency.CREATOR.createFromParcel(source)
            val price = source.readDouble()
            val seatsSold = source.readInt()
            val purchaseLimit = if (source.readInt() == 0) null
            else {
                // The creator for TicketPurchaseLimit is obtained through kotlinx.parcelize's
                // parcelableCreator rather than a CREATOR reference.
                parcelableCreator<TicketPurchaseLimit>().createFromParcel(source)
            }
            val eventId = source.readString()!!
            val type = TicketType.valueOf(source.readString()!!)
            val quantity = source.readInt()
            // The flag distinguishes a missing discount from a real price; 1 followed by 4.5 gives
            // 4.5, while 0 gives null.
            val discountedPrice = if (source.readInt() == 0) null
            else source.readDouble()
            return Ticket(
                name,
                id,
                startDateTime,
                promoCodes,
                endDateTime,
                status,
                maxSeats,
                currency,
                price,
                seatsSold,
                purchaseLimit,
                eventId,
                type,
                quantity,
                discountedPrice
            )
        }

        override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)
    }
}
