/*
 * Builds a Stripe client from the publishable key held by the PaymentConfiguration instance for
 * the given context, so that configuration must already be initialised.
 */
package com.caldaro.android.azuki.events.event.checkout.paymentmethod.stripe

import android.content.Context
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

class StripeFactory(private val context: Context) {
    fun create(): Stripe {
        return Stripe(context, PaymentConfiguration.getInstance(context).publishableKey)
    }
}
