package com.caldaro.android.azuki.checkout.data

import r7.c_2

/**
 * addOnPaymentFee is kept as a String, not a number.
 */
data class CombiniSettings(
    @c_2("addOnPaymentFee") val addOnPaymentFee: String
)
