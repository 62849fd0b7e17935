/*
 * Binds the tag names of a related-categories row from an AsyncListDiffer exposed through
 * getDiffer, the same way SearchCategoryAdapter does but with its own layout and Bundle key. Rows
 * are identified by tagId and rebound only when equals reports changed contents.
 */
package com.caldaro.android.azuki.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.databinding.ListItemSearchCategoryNameBinding
import com.caldaro.android.azuki.search.data.SearchCategory
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

/**
 * The tag names of a related-categories row; a tap hands the tag id on as "tag_id".
 */
class SearchCategoryNameAdapter : BaseListAdapter<SearchCategory, SearchCategoryNameAdapter.ViewHolder>() {

    private var clickListener: OnClickRecyclerViewListener? = null

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<SearchCategory>() {
        override fun areItemsTheSame(oldItem: SearchCategory, newItem: SearchCategory) =
            oldItem.tagId == newItem.tagId

        override fun areContentsTheSame(oldItem: SearchCategory, newItem: SearchCategory) = oldItem == newItem
    })

    override fun getDiffer() = differ

    override fun setClickListener(listener: OnClickRecyclerViewListener?) {
        clickListener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemSearchCategoryNameBinding.inflate(inflater))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = getItem(position)
        holder.binding.category = category
        // Binds immediately, so the name is in place before the row is laid out.
        holder.binding.executePendingBindings()
        // Replaced on every bind, so the Bundle carries the tagId of the category last bound to
        // this holder; with no listener set, the tap is dropped.
        holder.itemView.setOnClickListener {
            clickListener?.onItemClick(it, bundleOf("tag_id" to category.tagId))
        }
    }

    class ViewHolder(val binding: ListItemSearchCategoryNameBinding) : RecyclerView.ViewHolder(binding.root)
}
