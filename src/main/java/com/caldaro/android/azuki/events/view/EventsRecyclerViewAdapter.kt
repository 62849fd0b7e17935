/*
 * Paging adapter that renders attending events as list rows. onBindViewHolder fetches the item at
 * a position and hands it to ViewHolder.bind. That method stores the event, then wires the action
 * buttons, date text, row click and cover image. Row taps go to clickListener with a bundle, while
 * ticket-button and location taps go to eventTicketActionListener. EVENT_COMPARATOR matches rows
 * by id and rebinds only when certain displayed fields change.
 */
package com.caldaro.android.azuki.events.view

import app.adapter.BasePagingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ListItemEventAttendingBinding
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.tickets.EventTicketActionListener
import com.caldaro.android.azuki.utils.EventUtil

class EventsRecyclerViewAdapter : BasePagingAdapter<AttendingEvent, EventsRecyclerViewAdapter.ViewHolder>(EVENT_COMPARATOR) {

    inner class ViewHolder internal constructor(
        private val binding: ListItemEventAttendingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listeners read this property when tapped, so they always see the event from the
         * latest bind rather than the one present when they were set.
         */
        private lateinit var attendingEvent: AttendingEvent

        fun bind(attendingEvent: AttendingEvent) {
            this.attendingEvent = attendingEvent
            binding.event = attendingEvent
            bindActions()
            bindDate()
            setupItemClick()
            bindCoverImage()
        }

        private fun setupItemClick() {
            itemView.setOnClickListener { view ->
                val bundle = Bundle()
                bundle.putParcelable("OBJECT", attendingEvent)
                // The position is read at tap time; RecyclerView returns NO_POSITION (-1) if the
                // holder is no longer bound.
                bundle.putInt("ORDER", bindingAdapterPosition)
                // With no listener set, row taps are ignored.
                clickListener?.onItemClick(view, bundle)
            }
        }

        private fun bindActions() {
            // The button is selected while the event is not finished.
            binding.tertiaryButton.isSelected = !attendingEvent.isFinished()
            binding.tertiaryButton.setOnClickListener { view ->
                eventTicketActionListener?.onItemClick(attendingEvent)
            }
            binding.locationText.setOnClickListener { view ->
                eventTicketActionListener?.onItemAction(attendingEvent)
            }
        }

        private fun bindDate() {
            // The date range is formatted from start and end with the row's context.
            itemView.findViewById<TextView>(R.id.dateText).text =
                EventUtil.formatDateRange(itemView.context, attendingEvent.start, attendingEvent.end)
        }

        private fun bindCoverImage() {
            // The placeholder shows until the cover image finishes loading.
            Glide.with(itemView.context)
                .load(attendingEvent.coverImage)
                .placeholder(R.drawable.ic_attending_event_placeholder)
                .into(binding.imageView)
        }
    }

    /**
     * Set by the owner of the adapter; while null, ticket-button and location taps do nothing.
     */
    var eventTicketActionListener: EventTicketActionListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemEventAttendingBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is skipped, so the holder keeps whatever it showed before.
        getItem(position)?.let { event ->
            holder.bind(event)
        }
    }

    companion object {
        private val EVENT_COMPARATOR = object : DiffUtil.ItemCallback<AttendingEvent>() {
            override fun areItemsTheSame(oldItem: AttendingEvent, newItem: AttendingEvent): Boolean {
                // Rows with the same id are treated as the same item, so a change in other fields
                // animates as an update rather than a move.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: AttendingEvent, newItem: AttendingEvent): Boolean {
                // Fields not listed here, such as anything behind isFinished, cause no rebind when
                // they change alone.
                return oldItem.name == newItem.name &&
                        oldItem.coverImage == newItem.coverImage &&
                        oldItem.start == newItem.start &&
                        oldItem.end == newItem.end &&
                        oldItem.venue == newItem.venue
            }
        }
    }
}
