package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Money amounts are Doubles; transactionCurrency may be null, while the other fields are required.
 */
data class CheckoutAnalytics(
    @c_2("transactionProducts") val transactionProducts: List<TransactionProduct>,
    @c_2("transactionId") val transactionId: String,
    @c_2("transactionShipping") val transactionShipping: Double,
    @c_2("transactionAffiliation") val transactionAffiliation: String,
    @c_2("transactionTax") val transactionTax: Double,
    @c_2("transactionCurrency") val transactionCurrency: String?,
    @c_2("transactionTotal") val transactionTotal: Double,
)
