package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

data class TokenizationParameters(
    /** The tokenization type. */
    @c_2("type")
    val type: String = "PAYMENT_GATEWAY",
    /** Custom parameters required by the processor/gateway. */
    @c_2("parameters")
    val tokenParameters: TokenParameters
) {
    /**
     * Wraps the key in Stripe token parameters; type stays PAYMENT_GATEWAY.
     */
    constructor(publishableKey: String) :
        this(tokenParameters = TokenParameters(publishableKey))
}
