/*
 * Shows paged EventCard items as cards in a RecyclerView, with card width, name line count and
 * group label set by the two constructor values. onCreateViewHolder inflates and sizes each card,
 * and onBindViewHolder fetches the item and passes it to the holder. The holder's bind stores the
 * card, then fills in the cover, date, name, group, location and click handling in turn. The
 * companion comparator lets the paging base class diff items by id and by a fixed set of content
 * fields.
 */
package com.caldaro.android.azuki.events.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BasePagingAdapter
import com.bumptech.glide.Glide
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ListItemEventCardBinding
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.utils.EventUtil

/**
 * willShowGroupName decides whether priceView is shown at all. orientation is compared with
 * RecyclerView.HORIZONTAL for card width and with RecyclerView.VERTICAL for the name's minimum
 * line count.
 */
class EventCardRecyclerViewAdapter(
    private val willShowGroupName: Boolean,
    private val orientation: Int
) : BasePagingAdapter<EventCard, RecyclerView.ViewHolder>(eventComparator) {

    /**
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
     */
    inner class EventCardViewHolder(val binding: ListItemEventCardBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Set at the start of bind. The click listener reads it when tapped, so it sees whatever
         * card was last bound to this recycled holder.
         */
        private lateinit var eventCard: EventCard

        fun bind(eventCard: EventCard) {
            this.eventCard = eventCard

            bindCover()
            bindDateText()
            bindName()
            bindGroupName()
            bindLocation()
            bindClickListener()
        }

        private fun bindClickListener() {
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("EVENT_ID", eventCard.id)
                // Read at click time rather than at bind time, so it reflects where the holder
                // sits in the adapter when tapped.
                bundle.putInt("ORDER", bindingAdapterPosition)

                // With no listener set, the safe call skips the callback and the tap does nothing.
                clickListener?.onItemClick(it, bundle)
            }
        }

        private fun bindDateText() {
            binding.subtitleView.text = EventUtil.formatDateText(eventCard, itemView.context)
        }

        private fun bindLocation() {
            val venue = eventCard.locationSettings
            val countryId = eventCard.countryId
            // Online events show a fixed string. Otherwise the country id picks the format: for
            // 392, state and city are joined with no separator; for 702, it is neighborhood, then
            // a comma, then city. Any other id gives city, comma, state, so "Springfield" and "IL"
            // give "Springfield, IL".
            binding.titleView.text =
                if (eventCard.locationType == LocationType.ONLINE) itemView.context.getString(
                    R.string.events_online
                )
                else if (countryId == "392"
                ) venue.venueStateShort + venue.venueCityShort
                else if (countryId == "702"
                ) venue.neighborhoodShort + ", " + venue.venueCityShort
                else venue.venueCityShort + ", " + venue.venueStateShort
        }

        private fun bindCover() {
            Glide.with(itemView.context)
                .load(eventCard.details.coverUrl)
                .placeholder(R.drawable.ic_caldaro_coming_soon)
                .into(binding.imageView)
        }

        private fun bindName() {
            binding.dateView.text = eventCard.name
            // Any orientation other than VERTICAL reserves two lines for the name, so horizontal
            // cards keep an even height.
            binding.dateView.minLines = if (orientation != RecyclerView.VERTICAL) 2 else 1
        }

        private fun bindGroupName() {
            if (!willShowGroupName) {
                binding.priceView.visibility = View.GONE
            } else {
                binding.priceView.visibility = View.VISIBLE
                // A card without a group passes null as the format argument rather than skipping
                // the label.
                binding.priceView.text = itemView.context.getString(
                    R.string.group_by,
                    eventCard.group?.name
                )
            }
        }
    }

    /**
     * Always called by RecyclerView to display a screen for an item at a given position
     *
     * For the current position, the view holder binds it.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Paging can return null for a placeholder; returning early leaves the holder showing
        // whatever it was last bound to.
        val eventCard = getItem(position) ?: return

        when (viewHolder) {
            is EventCardViewHolder -> {
                viewHolder.bind(eventCard)
            }

            else -> {}
        }
    }

    /**
     * When RecyclerView needs a new ViewHolder of the given type to represent an item.
     *
     */
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ListItemEventCardBinding.inflate(
            layoutInflater,
            viewGroup,
            false
        )

        val resources = binding.getRoot().context.resources
        // For HORIZONTAL, a 1080 px wide screen gives 810f, so three quarters of a card is
        // visible. Otherwise MATCH_PARENT, which is -1, still gives -1 after toInt.
        val layoutWidth =
            if (orientation == RecyclerView.HORIZONTAL) resources.displayMetrics.widthPixels * 0.75f else ViewGroup.LayoutParams.MATCH_PARENT
        val horizontalMargin =
            resources.getDimension(R.dimen.element_margin_medium).toInt()

        // These new params replace whatever width and margins the inflated layout had, so the
        // margins must be set afterwards.
        binding.getRoot().layoutParams =
            layoutWidth.let {
                ViewGroup.MarginLayoutParams(it.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }

        (binding.getRoot().layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The same dimension goes on both sides, cut down to whole pixels by toInt, so 16.5
            // becomes 16.
            this.leftMargin = horizontalMargin
            this.rightMargin = horizontalMargin
        }

        return EventCardViewHolder(binding)
    }

    companion object {
        private val eventComparator = object : DiffUtil.ItemCallback<EventCard>() {
            // Identity is the id alone, so an edited card with the same id is treated as an update
            // rather than a remove and insert.
            override fun areItemsTheSame(
                oldItem: EventCard,
                newItem: EventCard
            ): Boolean =
                oldItem.id == newItem.id

            // Only these six fields count. A card that differs only in other fields, such as group
            // or locationType, is seen as unchanged and is not rebound.
            override fun areContentsTheSame(
                oldItem: EventCard,
                newItem: EventCard
            ): Boolean =
                oldItem.name == newItem.name &&
                        oldItem.locationSettings == newItem.locationSettings &&
                        oldItem.organizerInfo == newItem.organizerInfo &&
                        oldItem.start == newItem.start &&
                        oldItem.end == newItem.end &&
                        oldItem.details == newItem.details
        }
    }
}
