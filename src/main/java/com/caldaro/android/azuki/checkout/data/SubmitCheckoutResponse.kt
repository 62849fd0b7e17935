/*
 * Gson-mapped reply to a checkout submission: id and status are declared non-null, while the
 * payment secret, pay-by date and payment URL are nullable.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class SubmitCheckoutResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: CheckoutStatus,

    @SerializedName("paymentSecret")
    val paymentSecret: String?,

    @SerializedName("payByDate")
    val payByDate: String?,

    @SerializedName("paymentUrl")
    val paymentUrl: String?,
)
