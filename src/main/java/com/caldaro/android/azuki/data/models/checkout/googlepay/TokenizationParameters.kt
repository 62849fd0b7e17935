/*
 * Serialized as a card method's tokenizationSpecification, with PAYMENT_GATEWAY as the default
 * type.
 */
package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

data class TokenizationParameters(
    /** The tokenization type. */
    @SerializedName("type")
    val type: String = "PAYMENT_GATEWAY",
    /** Custom parameters required by the processor/gateway. */
    @SerializedName("parameters")
    val tokenParameters: TokenParameters
) {
    /**
     * Wraps the key in TokenParameters, so only the key must be supplied and the gateway and
     * version keep their defaults.
     */
    constructor(publishableKey: String) :
        this(tokenParameters = TokenParameters(publishableKey))
}
