package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id and status are non-null; callers must null-check the payment fields.
 */
data class SubmitCheckoutResponse(
    @c_2("id")
    val id: String,
    @c_2("status")
    val status: CheckoutStatus,

    @c_2("paymentSecret")
    val paymentSecret: String?,

    @c_2("payByDate")
    val payByDate: String?,

    @c_2("paymentUrl")
    val paymentUrl: String?,
)
