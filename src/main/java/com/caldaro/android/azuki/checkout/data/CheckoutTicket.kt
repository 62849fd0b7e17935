package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * quantity is a var, so a cart entry can change in place, which alters its hashCode.
 */
data class CheckoutTicket(
    @c_2("itemId") val itemId: Int,
    @c_2("quantity") var quantity: Int,
)
