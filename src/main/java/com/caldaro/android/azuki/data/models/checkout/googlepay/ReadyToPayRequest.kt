/*
 * Base Google Pay request on API version 2.0 that lists the allowed payment methods;
 * PaymentRequest extends it.
 */
package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

open class ReadyToPayRequest(
    @SerializedName("apiVersion")
    val apiVersion: Int = 2,
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int = 0,
    @SerializedName("allowedPaymentMethods")
    var paymentMethod: List<CardPaymentMethod> = listOf(CardPaymentMethod())
) {
    /**
     * Puts a tokenized card method in the list; the default card method has no tokenization.
     */
    constructor(publishableKey: String) :
        this(paymentMethod = listOf(CardPaymentMethod(publishableKey)))
}
