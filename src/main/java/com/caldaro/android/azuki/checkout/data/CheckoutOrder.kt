/*
 * Order body listing cart lines; type defaults to tickets unless a caller sets it.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class CheckoutOrder(
    @SerializedName("cart") val cart: List<CheckoutTicket>,
    @SerializedName("type") val type: String = "tickets",
)
