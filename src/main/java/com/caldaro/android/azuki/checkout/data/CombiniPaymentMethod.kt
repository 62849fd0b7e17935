/*
 * PaymentMethod subtype whose only field, read from JSON key settings, holds CombiniSettings.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class CombiniPaymentMethod(
    @SerializedName("settings") val combiniSettings: CombiniSettings,
) : PaymentMethod()
