/*
 * Analytics figures for one checkout transaction, nested in CheckoutMetadata: the purchased
 * products, an id and affiliation string, shipping, tax and total as Double amounts, and a
 * currency that is nullable.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class CheckoutAnalytics(
    @SerializedName("transactionProducts") val transactionProducts: List<TransactionProduct>,
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("transactionShipping") val transactionShipping: Double,
    @SerializedName("transactionAffiliation") val transactionAffiliation: String,
    @SerializedName("transactionTax") val transactionTax: Double,
    @SerializedName("transactionCurrency") val transactionCurrency: String?,
    @SerializedName("transactionTotal") val transactionTotal: Double,
)
