package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * PaymentMethod variant carrying PayPal settings; data class equality compares only settings.
 */
data class PaypalPaymentMethod(
    @SerializedName("settings") var settings: PaypalSettings
): PaymentMethod()
