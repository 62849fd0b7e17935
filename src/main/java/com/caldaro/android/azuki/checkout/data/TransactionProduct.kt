/*
 * Carries one product line of a transaction, with Gson mapping each property to a JSON key of the
 * same name.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class TransactionProduct(
        @SerializedName("sku")
        var sku: String,
        @SerializedName("category")
        var category: String,
        @SerializedName("price")
        var price: Double,
        @SerializedName("name")
        var name: String,
        @SerializedName("quantity")
        var quantity: Int
) {
}
