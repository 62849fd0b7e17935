/*
 * Displays a list of payment method names, where each item is an Android string resource ID shown
 * in one text view per row. The list is diffed by an AsyncListDiffer that BaseListAdapter receives
 * through getDiffer, and items are compared by plain integer equality.
 */
package com.caldaro.android.azuki.checkout.view

import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.databinding.PaymentMethodItemBinding

class PaymentMethodRVAdapter : BaseListAdapter<Int, PaymentMethodRVAdapter.ViewHolder>() {
    /**
     * Any listener passed in is ignored, so rows only display text here.
     */
    override fun setClickListener(listener: OnClickRecyclerViewListener?) = Unit

    private val asyncDiffUtil = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Int>() {
        // Both identity and contents reduce to the resource ID itself, so replacing one ID with
        // another is treated as a removal plus an insertion, not an in-place change.
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem

    })
    override fun getDiffer(): AsyncListDiffer<Int> {
        return asyncDiffUtil
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PaymentMethodItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: PaymentMethodItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(paymentMethodNameRes: Int) {
            // The Int is used as a string resource ID, so it must refer to an existing string
            // resource or setText throws.
            binding.paymentMethodText.setText(paymentMethodNameRes)
        }
    }
}
