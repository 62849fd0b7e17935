package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * Request body for starting a checkout: the event id, a single order sent under the plural key
 * "orders", and an optional promo code.
 */
data class InitiateCheckoutRequest(
    @field:SerializedName("eventId") val eventId: Int,
    @field:SerializedName("orders") val order: CheckoutOrder,
    @field:SerializedName("promocode") val promoCode: String?,
)
