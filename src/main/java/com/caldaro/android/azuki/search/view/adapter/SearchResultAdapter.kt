/*
 * Displays paged search results that mix event rows and related-category rows, choosing the row
 * layout from the item's class. DiffUtil matches events by id and category rows by page, and
 * compares contents only for events. Event clicks send a Bundle with the event id and the row's
 * current adapter position to the clickListener inherited from BasePagingAdapter. Category rows
 * build a nested flexbox adapter that shares that same listener, so chip clicks reach the same
 * receiver.
 */
package com.caldaro.android.azuki.search.view.adapter

import app.adapter.BasePagingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.databinding.ListItemRelatedCategoriesBinding
import com.caldaro.android.azuki.databinding.ListItemSearchResultBinding
import com.caldaro.android.azuki.search.data.RelatedCategories
import com.caldaro.android.azuki.search.data.SearchResultItem
import com.caldaro.android.azuki.utils.EventUtil

class SearchResultAdapter : BasePagingAdapter<SearchResultItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity check: an Event and a RelatedCategories item are never treated as the same
         * item, even if their id and page values happen to match.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchResultItem>() {
            override fun areItemsTheSame(
                oldItem: SearchResultItem,
                newItem: SearchResultItem
            ): Boolean {
                return if (oldItem is Event && newItem is Event) {
                    oldItem.id == newItem.id
                } else if (oldItem is RelatedCategories && newItem is RelatedCategories) {
                    oldItem.page == newItem.page
                } else {
                    false
                }
            }

            // Only events are compared field by field; two RelatedCategories items always report
            // changed contents, so a matching category row is rebound on every diff.
            override fun areContentsTheSame(
                oldItem: SearchResultItem,
                newItem: SearchResultItem
            ): Boolean {
                return if (oldItem is Event && newItem is Event) {
                    oldItem.name == newItem.name &&
                            oldItem.pod == newItem.pod &&
                            oldItem.cover == newItem.cover &&
                            oldItem.startDate == newItem.startDate &&
                            oldItem.endDate == newItem.endDate &&
                            oldItem.venue == newItem.venue
                } else false
            }
        }
    }

    /**
     * Type 1 means Event and type 2 means RelatedCategories; any other item class throws, so a new
     * SearchResultItem subtype needs a branch here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Event -> 1
            is RelatedCategories -> 2
            else -> throw RuntimeException("Invalid item in list")
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 1 inflates the related-categories layout.
        return if (viewType == 1) {
            val binding = ListItemSearchResultBinding.inflate(layoutInflater, parent, false)
            EventViewHolder(binding)
        } else {
            val binding = ListItemRelatedCategoriesBinding.inflate(layoutInflater, parent, false)
            RelatedCategoriesViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item returns without binding, so the holder keeps whatever it showed before.
        val item = getItem(position) ?: return

        if (holder is EventViewHolder) {
            // The cast depends on getItemViewType having paired Event items with EventViewHolder.
            holder.bind(item as Event)
        } else if (holder is RelatedCategoriesViewHolder) {
            holder.bind(item as RelatedCategories)
        }
    }

    inner class EventViewHolder(
        val binding: ListItemSearchResultBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned in bind before the click listener is set, so a click always reads the event
         * bound most recently.
         */
        private lateinit var event: Event

        fun bind(event: Event) {
            this.event = event
            binding.setEvent(event)

            bindViewDetails()
            bindClickListener()
        }

        private fun bindClickListener() {
            itemView.setOnClickListener { handleItemClick(it) }
        }

        private fun handleItemClick(view: View) {
            val args = Bundle()
            args.putInt("event_id", event.id)
            // Read when the click happens rather than at bind time, so it gives the row's current
            // position; RecyclerView returns NO_POSITION (-1) for a row that is no longer in the
            // adapter.
            args.putInt("ORDER", bindingAdapterPosition)
            clickListener?.onItemClick(view, args)
        }

        private fun bindViewDetails() {
            binding.eventDetails.text = EventUtil.getEventDetailsText(event, itemView.context)
        }
    }

    inner class RelatedCategoriesViewHolder(
        val binding: ListItemRelatedCategoriesBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RelatedCategories) {
            val tagList = item.tags
            // A row with no tags is hidden but still holds its place in the list.
            if (tagList.isEmpty()) {
                itemView.visibility = View.GONE
                return
            }

            // Needed because a recycled holder may come from a row that was hidden.
            itemView.visibility = View.VISIBLE

            // A new adapter and layout manager are created on every bind, and the outer
            // clickListener is passed on so tag taps go to the same handler.
            val relatedCategoryAdapter = SearchCategoryNameAdapter().apply {
                setClickListener(this@SearchResultAdapter.clickListener)
            }
            val flexboxLayoutManager = FlexboxLayoutManager(itemView.context).apply {
                setFlexDirection(0)
                setJustifyContent(0)
                setAlignItems(0)
            }
            binding.categoriesList.apply {
                layoutManager = flexboxLayoutManager
                adapter = relatedCategoryAdapter
            }

            relatedCategoryAdapter.setData(tagList)
        }
    }
}
