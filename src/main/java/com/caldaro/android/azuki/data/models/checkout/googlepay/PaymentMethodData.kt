package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

/**
 * Holds the token returned inside a Google Pay payment response.
 */
data class PaymentMethodData(
    @c_2("tokenizationData")
    val tokenizationData: TokenizationData
)
