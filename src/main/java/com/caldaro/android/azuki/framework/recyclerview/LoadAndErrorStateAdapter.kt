/*
 * Supplies the footer or header row that a paging list shows while a page loads or fails. Each row
 * is bound with the current LoadState and the errorTextRes string as its title, and a tap on its
 * subtitle calls onClickRetry.
 */
package com.caldaro.android.azuki.framework.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.databinding.ListItemProgressBinding

/**
 * Defines the loading and error loading UI
 */
class LoadAndErrorStateAdapter(private val errorTextRes: String = "") :
    LoadStateAdapter<LoadAndErrorStateAdapter.ViewHolder>() {

    /**
     * Read when the subtitle is tapped, not when the row is bound, so a callback set later still
     * takes effect; if it is null, the tap does nothing.
     */
    var onClickRetry: (() -> Unit)? = null

    inner class ViewHolder(private val binding: ListItemProgressBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(loadState: LoadState) {
            binding.loadState = loadState
            binding.title.text = errorTextRes
            binding.subtitle.setOnClickListener { onRetryClick() }
        }

        private fun onRetryClick() {
            onClickRetry?.invoke()
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        loadState: LoadState
    ) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): ViewHolder {
        val binding = ListItemProgressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
