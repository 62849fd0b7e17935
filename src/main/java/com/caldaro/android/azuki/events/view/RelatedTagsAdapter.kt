/*
 * Shows a list of Tag items in a RecyclerView, where AsyncListDiffer works out list changes and
 * each row binds its tag through data binding. A click on a row packs the tag's id and typeCode
 * name into a Bundle and passes it to the listener set through setClickListener. With no listener
 * set, clicks do nothing.
 */
package com.caldaro.android.azuki.events.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.databinding.ListItemRelatedTagsBinding
import com.caldaro.android.azuki.events.data.Tag
import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

class RelatedTagsAdapter: BaseListAdapter <Tag, RelatedTagsAdapter.ViewHolder>() {

    companion object

    private var tagClickListener: OnClickRecyclerViewListener? = null

    fun getClickListener(): OnClickRecyclerViewListener? = tagClickListener

    override fun setClickListener(clickListener: OnClickRecyclerViewListener?) {
        this.tagClickListener = clickListener
    }

    /**
     * Rows count as the same item when their ids match, and as unchanged only when the whole Tag
     * is equal under ==, so a tag with the same id but different fields is rebound in place.
     */
    private val asyncDiffUtil = AsyncListDiffer(this, object: DiffUtil.ItemCallback<Tag>() {
        override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            return oldItem == newItem
        }
    })

    override fun getDiffer() = asyncDiffUtil

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        ListItemRelatedTagsBinding.inflate(inflater).also {
            return ViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
            val binding: ListItemRelatedTagsBinding
    ): RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind, so the click handler always reads the tag this recycled holder shows
         * at that moment.
         */
        private lateinit var tag: Tag

        fun bind(tag: Tag) {
            this.tag = tag
            binding.tag = tag
            bindClickListener()
        }

        private fun bindClickListener() {
            // The listener is replaced on every bind and looks up the adapter's listener only when
            // clicked, so a listener set after binding still receives clicks.
            itemView.setOnClickListener { view ->
                onItemClicked(this@RelatedTagsAdapter, this@ViewHolder, view)
            }
        }

        private fun onItemClicked(
                relatedTagsAdapter: RelatedTagsAdapter,
                viewHolder: ViewHolder,
                view: View ) {
            val bundle = Bundle()
            bundle.putString("id", viewHolder.tag.id)
            // The type travels as the string from typeCode.name, so the receiver has to rebuild it
            // from that string.
            bundle.putString("type", viewHolder.tag.typeCode.name)
            // The safe call means a click with no listener set is dropped.
            relatedTagsAdapter.getClickListener()?.onItemClick(view, bundle)
        }
    }
}
