package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

/**
 * publishableKey is required; gateway and version defaults apply when omitted.
 */
data class TokenParameters(
    @c_2("stripe:publishableKey")
    val publishableKey: String,
    @c_2("gateway")
    val gateway: String = "stripe",
    @c_2("stripe:version")
    val stripeVersion: String = "21.20.0"
)
