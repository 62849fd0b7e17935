/*
 * Shows a mixed list of location choices: a nearby option, search predictions and recent
 * locations, each in its own row layout. getItemViewType maps each item's subtype to a view-type
 * int, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item back
 * to its subtype to bind it. Every row reports a click by passing a Bundle with the chosen option
 * under "selected_option" to the adapter's single listener, which is read at click time. List
 * changes go through an AsyncListDiffer that matches items by subtype and place id.
 */
package com.caldaro.android.azuki.home.view

import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.HomeNearbyViewItemBinding
import com.caldaro.android.azuki.databinding.HomeRecentLocationViewItemBinding
import com.caldaro.android.azuki.databinding.ListItemHomeLocationBinding
import com.caldaro.android.azuki.home.data.LocationOption

class HomeLocationPredictionAdapter : BaseListAdapter<LocationOption, RecyclerView.ViewHolder>() {
    /**
     * Any view type other than 1 or 2 falls through to the recent-location layout in
     * onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_NEARBY = 1
        private const val VIEW_TYPE_LOCATION_SEARCH = 2
        private const val VIEW_TYPE_RECENT_LOCATION = 3
    }

    /**
     * Shared by all three holder types through getClickListener.
     */
    private var listener: OnClickRecyclerViewListener? = null

    inner class LocationViewHolder(private val binding: ListItemHomeLocationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun bindClickListener() {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // A row removed after binding can still deliver a click with NO_POSITION, and
                // getItem would then be called with -1.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Create a Bundle to hold the selected option to be passed on click.
                val data = bundleOf("selected_option" to getItem(position))
                // Check if the clickListener is set and invoke it with the itemView and data.
                getClickListener()?.onItemClick(it, data)
            }
        }

        fun bind(locationSearch: LocationOption.LocationSearch) {
            val prediction = locationSearch.prediction
            binding.titleView.text = prediction.getPrimaryText(null)
            binding.addressView.text = prediction.getSecondaryText(null)
            bindClickListener()
        }
    }

    inner class NearbyViewHolder(binding: HomeNearbyViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun bindClickListener() {
            itemView.setOnClickListener {
                // Create a Bundle to hold the nearby option to be passed on click.
                val data = bundleOf("selected_option" to LocationOption.Nearby())
                // Check if the clickListener is set and invoke it with the itemView and data.
                getClickListener()?.onItemClick(it, data)
            }
        }

        fun bind() {
            bindClickListener()
        }
    }

    inner class RecentLocationViewHolder(private val binding: HomeRecentLocationViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(locationOption: LocationOption.RecentLocation) {
            val location = locationOption.location
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.history))
            // Stores the resource id of the shown icon in the view tag so it can be read back from
            // the view.
            binding.imageView.tag = R.drawable.history
            binding.textView.text = location.fullName

            // The lambda captures the option given to this bind call, unlike LocationViewHolder,
            // which looks its item up by position at click time.
            itemView.setOnClickListener { onItemClick(locationOption, it) }
        }

        private fun onItemClick(location: LocationOption.RecentLocation, view: View) {
            val data = bundleOf("selected_option" to location)
            getClickListener()?.onItemClick(view, data)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NEARBY -> {
                val binding = HomeNearbyViewItemBinding.inflate(inflater, parent, false)
                NearbyViewHolder(binding)
            }

            VIEW_TYPE_LOCATION_SEARCH -> {
                val binding = ListItemHomeLocationBinding.inflate(inflater, parent, false)
                LocationViewHolder(binding)
            }

            else -> {
                val binding = HomeRecentLocationViewItemBinding.inflate(inflater, parent, false)
                RecentLocationViewHolder(binding)
            }
        }
    }

    private val asyncDiffUtil = AsyncListDiffer(this, object : DiffUtil.ItemCallback<LocationOption>() {
        override fun areItemsTheSame(
            oldItem: LocationOption,
            newItem: LocationOption,
        ): Boolean {
            // Nearby has no identity data, so any two Nearby items match. Items of different
            // subtypes reach the final return false and are always treated as a removal plus an
            // insertion.
            if (oldItem is LocationOption.Nearby && newItem is LocationOption.Nearby) {
                return true
            }

            if (oldItem is LocationOption.LocationSearch && newItem is LocationOption.LocationSearch) {
                // For example, a prediction with the same placeId but new full text is the same
                // item with changed contents, so the row is rebound in place.
                return oldItem.prediction.placeId == newItem.prediction.placeId
            }

            if (oldItem is LocationOption.RecentLocation && newItem is LocationOption.RecentLocation) {
                return oldItem.location.placeId == newItem.location.placeId
            }

            return false
        }

        override fun areContentsTheSame(
            oldItem: LocationOption,
            newItem: LocationOption,
        ): Boolean {
            if (oldItem is LocationOption.Nearby && newItem is LocationOption.Nearby) {
                return true
            }

            if (oldItem is LocationOption.LocationSearch && newItem is LocationOption.LocationSearch) {
                // Only the full text is compared. Other prediction fields that differ do not cause
                // a rebind.
                return oldItem.prediction.getFullText(null) ==
                        newItem.prediction.getFullText(null)
            }

            if (oldItem is LocationOption.RecentLocation && newItem is LocationOption.RecentLocation) {
                // Recent locations are matched by placeId above and redrawn only when fullName
                // changes.
                return oldItem.location.fullName == newItem.location.fullName
            }

            return false
        }
    })

    override fun getDiffer(): AsyncListDiffer<LocationOption> {
        return asyncDiffUtil
    }

    fun getClickListener(): OnClickRecyclerViewListener? {
        return listener
    }

    /**
     * Must agree with onBindViewHolder's casts. Any subtype other than Nearby or LocationSearch is
     * treated as RecentLocation.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is LocationOption.Nearby -> VIEW_TYPE_NEARBY
            is LocationOption.LocationSearch -> VIEW_TYPE_LOCATION_SEARCH
            else -> VIEW_TYPE_RECENT_LOCATION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is chosen by holder class, which relies on getItemViewType and
        // onCreateViewHolder pairing each subtype with its holder. A mismatch would throw
        // ClassCastException.
        when (holder) {
            is LocationViewHolder -> {
                holder.bind(getItem(position) as LocationOption.LocationSearch)
            }

            is NearbyViewHolder -> {
                holder.bind()
            }

            is RecentLocationViewHolder -> {
                holder.bind(getItem(position) as LocationOption.RecentLocation)
            }
        }
    }

    /**
     * Holders fetch the listener through getClickListener on each click, so a listener set here
     * applies to rows already on screen.
     */
    override fun setClickListener(clickListener: OnClickRecyclerViewListener?) {
        listener = clickListener
    }
}
