/*
 * Gson-mapped Stripe metadata: a merchant id string and a Google Pay on/off flag.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class StripeMetadata(
    @SerializedName("appplePayMerchantId")
    val merchantId: String,
    @SerializedName("googlePayEnabled")
    val isGooglePayEnabled: Boolean
)
