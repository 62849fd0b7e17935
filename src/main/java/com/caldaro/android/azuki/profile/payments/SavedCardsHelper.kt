/*
 * Treats a saved card as unusable when its status is INACTIVE or when its expiry month is already
 * past. The public check combines the status test with a private expiry check. That check uses a
 * strict "MM/yyyy" parser, which returns null for text it cannot read, so an unparseable expiry
 * date counts as not expired.
 */
package com.caldaro.android.azuki.profile.payments

import com.caldaro.android.azuki.profile.payments.data.CardStatus
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object SavedCardsHelper {

    private fun isExpired(expires: String): Boolean {
        val expiry = parseExpiry(expires) ?: return false
        val today = Calendar.getInstance()
        val expYear = expiry.get(Calendar.YEAR)
        val expMonth = expiry.get(Calendar.MONTH)
        val curYear = today.get(Calendar.YEAR)
        val curMonth = today.get(Calendar.MONTH)
        // Only year and month are compared. A card marked 03/2024 stays valid all through March
        // 2024 and is expired from April 2024.
        return curYear > expYear || (curYear == expYear && curMonth > expMonth)
    }

    private fun parseExpiry(expires: String): Calendar? {
        return try {
            val sdf = SimpleDateFormat("MM/yyyy", Locale.getDefault())
            sdf.isLenient = false
            val date = sdf.parse(expires)
            if (date != null) {
                Calendar.getInstance().apply { time = date }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun isInactiveOrExpired(card: PaymentCard): Boolean {
        return card.status == CardStatus.INACTIVE || isExpired(card.expires)
    }
}
