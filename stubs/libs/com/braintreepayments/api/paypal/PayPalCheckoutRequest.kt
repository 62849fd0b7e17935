// Stand-in for Braintree v5 PayPal's request types (see PayPalClient.kt): what the app asks for.
package com.braintreepayments.api.paypal

abstract class PayPalRequest internal constructor(val hasUserLocationConsent: Boolean) {
    var displayName: String? = null
}

class PayPalCheckoutRequest(val amount: String, hasUserLocationConsent: Boolean) :
    PayPalRequest(hasUserLocationConsent) {
    var currencyCode: String? = null
    var userAction: PayPalPaymentUserAction = PayPalPaymentUserAction.USER_ACTION_DEFAULT
    var intent: PayPalPaymentIntent = PayPalPaymentIntent.AUTHORIZE
}

enum class PayPalPaymentIntent { ORDER, SALE, AUTHORIZE }

enum class PayPalPaymentUserAction { USER_ACTION_DEFAULT, USER_ACTION_COMMIT }

/** The one-time token of an approved PayPal account, sent to the app's server. */
class PayPalAccountNonce internal constructor(val string: String)
