// Stand-in for the Stripe Android SDK's card brands (see ../Stripe.kt): brand by number prefix and
// the number lengths each brand has.
package com.stripe.android.model

enum class CardBrand(private val prefixes: List<String>, private val lengths: Set<Int>) {
    AmericanExpress(listOf("34", "37"), setOf(15)),
    Discover(listOf("60", "64", "65"), setOf(16)),
    JCB(listOf("35"), setOf(16)),
    DinersClub(listOf("36", "30", "38", "39"), setOf(14, 16)),
    Visa(listOf("4"), setOf(16)),
    MasterCard(listOf("51", "52", "53", "54", "55", "22", "23", "24", "25", "26", "27"), setOf(16)),
    UnionPay(listOf("62"), setOf(16, 17, 18, 19)),
    Unknown(emptyList(), emptySet());

    fun isValidCardNumberLength(cardNumber: String?): Boolean =
        cardNumber != null && cardNumber.replace(" ", "").length in lengths

    companion object {
        fun fromCardNumber(cardNumber: String?): CardBrand {
            val digits = cardNumber?.replace(" ", "").orEmpty()
            if (digits.isEmpty()) return Unknown
            return values().firstOrNull { brand -> brand.prefixes.any { digits.startsWith(it) } } ?: Unknown
        }
    }
}
