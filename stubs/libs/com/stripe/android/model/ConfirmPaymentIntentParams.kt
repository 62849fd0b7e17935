// Stand-in for the Stripe Android SDK's confirmation parameters (see ../Stripe.kt).
package com.stripe.android.model

class ConfirmPaymentIntentParams private constructor(
    val clientSecret: String,
    val paymentMethodId: String?,
) {
    companion object {
        @JvmStatic
        fun create(clientSecret: String) = ConfirmPaymentIntentParams(clientSecret, null)

        /**
         * Stripe's factory also takes optional arguments, such as savePaymentMethod.
         */
        @JvmStatic
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(clientSecret, paymentMethodId)
    }
}
