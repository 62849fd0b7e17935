/*
 * Top-level payment result parsed by Gson; the token is reached through paymentMethodData.
 */
package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

data class PaymentResponse(
    @SerializedName("paymentMethodData")
    val paymentMethodData: PaymentMethodData
)
