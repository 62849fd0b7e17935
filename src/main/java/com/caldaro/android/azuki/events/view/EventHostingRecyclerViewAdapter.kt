/*
 * Binds paged EventHosting items into event-card rows. onCreateViewHolder inflates the card
 * binding, onBindViewHolder fetches the item for a position, and ViewHolder.bind fills the texts,
 * loads the cover image with Glide and installs the tap handler. The comparator lets the paging
 * base class tell a moved row from a changed one by the event id.
 */
package com.caldaro.android.azuki.events.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BasePagingAdapter
import com.bumptech.glide.Glide
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ListItemEventCardBinding
import com.caldaro.android.azuki.events.data.EventHosting
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.utils.EventUtil

/**
 * The hosting list's paged adapter (EventsHostingFragment): one event card per hosted event; a tap
 * hands the event id and position to the click listener as EventsListFragment reads them.
 */
class EventHostingRecyclerViewAdapter :
    BasePagingAdapter<EventHosting, EventHostingRecyclerViewAdapter.ViewHolder>(comparator) {

    inner class ViewHolder(val binding: ListItemEventCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(event: EventHosting) {
            val context = itemView.context
            binding.dateView.text = event.name
            // The subtitle is the start-to-end range that EventUtil formats for this context.
            binding.subtitleView.text = EventUtil.formatDateRange(context, event.start, event.end)
            binding.titleView.text =
                if (event.locationType == LocationType.ONLINE) context.getString(R.string.events_online) else event.address
            // Without a group the text is set to empty, so a recycled row never keeps the previous
            // event's group label.
            binding.priceView.text = event.group?.let { context.getString(R.string.group_by, it.name) } ?: ""
            Glide.with(context).load(event.coverImage).placeholder(R.drawable.ic_caldaro_coming_soon).into(binding.imageView)
            // The listener is replaced on every bind, and the position is read only when the tap
            // happens, so it reflects moves since binding; for a row already removed it is
            // RecyclerView.NO_POSITION, that is -1.
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("EVENT_ID", event.id)
                bundle.putInt("ORDER", bindingAdapterPosition)
                // With no click listener set, the tap does nothing.
                clickListener?.onItemClick(it, bundle)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ListItemEventCardBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item, such as a placeholder not yet loaded, skips binding.
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {
        private val comparator = object : DiffUtil.ItemCallback<EventHosting>() {
            // Two items are the same row when their ids are equal, whatever else changed.
            override fun areItemsTheSame(oldItem: EventHosting, newItem: EventHosting): Boolean = oldItem.id == newItem.id
            // Contents are compared with equals, so any changed field makes the row rebind.
            override fun areContentsTheSame(oldItem: EventHosting, newItem: EventHosting): Boolean = oldItem == newItem
        }
    }
}
