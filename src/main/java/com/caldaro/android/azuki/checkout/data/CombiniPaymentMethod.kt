package com.caldaro.android.azuki.checkout.data

import r7.c_2

/**
 * A PaymentMethod subtype; its "settings" key fills combiniSettings.
 */
data class CombiniPaymentMethod(
    @c_2("settings") val combiniSettings: CombiniSettings,
) : PaymentMethod()
