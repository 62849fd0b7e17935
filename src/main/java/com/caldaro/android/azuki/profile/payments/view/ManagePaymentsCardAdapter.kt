/*
 * Paged RecyclerView adapter that shows saved cards with the shared row layout and reports
 * delete-button taps through a callback set by the screen.
 */
package com.caldaro.android.azuki.profile.payments.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BasePagingAdapter
import com.caldaro.android.azuki.databinding.ListItemPaymentCardBinding
import com.caldaro.android.azuki.profile.payments.data.PaymentCard

class ManagePaymentsCardAdapter :
    BasePagingAdapter<PaymentCard, ManagePaymentsCardAdapter.ViewHolder>(CARD_COMPARATOR) {

    companion object {
        /**
         * Rows match by id, and a matched row is redrawn only when the cards differ under ==.
         */
        private val CARD_COMPARATOR = object : DiffUtil.ItemCallback<PaymentCard>() {
            override fun areItemsTheSame(oldItem: PaymentCard, newItem: PaymentCard): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PaymentCard, newItem: PaymentCard): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Set by the owning screen; while it is null, delete taps do nothing.
     */
    var onCardMenuClick: ((PaymentCard, View) -> Unit)? = null

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = ListItemPaymentCardBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions whose item is null are skipped, so the holder keeps whatever it showed before.
        val card = getItem(position) ?: return
        holder.bindCard(card)
    }

    inner class ViewHolder(
        binding: ListItemPaymentCardBinding,
    ) : BasePaymentCardViewHolder(binding) {

        fun bindCard(card: PaymentCard) = binding.run {
            bind(card)
            // The listener is set again on every bind so that it captures the card now in this
            // holder; the view passed on is the tapped button.
            deleteButton.setOnClickListener { onCardMenuClick?.invoke(card, it!!) }
        }
    }
}
