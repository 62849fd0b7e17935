/*
 * Shows saved payment cards as a paged, tappable list for picking one. Each row is drawn by the
 * shared card view holder and then changed here: the delete button is hidden, the row matching the
 * preselected payment method id is highlighted, and inactive or expired cards can't be tapped. A
 * tap on an active card passes it to onCardSelected, which the owner sets.
 */
package com.caldaro.android.azuki.checkout.view

import app.adapter.BasePagingAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.caldaro.android.azuki.databinding.ListItemPaymentCardBinding
import com.caldaro.android.azuki.profile.payments.SavedCardsHelper
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import com.caldaro.android.azuki.profile.payments.view.BasePaymentCardViewHolder

class SavedCardsBottomSheetAdapter(
    private val selectedPaymentMethodId: String = ""
) : BasePagingAdapter<PaymentCard, SavedCardsBottomSheetAdapter.ViewHolder>(cardComparator) {

    /**
     * This is read when a row is tapped, not when it is bound, so it can be set after rows exist.
     * While it is null, taps do nothing.
     */
    var onCardSelected: ((PaymentCard) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemPaymentCardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can return null here, and such a position is left unbound.
        val card = getItem(position) ?: return
        holder.bindItem(card)
    }

    inner class ViewHolder(binding: ListItemPaymentCardBinding) : BasePaymentCardViewHolder(binding) {
        fun bindItem(item: PaymentCard) {
            val isInactive = SavedCardsHelper.isInactiveOrExpired(item)
            bind(item)

            // This runs after bind(item), so it is the last visibility applied to this row.
            binding.deleteButton.visibility = View.GONE

            // An inactive card is never shown as selected, even when its id matches.
            val isSelected = !isInactive && item.stripePaymentMethodId == selectedPaymentMethodId
            binding.root.isSelected = isSelected
            if (isInactive) {
                // A recycled row may still hold an earlier card's listener, so that listener is
                // cleared before clicks are disabled.
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
            } else {
                binding.root.setOnClickListener { onCardSelected?.invoke(item) }
            }
        }
    }

    companion object {
        private val cardComparator = object : DiffUtil.ItemCallback<PaymentCard>() {
            override fun areItemsTheSame(oldItem: PaymentCard, newItem: PaymentCard): Boolean {
                // Rows match by payment method id, so a changed card with the same id counts as an
                // update of its row.
                return oldItem.stripePaymentMethodId == newItem.stripePaymentMethodId
            }

            override fun areContentsTheSame(oldItem: PaymentCard, newItem: PaymentCard): Boolean {
                // PaymentCard's equals decides whether a matched row must be bound again.
                return oldItem == newItem
            }
        }
    }
}
