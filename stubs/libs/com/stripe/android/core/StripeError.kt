// Stand-in for the Stripe Android SDK's error details (see ../Stripe.kt).
package com.stripe.android.core

data class StripeError(val code: String? = null, val message: String? = null)
