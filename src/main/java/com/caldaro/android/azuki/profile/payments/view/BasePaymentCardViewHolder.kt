/*
 * Fills the shared payment-card row layout from a card: the brand icon, the masked number, the
 * expiry text and an expired marker. Subclasses call bind from their own binding code.
 */
package com.caldaro.android.azuki.profile.payments.view

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ListItemPaymentCardBinding
import com.caldaro.android.azuki.profile.payments.SavedCardsHelper
import com.caldaro.android.azuki.profile.payments.data.PaymentCard

open class BasePaymentCardViewHolder(
    protected val binding: ListItemPaymentCardBinding,
) : RecyclerView.ViewHolder(binding.root) {

    protected fun bind(card: PaymentCard) = binding.run {
        // Falls back to the generic card icon when the card has no brand.
        iconView.setImageResource(card.brand?.iconRes ?: R.drawable.ic_credit_card_generic)
        // Four bullet characters followed by the last four digits.
        numberView.text = "\u2022\u2022\u2022\u2022 ${card.last4}"
        brandView.text = card.expires
        // The marker shows only when the helper reports the card inactive or expired; otherwise it
        // is gone.
        expiryView.isVisible = SavedCardsHelper.isInactiveOrExpired(card)
    }
}
