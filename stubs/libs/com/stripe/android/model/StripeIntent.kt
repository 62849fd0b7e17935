// Stand-in for the Stripe Android SDK's payment intent (see ../Stripe.kt).
package com.stripe.android.model

interface StripeIntent {
    val status: Status?

    enum class Status { Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded }
}

class PaymentIntent internal constructor(val clientSecret: String?, override val status: StripeIntent.Status?) : StripeIntent
