package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

data class CardPaymentMethod(
    @c_2("type")
    val type: String = "CARD",
    @c_2("parameters")
    val parameters: CardParameters = CardParameters(),
    @c_2("tokenizationSpecification")
    val tokenizationParameters: TokenizationParameters? = null
) {
    /**
     * Builds a card method with Stripe gateway tokenization for the given key.
     */
    constructor(publishableKey: String) :
        this(tokenizationParameters = TokenizationParameters(publishableKey))
}
