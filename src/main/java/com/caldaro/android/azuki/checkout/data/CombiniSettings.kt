/*
 * Combini settings holding addOnPaymentFee as a String, not a number.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class CombiniSettings(
    @SerializedName("addOnPaymentFee") val addOnPaymentFee: String
)
