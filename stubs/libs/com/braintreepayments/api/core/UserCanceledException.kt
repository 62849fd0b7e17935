// Stand-in for Braintree v5's cancel error (com.braintreepayments.api:paypal 5.x; the registry here
// serves only 4.x): the buyer left the PayPal flow.
package com.braintreepayments.api.core

class UserCanceledException(message: String) : Exception(message)
