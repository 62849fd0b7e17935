package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Nullable where StripePaymentMethod holds it, so callers must handle its absence.
 */
data class StripeMetadata(
    @c_2("appplePayMerchantId")
    val merchantId: String,
    @c_2("googlePayEnabled")
    val isGooglePayEnabled: Boolean
)
