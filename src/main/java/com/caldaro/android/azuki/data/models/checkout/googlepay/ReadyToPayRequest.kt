package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

open class ReadyToPayRequest(
    @c_2("apiVersion")
    val apiVersion: Int = 2,
    @c_2("apiVersionMinor")
    val apiVersionMinor: Int = 0,
    @c_2("allowedPaymentMethods")
    var paymentMethod: List<CardPaymentMethod> = listOf(CardPaymentMethod())
) {
    /**
     * Replaces the untokenized default card method with one tokenized for this key.
     */
    constructor(publishableKey: String) :
        this(paymentMethod = listOf(CardPaymentMethod(publishableKey)))
}
