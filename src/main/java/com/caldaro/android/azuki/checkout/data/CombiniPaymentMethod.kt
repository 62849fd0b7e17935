package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * A PaymentMethod subtype; its "settings" key fills combiniSettings.
 */
data class CombiniPaymentMethod(
    @c_2("settings") val combiniSettings: CombiniSettings,
) : PaymentMethod()
