package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Declaration order sets ordinal and compareTo, so adding or reordering constants changes both;
 * the three error states come last.
 */
enum class CheckoutStatus {
    @c_2("created")
    CREATED,

    @c_2("requires_buyer_info")
    REQUIRES_BUYER_INFO,

    @c_2("requires_survey")
    REQUIRES_SURVEY,

    @c_2("requires_order_details")
    REQUIRES_ORDER_DETAILS,

    @c_2("requires_payment")
    REQUIRES_PAYMENT,

    @c_2("requires_confirmation")
    REQUIRES_CONFIRMATION,

    @c_2("processing")
    PROCESSING,

    @c_2("fulfilled")
    FULFILLED,

    @c_2("error_duplicate_sales")
    ERROR_DUPLICATE_SALES,

    @c_2("error_order_fulfillment")
    ERROR_ORDER_FULFILLMENT,

    @c_2("payment_error")
    PAYMENT_ERROR,
}
