// Stand-in for the Stripe Android SDK's payment launcher (see ../../Stripe.kt): confirms a payment
// intent and answers through the callback, Failed unless a test accepted payments.
package com.stripe.android.payments.paymentlauncher

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams

interface PaymentLauncher {
    fun confirm(params: ConfirmPaymentIntentParams)

    fun interface PaymentResultCallback {
        fun onPaymentResult(paymentResult: PaymentResult)
    }

    companion object {
        @JvmStatic
        fun create(
            fragment: Fragment,
            publishableKey: String,
            stripeAccountId: String? = null,
            callback: PaymentResultCallback,
        ): PaymentLauncher = object : PaymentLauncher {
            // Params, fragment, key and account id are all ignored; the real launcher confirms
            // with Stripe and may show authentication screens.
            override fun confirm(params: ConfirmPaymentIntentParams) {
                val result = if (Stripe.paymentsAccepted) PaymentResult.Completed
                else PaymentResult.Failed(Stripe.notReachable())
                Handler(Looper.getMainLooper()).post { callback.onPaymentResult(result) }
            }
        }
    }
}

sealed class PaymentResult {
    object Completed : PaymentResult()
    class Failed(val throwable: Throwable) : PaymentResult()
    object Canceled : PaymentResult()
}
