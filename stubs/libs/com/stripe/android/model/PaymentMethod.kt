// Stand-in for the Stripe Android SDK's payment method (see ../Stripe.kt).
package com.stripe.android.model

class PaymentMethod internal constructor(val id: String?)
