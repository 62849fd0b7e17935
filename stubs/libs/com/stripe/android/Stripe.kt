// Stand-in for the Stripe Android SDK (com.stripe:stripe-android / payments-core 20.x): every
// served 20.x release needs play-services-wallet and instantapps, which no registry here serves, and
// no Stripe service is reachable. Payments answer "not paid": creating a payment method or card
// token fails as a connection error and confirmations fail, unless a test has called
// Stripe.acceptPaymentsForTest(true); then cards that pass the number check get local ids and
// confirmations succeed.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.exception.CardException
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.Token
import java.util.UUID

class Stripe(context: Context, val publishableKey: String) {

    /** Starts confirming a payment intent; the result comes back to the fragment's onActivityResult. */
    fun confirmPayment(fragment: Fragment, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
        val data = Intent().putExtra(EXTRA_CLIENT_SECRET, confirmPaymentIntentParams.clientSecret)
        // The fragment is answered with RESULT_OK on the main thread at once, by calling its
        // onActivityResult directly; the real SDK confirms with Stripe before any result arrives.
        Handler(Looper.getMainLooper()).post {
            @Suppress("DEPRECATION")
            fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data)
        }
    }

    fun isPaymentResult(requestCode: Int, data: Intent?): Boolean =
        requestCode == PAYMENT_REQUEST_CODE && data != null

    companion object {
        internal const val PAYMENT_REQUEST_CODE = 50000
        internal const val EXTRA_CLIENT_SECRET = "stripe_client_secret"

        @Volatile
        internal var paymentsAccepted = false

        /** For tests only: whether payment methods, tokens and confirmations succeed. */
        @JvmStatic
        fun acceptPaymentsForTest(accept: Boolean) {
            paymentsAccepted = accept
        }

        internal fun notReachable() = APIConnectionException("Stripe is not reachable from this build")

        internal fun checkCard(number: String?) {
            if (!CardParams.isValidNumber(number)) {
                throw CardException("Your card number is incorrect.", "incorrect_number", 402)
            }
        }
    }
}

suspend fun Stripe.createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams): PaymentMethod {
    if (!Stripe.paymentsAccepted) throw Stripe.notReachable()
    paymentMethodCreateParams.card?.let { Stripe.checkCard(it.number) }
    // The id is random and local, and Google Pay data is never read; the real SDK gets the payment
    // method from Stripe.
    return PaymentMethod("pm_local_" + UUID.randomUUID().toString().replace("-", ""))
}

suspend fun Stripe.createCardToken(cardParams: CardParams): Token {
    if (!Stripe.paymentsAccepted) throw Stripe.notReachable()
    Stripe.checkCard(cardParams.number)
    return Token("tok_local_" + UUID.randomUUID().toString().replace("-", ""))
}

suspend fun Stripe.getPaymentIntentResult(requestCode: Int, data: Intent): PaymentIntentResult {
    require(isPaymentResult(requestCode, data)) { "not a payment result" }
    // The status comes from the test flag alone; the real SDK fetches the intent from Stripe.
    val status = if (Stripe.paymentsAccepted) StripeIntent.Status.Succeeded else StripeIntent.Status.RequiresPaymentMethod
    return PaymentIntentResult(PaymentIntent(data.getStringExtra(Stripe.EXTRA_CLIENT_SECRET), status))
}

class PaymentIntentResult internal constructor(val intent: PaymentIntent)
