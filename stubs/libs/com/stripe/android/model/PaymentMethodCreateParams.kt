// Stand-in for the Stripe Android SDK's payment-method parameters (see ../Stripe.kt): a card, or a
// Google Pay answer (PaymentData JSON).
package com.stripe.android.model

import org.json.JSONObject

class PaymentMethodCreateParams private constructor(
    val card: Card?,
    val googlePayPaymentData: JSONObject?,
) {
    class Card private constructor(
        val number: String?,
        val expiryMonth: Int?,
        val expiryYear: Int?,
        val cvc: String?,
    ) {
        class Builder {
            private var number: String? = null
            private var expiryMonth: Int? = null
            private var expiryYear: Int? = null
            private var cvc: String? = null

            fun setNumber(number: String?) = apply { this.number = number }
            fun setExpiryMonth(expiryMonth: Int?) = apply { this.expiryMonth = expiryMonth }
            fun setExpiryYear(expiryYear: Int?) = apply { this.expiryYear = expiryYear }
            fun setCvc(cvc: String?) = apply { this.cvc = cvc }
            fun build() = Card(number, expiryMonth, expiryYear, cvc)
        }
    }

    companion object {
        @JvmStatic
        fun create(card: Card) = PaymentMethodCreateParams(card, null)

        /**
         * The JSON is kept as given and never read; the real SDK parses the Google Pay token and
         * card from it.
         */
        @JvmStatic
        fun createFromGooglePay(googlePayPaymentData: JSONObject) = PaymentMethodCreateParams(null, googlePayPaymentData)
    }
}
