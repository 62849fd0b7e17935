/*
 * Ready-to-pay request plus transactionInfo; @Transient keeps publishableKey out of Gson output.
 */
package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName("transactionInfo")
    val transactionInfo: TransactionInfo,
    @Transient
    val publishableKey: String
) : ReadyToPayRequest(publishableKey)
