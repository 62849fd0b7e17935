/*
 * One cart line: an item id and its quantity, which can be reassigned.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class CheckoutTicket(
    @SerializedName("itemId") val itemId: Int,
    @SerializedName("quantity") var quantity: Int,
)
