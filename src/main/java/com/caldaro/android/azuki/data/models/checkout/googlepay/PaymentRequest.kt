package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

/**
 * The key field is transient; the parent's payment method carries it instead.
 */
data class PaymentRequest(
    @c_2("transactionInfo")
    val transactionInfo: TransactionInfo,
    @Transient
    val publishableKey: String
) : ReadyToPayRequest(publishableKey)
