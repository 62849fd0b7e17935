/*
 * Turns paged HostingGroup items into rows showing name, logo and total event count, and turns a
 * row tap into a Bundle carrying the group's id for the adapter's clickListener. GROUP_COMPARATOR
 * lets the paging differ match rows by id and redraw a row only when equals reports a change.
 */
package com.caldaro.android.azuki.group.view

import app.adapter.BasePagingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ListItemGroupBinding
import com.caldaro.android.azuki.group.data.HostingGroup

class GroupHostingRecyclerViewAdapter : BasePagingAdapter<HostingGroup, GroupHostingRecyclerViewAdapter.ViewHolder>(
  GROUP_COMPARATOR) {

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    val binding = ListItemGroupBinding.inflate(inflater, parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // getItem can yield null, and such a row is left unbound.
    getItem(position)?.let {
      holder.bind(it)
    }
  }

  inner class ViewHolder(private val binding: ListItemGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set in bind before the click listener is attached, so notifyClick finds it assigned.
     */
    private lateinit var group: HostingGroup

    fun bind(group: HostingGroup) {
      this.group = group
      binding.nameView.text = group.name
      binding.membersView.visibility = View.GONE
      bindStats()
      bindLogo()
      setupClickListener()
    }

    private fun bindLogo() {
      Glide.with(itemView.context)
        .load(group.logo)
        .placeholder(R.drawable.ic_image_placeholder)
        .into(binding.imageView)
    }

    private fun bindStats() {
      // Null stats count as zero, so upcoming 3 and past 5 show 8.
      val upcomingEventCount = group.stats?.upcomingEvents ?: 0
      val pastEventCount = group.stats?.pastEvents ?: 0
      binding.countView.text = itemView.context.getString(R.string.group_events_count,
        upcomingEventCount + pastEventCount)
    }

    private fun setupClickListener() {
      // Set again on each bind, and the lambda reads the holder's current group, so a recycled row
      // reports the last bound id.
      itemView.setOnClickListener { v -> notifyClick(this@GroupHostingRecyclerViewAdapter, this, v) }
    }

    private fun notifyClick(adapter: GroupHostingRecyclerViewAdapter, holder: ViewHolder, v: View) {
      val bundle = Bundle()
      bundle.putInt("groupId", holder.group.id)
      // With no clickListener the tap is dropped.
      adapter.clickListener?.onItemClick(v, bundle)
    }
  }

  companion object {
    private val GROUP_COMPARATOR = object : DiffUtil.ItemCallback<HostingGroup>() {
      override fun areItemsTheSame(oldItem: HostingGroup, newItem: HostingGroup): Boolean {
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(oldItem: HostingGroup, newItem: HostingGroup): Boolean {
        // Relies on HostingGroup's equals, so a change there alters which rows rebind.
        return oldItem == newItem
      }
    }
  }

}
