/*
 * Paging adapter that shows each followed group as a row with its name, logo and total event
 * count. A tap on a row is forwarded as a bundle holding the group id. Each bind stores the item
 * in the holder, so the logo, count and click code all read the item currently shown.
 */
package com.caldaro.android.azuki.group.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ListItemGroupBinding
import com.caldaro.android.azuki.group.data.FollowingGroups
import app.adapter.BasePagingAdapter

internal  class GroupRecyclerViewAdapter: BasePagingAdapter<FollowingGroups, GroupRecyclerViewAdapter.ViewHolder>(groupComparator) {
    companion object {
        private val groupComparator = object : DiffUtil.ItemCallback<FollowingGroups>() {
            override fun areItemsTheSame(
                oldItem: FollowingGroups,
                newItem: FollowingGroups,
            ): Boolean {
                // Rows are matched by id, so a group whose other fields changed is updated in
                // place instead of being removed and re-added.
                return oldItem.id == newItem.id;
            }

            override fun areContentsTheSame(
                oldItem: FollowingGroups,
                newItem: FollowingGroups,
            ): Boolean {
                // This compares with equals, so whether a changed field causes a rebind depends on
                // how FollowingGroups defines equality.
                return oldItem == newItem;
            }
        }
    }

    inner class ViewHolder(private val binding: ListItemGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is set in bind before any use. Reading it before the first bind throws.
         */
        private lateinit var group: FollowingGroups
        fun bind(group:FollowingGroups) {
            this.group = group
            binding.nameView.text = group.name
            bindEventCount()
            loadLogo()
            setupClickListener()
        }

        private fun loadLogo() {
            Glide.with(itemView.context)
                .load(group.logo)
                .placeholder(R.drawable.bg_placeholder_blue)
                .into(binding.imageView)
        }

        private fun bindEventCount() {
            // The upcoming and past counts are added, so 3 upcoming and 4 past give 7. With no
            // stats the count is 0, which still goes through the plural lookup.
            val eventCount = group.stats?.let {
                val forthComingEvents = it.upcomingEvents
                val pastEvents = it.pastEvents
                forthComingEvents + pastEvents
            } ?: 0
            // eventCount is passed twice: once to choose the plural form and once as the format
            // argument.
            binding.countView.text = itemView.context.resources.getQuantityString(R.plurals.group_events, eventCount, eventCount)
        }

        private fun setupClickListener() {
            // The listener is set on every bind. Because the handler reads the stored group, a
            // recycled holder reports the group it currently shows.
            itemView.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(view: View) {
            val bundle = Bundle()
            bundle.putInt("groupId", group.id)
            // When clickListener is null the tap is dropped. The "groupId" key must match the one
            // GroupListFragment reads.
            clickListener?.onItemClick(view, bundle)
        }
    }
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(ListItemGroupBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Paging returns null for placeholder positions. Such a row is left unbound and keeps
        // whatever it showed before.
        val group = getItem(position) ?: return
        holder.bind(group)
    }

}
