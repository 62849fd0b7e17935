package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * Open base for payment methods, so subclasses can add fields; its defaults give an empty label
 * and type and an UNKNOWN code.
 */
open class PaymentMethod(
    @SerializedName("label") val label: String = "",
    @SerializedName("code") val code: PaymentCode = PaymentCode.UNKNOWN,
    @SerializedName("type") val type: String = ""
)
