/*
 * Body for submitting a checkout, serialized with Gson; every field is nullable, so the payment
 * method id, its type, buyer info and preferences may each be null.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class SubmitCheckoutRequest(
    @SerializedName("paymentMethodId")
    val paymentMethodId: String?,
    @SerializedName("paymentMethodType")
    val paymentMethodType: String?,
    @SerializedName("buyerInfo")
    val buyerInfo: BuyerInfo?,
    @SerializedName("preferences")
    val preferences: BuyerPreferences?
)
