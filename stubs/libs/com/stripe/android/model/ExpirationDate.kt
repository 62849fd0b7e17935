// Stand-in for the Stripe Android SDK's card expiry (see ../Stripe.kt): a checked month and
// four-digit year.
package com.stripe.android.model

sealed class ExpirationDate {
    data class Validated(val month: Int, val year: Int) : ExpirationDate()
}
