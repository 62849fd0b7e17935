package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

 /**
  * orderId is filled from the "id" key rather than a key of its own name.
  */
 data class CheckoutMetadata(
    @c_2("eventId") val eventId: String,
    @c_2("id") val orderId: String,
    @c_2("status") val status: CheckoutStatus,
    @c_2("analytics") val analytics: CheckoutAnalytics,
    @c_2("salesId") val salesId: Int,
)
