package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * type defaults to "tickets"; cart lists each item with its quantity.
 */
data class CheckoutOrder(
    @c_2("cart") val cart: List<CheckoutTicket>,
    @c_2("type") val type: String = "tickets",
)
