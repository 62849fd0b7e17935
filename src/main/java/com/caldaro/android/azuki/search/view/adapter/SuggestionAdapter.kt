/*
 * Shows any item type as an icon and text row: the two constructor lambdas map each item to its
 * text and drawable resource, and the AsyncListDiffer behind getDiffer supplies the items.
 * Identity and contents are both equals, so an item that changes is diffed as one removal and one
 * insertion, not rebound in place.
 */
package com.caldaro.android.azuki.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.databinding.KeywordSuggestionBinding
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

/**
 * Rows of an icon and a text (keyword suggestions, places): the caller tells each item's text and
 * icon; a tap hands the row's position on as "position".
 */
class SuggestionAdapter<T : Any>(
    private val text: (T) -> String?,
    private val icon: (T) -> Int
) : BaseListAdapter<T, SuggestionAdapter.ViewHolder>() {

    private var clickListener: OnClickRecyclerViewListener? = null

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        // Lint flags equals on an unconstrained generic type in a DiffUtil callback; here equality
        // is the rule for both checks.
        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    })

    override fun getDiffer() = differ

    override fun setClickListener(listener: OnClickRecyclerViewListener?) {
        clickListener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ViewHolder(KeywordSuggestionBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.textView.text = text(item)
        holder.binding.imageView.setImageResource(icon(item))
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so it stays right after moves; it is
            // RecyclerView.NO_POSITION (-1) once the holder is no longer bound.
            clickListener?.onItemClick(it, bundleOf("position" to holder.bindingAdapterPosition))
        }
    }

    class ViewHolder(val binding: KeywordSuggestionBinding) : RecyclerView.ViewHolder(binding.root)
}
