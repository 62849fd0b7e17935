/*
 * Shows the checkout's tickets in a RecyclerView, one row per ticket with its name, regular price
 * and quantity. The fragment hands the adapter a fixed list and one currency code, and each bound
 * row formats its price with that code and the row's own context.
 */
package com.caldaro.android.azuki.events.event.checkout.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.data.models.CheckoutTicket
import com.caldaro.android.azuki.databinding.ListItemCartTicketBinding

internal class CartTicketAdapter(
    private val tickets: List<CheckoutTicket>,
    private val currencyCode: String
) : RecyclerView.Adapter<CartTicketAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ListItemCartTicketBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position comes from RecyclerView and stays below getItemCount, which is the list
        // size, so this index is always in range.
        val ticket = tickets[position]
        holder.bind(ticket)
    }

    override fun getItemCount(): Int = tickets.size

    inner class ViewHolder(
        private val binding: ListItemCartTicketBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(ticket: CheckoutTicket) {
            binding.name.text = ticket.ticketName
            binding.price.text = ticket.formatRegularPrice(itemView.context, currencyCode)
            binding.quantity.text = ticket.quantity.toString()
        }
    }
}
