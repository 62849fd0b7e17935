/*
 * Shows a RecyclerView list that mixes section headers and attendance tickets, with one row layout
 * for each kind. Items live in an AsyncListDiffer that the base class reaches through getDiffer.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree that 0 means header and 1
 * means ticket. Ticket rows pass button taps to attendanceClickListener.
 */
package com.caldaro.android.azuki.tickets.transfer.view

import app.adapter.BaseListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.databinding.ItemTicketTransferAttendanceBinding
import com.caldaro.android.azuki.databinding.ItemTransferableTicketSectionHeaderBinding
import com.caldaro.android.azuki.tickets.data.Attendance
import com.caldaro.android.azuki.tickets.transfer.OnTransferableTicketClickListener
import com.caldaro.android.azuki.tickets.transfer.TransferableTicketListItem
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

class TransferableTicketItemAdapter() :
    BaseListAdapter<TransferableTicketListItem, RecyclerView.ViewHolder>() {

    /**
     * Computes list changes off the main thread and tells this adapter which rows were inserted,
     * moved, removed or changed.
     */
    private val differ = AsyncListDiffer<TransferableTicketListItem>(
        this,
        object : DiffUtil.ItemCallback<TransferableTicketListItem>() {
            override fun areItemsTheSame(
                oldItem: TransferableTicketListItem,
                newItem: TransferableTicketListItem,
            ): Boolean {
                // Headers match by title and tickets by attendance id. A header never matches a
                // ticket, so a change of kind at a position becomes a removal plus an insertion.
                return if (oldItem is TransferableTicketListItem.Header && newItem is TransferableTicketListItem.Header) {
                    oldItem.title == newItem.title
                } else if (oldItem is TransferableTicketListItem.TransferableTicketItem &&
                    newItem is TransferableTicketListItem.TransferableTicketItem
                ) {
                    oldItem.attendance.id == newItem.attendance.id
                } else {
                    false
                }
            }

            override fun areContentsTheSame(
                oldItem: TransferableTicketListItem,
                newItem: TransferableTicketListItem,
            ): Boolean {
                // Relies on the item classes' equals; when it returns false, an item with the same
                // identity is rebound.
                return oldItem == newItem
            }
        }
    )

    protected override fun getDiffer(): AsyncListDiffer<TransferableTicketListItem> {
        return differ
    }

    /**
     * It is read when a tap happens rather than when a row is bound, so it can be set or replaced
     * after rows exist; while it is null, taps do nothing.
     */
    var attendanceClickListener: OnTransferableTicketClickListener? = null

    // Clients can set this property
    private var clickListener: OnClickRecyclerViewListener? = null
    fun getClickListener(): OnClickRecyclerViewListener? {
        return clickListener
    }

    override fun setClickListener(listener: OnClickRecyclerViewListener?) {
        clickListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is TransferableTicketListItem.Header -> 0
            is TransferableTicketListItem.TransferableTicketItem -> 1
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 gets a ticket row.
        return if (viewType == 0) {
            val binding = ItemTransferableTicketSectionHeaderBinding.inflate(inflater, parent, false)
            HeaderViewHolder(binding)
        } else {
           val binding = ItemTicketTransferAttendanceBinding.inflate(inflater, parent, false)
            TicketViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only while getItemViewType matches each kind to its holder; otherwise a
        // ClassCastException is thrown here.
        when (val item = getItem(position)) {
            is TransferableTicketListItem.Header -> {
                (holder as HeaderViewHolder).bindTitle(item.title)
            }
            is TransferableTicketListItem.TransferableTicketItem -> {
                (holder as TicketViewHolder).bind(item.attendance)
            }
        }
    }

    companion object {
    }

    /**
     * The binding is used only for its root view; the title view is looked up by id on each bind.
     */
    inner class HeaderViewHolder(binding: ItemTransferableTicketSectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(title: String) {
            // Section title text view inside the header layout
            itemView.findViewById<TextView>(2131428405).text = title
        }
    }

    inner class TicketViewHolder(private val binding: ItemTicketTransferAttendanceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(attendance: Attendance) {
            // Hands the attendance to the layout's data-binding variable, which fills in the row's
            // views.
            binding.transferTicket = attendance

            // Listeners are set again on every bind, so a recycled row reports the attendance it
            // now shows and not one from an earlier position.
            binding.waitingForClaimButton.setOnClickListener {
                attendanceClickListener?.onTicketTransfer(attendance)
            }

            binding.transferButton.setOnClickListener {
                attendanceClickListener?.onTicketClick(attendance)
            }
        }
    }

}
