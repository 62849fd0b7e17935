// Stand-in for the Stripe Android SDK's card error (see ../Stripe.kt): the card was refused.
package com.stripe.android.exception

import com.stripe.android.core.StripeError
import com.stripe.android.core.exception.StripeException

class CardException(message: String, code: String, statusCode: Int) :
    StripeException(StripeError(code, message), statusCode, message)
