/*
 * Gateway parameters naming stripe as the processor, with the publishable key and a fixed Stripe
 * version under colon-prefixed JSON names.
 */
package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

data class TokenParameters(
    @SerializedName("stripe:publishableKey")
    val publishableKey: String,
    @SerializedName("gateway")
    val gateway: String = "stripe",
    @SerializedName("stripe:version")
    val stripeVersion: String = "21.20.0"
)
