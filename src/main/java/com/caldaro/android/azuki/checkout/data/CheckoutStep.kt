/*
 * Numbers the four checkout screens 1 to 4, each with a display name.
 */
package com.caldaro.android.azuki.checkout.data

enum class CheckoutStep(val code: Int, val screenName: String) {
    TICKETS(1, "Tickets"),
    REGISTRATION(2, "Registration"),
    PAYMENT(3, "Payment"),
    CONFIRMED(4, "Confirmed");
}
