/*
 * Builds a Stripe client from the publishable key held in PaymentConfiguration, which must be
 * initialised before createStripe is called.
 */
package com.caldaro.android.azuki.checkout.model

import android.content.Context

import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

class StripeFactory(private val context: Context) {

    fun createStripe(): Stripe = Stripe(
        context,
        PaymentConfiguration.getInstance(context).publishableKey
    )
}
