/*
 * TicketInventory groups a list of tickets with ticketing options, a list of ordering ints and an
 * optional form id, all read by Gson from the keys shown. It also parcels itself by hand. Each
 * list is written as a count followed by its items, and each Ticket delegates to Ticket's own
 * writeToParcel and CREATOR. formId carries a 0/1 presence flag. createFromParcel must read
 * everything in the same order it was written.
 */
package com.caldaro.android.azuki.checkout.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class TicketInventory(
    @SerializedName("data")
    val tickets: List<Ticket>,
    @SerializedName("ticketingOptions")
    val ticketingOptions: TicketingOptions,
    @SerializedName("ticketsOrder")
    val ticketsOrder: List<Int>,
    @SerializedName("formId")
    val formId: Int?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many Ticket records follow; three tickets
        // write 3, then three Ticket blocks.
        dest.writeInt(tickets.size)
        tickets.forEach {
            it.writeToParcel(dest, flags)
        }

        ticketingOptions.writeToParcel(dest, flags)

        // For ticketsOrder [2, 0, 1], the stream is 3, 2, 0, 1.
        dest.writeInt(ticketsOrder.size)
        ticketsOrder.forEach {
            dest.writeInt(it)
        }

        val fId = formId
        // The flag keeps a null formId apart from a real 0: null writes 0, and 7 writes 1 then 7.
        if (fId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(fId)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TicketInventory> {
        override fun createFromParcel(source: Parcel): TicketInventory {
            val ticketsSize = source.readInt()
            val tickets = arrayListOf<Ticket>()
            for (i in 0 until ticketsSize) {
                val ticket = Ticket.CREATOR.createFromParcel(source)
                tickets.add(ticket)
            }
            // This read must stay between the tickets and ticketsOrder, matching the write order
            // in writeToParcel.
            val ticketingOptions = parcelableCreator<TicketingOptions>().createFromParcel(source)
            val orderSize = source.readInt()
            val ticketsOrder = arrayListOf<Int>()
            for (i in 0 until orderSize) {
                val order = source.readInt()
                ticketsOrder.add(order)
            }
            val formId = if (source.readInt() == 0) null
            else source.readInt()
            return TicketInventory(tickets, ticketingOptions, ticketsOrder, formId)
        }

        override fun newArray(size: Int): Array<TicketInventory?> = arrayOfNulls(size)
    }
}
