/*
 * Server checkout record: event id, order id (JSON field id), current status, analytics figures
 * and a numeric salesId.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

 data class CheckoutMetadata(
    @SerializedName("eventId") val eventId: String,
    @SerializedName("id") val orderId: String,
    @SerializedName("status") val status: CheckoutStatus,
    @SerializedName("analytics") val analytics: CheckoutAnalytics,
    @SerializedName("salesId") val salesId: Int,
)
