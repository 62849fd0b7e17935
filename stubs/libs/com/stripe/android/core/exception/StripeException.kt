// Stand-in for the Stripe Android SDK's errors (see ../../Stripe.kt).
package com.stripe.android.core.exception

import com.stripe.android.core.StripeError

abstract class StripeException(
    val stripeError: StripeError? = null,
    val statusCode: Int = 0,
    message: String? = stripeError?.message,
) : Exception(message)

/** The Stripe service could not be reached. */
class APIConnectionException(message: String) : StripeException(message = message)
