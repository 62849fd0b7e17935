package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * addOnPaymentFee is kept as a String, not a number.
 */
data class CombiniSettings(
    @c_2("addOnPaymentFee") val addOnPaymentFee: String
)
