package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

/**
 * Models only paymentMethodData; other response fields are not declared here.
 */
data class PaymentResponse(
    @c_2("paymentMethodData")
    val paymentMethodData: PaymentMethodData
)
