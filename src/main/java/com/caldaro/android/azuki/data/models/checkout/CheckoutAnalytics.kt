/*
 * Mutable holder for one order's totals, currency, products and ids; its lateinit fields throw if
 * they are read before being assigned.
 */
package com.caldaro.android.azuki.data.models.checkout

class CheckoutAnalytics {
    var transactionTotal: Long = 0

    var transactionCurrency: String? = null

    lateinit var transactionProducts: List<TransactionProduct>

    var transactionTax: Long = 0

    var transactionShipping: Long = 0

    lateinit var transactionAffiliation: String

    lateinit var transactionId: String
}
