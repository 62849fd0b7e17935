package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so a request may carry any subset.
 */
data class SubmitCheckoutRequest(
    @c_2("paymentMethodId")
    val paymentMethodId: String?,
    @c_2("paymentMethodType")
    val paymentMethodType: String?,
    @c_2("buyerInfo")
    val buyerInfo: BuyerInfo?,
    @c_2("preferences")
    val preferences: BuyerPreferences?
)
