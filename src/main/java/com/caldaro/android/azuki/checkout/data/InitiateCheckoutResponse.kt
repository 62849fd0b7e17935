package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * Result of starting a checkout, with the checkout id, event, status, total amount and a payment
 * method list that may be null.
 */
data class InitiateCheckoutResponse(
    @SerializedName("id") var id: String,
    @SerializedName("eventId") var eventId: Int,
    @SerializedName("status") var status: CheckoutStatus,
    @SerializedName("totalAmount") var totalAmount: Double,
    @SerializedName("paymentMethods") var paymentMethods: List<PaymentMethod>?,
)
