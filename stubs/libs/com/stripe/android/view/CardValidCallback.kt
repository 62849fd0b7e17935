// Stand-in for the Stripe Android SDK's card-form callback (see ../Stripe.kt).
package com.stripe.android.view

fun interface CardValidCallback {
    fun onInputChanged(isValid: Boolean, invalidFields: Set<Fields>)

    enum class Fields { Number, Expiry, Cvc, Postal }
}
