/*
 * Card entry in the allowed payment methods list, serialized by Gson; tokenizationSpecification
 * stays null unless a key is supplied.
 */
package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

data class CardPaymentMethod(
    @SerializedName("type")
    val type: String = "CARD",
    @SerializedName("parameters")
    val parameters: CardParameters = CardParameters(),
    @SerializedName("tokenizationSpecification")
    val tokenizationParameters: TokenizationParameters? = null
) {
    /**
     * Builds the default CARD method with Stripe gateway tokenization for the given key.
     */
    constructor(publishableKey: String) :
        this(tokenizationParameters = TokenizationParameters(publishableKey))
}
