package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

/**
 * Holds the gateway token string from Google Pay's tokenizationData field.
 */
data class TokenizationData(
    @c_2("token")
    val token: String
)
