/*
 * Mutable order line item; its lateinit strings must be set before they are read.
 */
package com.caldaro.android.azuki.data.models.checkout

class TransactionProduct {
    lateinit var category: String
    var price: Long = 0
    lateinit var name: String
    lateinit var sku: String
    var quantity = 0
}
