package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * settings is always non-null; stripeMetadata may be null and needs checking.
 */
data class StripePaymentMethod(
    @c_2("settings")
    val settings: StripeSettings,
    @c_2("metadata")
    val stripeMetadata: StripeMetadata?,
) : PaymentMethod()
