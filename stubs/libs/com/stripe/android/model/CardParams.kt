// Stand-in for the Stripe Android SDK's card details (see ../Stripe.kt).
package com.stripe.android.model

class CardParams(
    val number: String,
    val expMonth: Int,
    val expYear: Int,
    val cvc: String? = null,
) {
    val brand: CardBrand
        get() = CardBrand.fromCardNumber(number)

    companion object {
        /** Digits only, a length the brand has, and the Luhn check digit right. */
        internal fun isValidNumber(number: String?): Boolean {
            val digits = number?.replace(" ", "") ?: return false
            if (digits.isEmpty() || !digits.all { it.isDigit() }) return false
            val brand = CardBrand.fromCardNumber(digits)
            if (brand != CardBrand.Unknown && !brand.isValidCardNumberLength(digits)) return false
            var sum = 0
            digits.reversed().forEachIndexed { i, c ->
                var d = c - '0'
                if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9 }
                sum += d
            }
            return sum % 10 == 0
        }
    }
}
