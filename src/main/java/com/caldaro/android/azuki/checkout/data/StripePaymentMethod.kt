/*
 * A PaymentMethod subtype that pairs required Stripe settings with metadata, which is nullable and
 * so may be absent.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class StripePaymentMethod(
    @SerializedName("settings")
    val settings: StripeSettings,
    @SerializedName("metadata")
    val stripeMetadata: StripeMetadata?,
) : PaymentMethod()
