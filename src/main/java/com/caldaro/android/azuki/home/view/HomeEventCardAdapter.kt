/*
 * Renders event cards in a horizontal-style list where each row is sized once to 75% of the screen
 * width, then filled from a HomeEventCard with cover image, date, name, group and location text.
 * The adapter holds a single click listener; each ViewHolder reads it at click time and passes a
 * Bundle with the event id and the row's current position. Item updates go through an
 * AsyncListDiffer that matches cards by id and decides on rebinding by comparing a fixed set of
 * fields.
 */
package com.caldaro.android.azuki.home.view

import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ListItemEventCardBinding
import com.caldaro.android.azuki.home.data.HomeEventCard
import com.caldaro.android.azuki.utils.EventUtil

class HomeEventCardAdapter :
    BaseListAdapter<HomeEventCard, HomeEventCardAdapter.ViewHolder>() {

    companion object

    /**
     * Stored on the adapter rather than per holder, so swapping it through setClickListener
     * affects rows that were bound earlier too.
     */
    private var listener: OnClickRecyclerViewListener? = null

    inner class ViewHolder(private val binding: ListItemEventCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned at the start of bind before any bind helper runs; every helper and the click
         * lambda read it, so a click reports the card most recently bound to this holder.
         */
        private lateinit var eventCard: HomeEventCard

        private fun bindClickListener() {
            // Replaced on every bind, and ORDER uses bindingAdapterPosition as read at click time,
            // not the position the row had when it was bound.
            itemView.setOnClickListener {
                // Create a Bundle to hold the event data to be passed on click.
                val data = Bundle()
                data.putInt("EVENT_ID", eventCard.id)
                data.putInt("ORDER", bindingAdapterPosition)
                // Check if the clickListener is set and invoke it with the itemView and data.
                getClickListener()?.onItemClick(it, data)
            }
        }

        private fun bindDate() {
            binding.subtitleView.text = EventUtil.formatEventDate(eventCard, itemView.context)
        }

        private fun bindLocation() {
            val address = eventCard.meta.address
            val city = address?.city
            val state = address?.state
            val country = address?.country
            val neighborhood = address?.neighborhood

            // The address null check comes before the online check, so an online event with no
            // address shows no text. For example, country "JP" with state "AB" and city "CD" gives
            // "ABCD" with no separator, "SG" gives "neighborhood, city", and any other country
            // gives "city, state".
            binding.titleView.text = if (address == null) {
                // no location text without an address
                null
            } else if (eventCard.isOnline) {
                itemView.context.getString(R.string.online_event)
            } else if (country?.short == "JP") {
                "${state?.short}${city?.short}"
            } else if (country?.short == "SG") {
                "${neighborhood?.short}, ${city?.short}"
            } else {
                "${city?.short}, ${state?.short}"
            }
        }

        private fun bindCover() {
            // While the cover loads, the default_cover drawable is shown in imageView.
            Glide.with(itemView.context)
                .load(eventCard.cover)
                .placeholder(R.drawable.default_cover)
                .into(binding.imageView)
        }

        private fun bindName() {
            binding.dateView.apply {
                text = eventCard.name
                // Keeps the name area at least two lines tall even when a name fits on one line.
                minLines = 2
            }
        }

        private fun bindGroup() {
            binding.priceView.text = itemView.context.getString(R.string.by_group_name, eventCard.group.name)
        }

        /**
         * Each call overwrites the stored card and re-runs every helper, so a recycled holder
         * shows no values left over from its previous card.
         */
        fun bind(eventCard: HomeEventCard) {
            this.eventCard = eventCard

            bindCover()
            bindDate()
            bindName()
            bindGroup()
            bindLocation()

            bindClickListener()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemEventCardBinding.inflate(inflater, parent, false)
        // Called only when a holder is created, not on each bind, so the width is fixed for the
        // holder's lifetime.
        applyCardLayout(binding)
        return ViewHolder(binding)
    }

    private fun applyCardLayout(binding: ListItemEventCardBinding) {
        val rootView = binding.root
        val resources = rootView.context.resources
        val percentage = 0.75f
        val screenWidth = resources.displayMetrics.widthPixels
        // 75% of the screen width
        val width = (percentage * screenWidth).toInt()
        // Fixed margin
        val margin = resources.getDimension(R.dimen.medium_spacing).toInt()

        // These params replace whatever params the inflated root had. The width is fixed and the
        // height wraps the content.
        val layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        with(layoutParams) {
            leftMargin = margin
            rightMargin = margin
        }
        rootView.layoutParams = layoutParams
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun getClickListener(): OnClickRecyclerViewListener? {
        return listener
    }

    override fun setClickListener(clickListener: OnClickRecyclerViewListener?) {
        listener = clickListener
    }

    /**
     * Cards with equal ids count as the same item. A change in a field that is not listed in
     * areContentsTheSame does not trigger a rebind.
     */
    private val asyncDiffUtil = AsyncListDiffer(this, object : DiffUtil.ItemCallback<HomeEventCard>() {
        override fun areItemsTheSame(oldItem: HomeEventCard, newItem: HomeEventCard): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HomeEventCard, newItem: HomeEventCard): Boolean {
            return oldItem.name == newItem.name &&
                    oldItem.meta == newItem.meta &&
                    oldItem.group == newItem.group &&
                    oldItem.startDate == newItem.startDate &&
                    oldItem.endDate == newItem.endDate &&
                    oldItem.cover == newItem.cover
        }
    })

    /**
     * Hands this differ to the base adapter, which takes its items from it.
     */
    override fun getDiffer(): AsyncListDiffer<HomeEventCard> {
        return asyncDiffUtil
    }
}
