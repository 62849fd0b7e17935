/*
 * Parsed payment method data that holds the token Google Pay returned.
 */
package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

data class PaymentMethodData(
    @SerializedName("tokenizationData")
    val tokenizationData: TokenizationData
)
