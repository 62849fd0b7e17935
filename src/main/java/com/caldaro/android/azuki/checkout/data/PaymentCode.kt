/*
 * Maps each server payment code to an enum entry and to the string resource for its label. Gson
 * uses the SerializedName values, while fromId matches the same strings held in id.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName
import com.caldaro.android.azuki.R

enum class PaymentCode(val id: String, val labelRes: Int) {
    @SerializedName("StripeJPY")
    STRIPE_JPY("StripeJPY", R.string.text_credit_debit_card),

    @SerializedName("StripeSGD")
    STRIPE_SGD("StripeSGD", R.string.text_credit_debit_card),

    @SerializedName("StripeMYR")
    STRIPE_MYR("StripeMYR", R.string.text_credit_debit_card),

    @SerializedName("DgEcon")
    COMBINI("DgEcon", R.string.text_convenience_store),

    @SerializedName("PaypalExpress")
    PAYPAL("PaypalExpress", R.string.text_paypal),

    @SerializedName("PaypalExpressSGD")
    PAYPAL_SGD("PaypalExpressSGD", R.string.text_paypal),

    UNKNOWN("", -1);

    companion object {
        /**
         * Linear search over entries; an id that matches no entry yields UNKNOWN instead of
         * throwing.
         */
        fun fromId(value: String) : PaymentCode {
            return entries.find { it.id == value } ?: UNKNOWN
        }
    }
}
