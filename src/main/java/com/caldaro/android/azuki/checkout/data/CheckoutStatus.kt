/*
 * Maps each checkout status string from JSON to a constant: created, the requires_ states for
 * buyer info, survey, order details, payment and confirmation, then processing and fulfilled, plus
 * three error states. Gson's enum adapter yields null for a status string not listed here.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

enum class CheckoutStatus {
    @SerializedName("created")
    CREATED,

    @SerializedName("requires_buyer_info")
    REQUIRES_BUYER_INFO,

    @SerializedName("requires_survey")
    REQUIRES_SURVEY,

    @SerializedName("requires_order_details")
    REQUIRES_ORDER_DETAILS,

    @SerializedName("requires_payment")
    REQUIRES_PAYMENT,

    @SerializedName("requires_confirmation")
    REQUIRES_CONFIRMATION,

    @SerializedName("processing")
    PROCESSING,

    @SerializedName("fulfilled")
    FULFILLED,

    @SerializedName("error_duplicate_sales")
    ERROR_DUPLICATE_SALES,

    @SerializedName("error_order_fulfillment")
    ERROR_ORDER_FULFILLMENT,

    @SerializedName("payment_error")
    PAYMENT_ERROR,
}
