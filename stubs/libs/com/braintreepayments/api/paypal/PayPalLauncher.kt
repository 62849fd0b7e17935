// Stand-in for Braintree v5 PayPal's launcher (see PayPalClient.kt): there is no browser flow to
// open; launch hands back a pending request string and the return to the app completes it.
package com.braintreepayments.api.paypal

import android.content.Intent
import androidx.activity.ComponentActivity
import java.util.UUID

class PayPalLauncher {
    fun launch(
        activity: ComponentActivity,
        paymentAuthRequest: PayPalPaymentAuthRequest.ReadyToLaunch,
    ): PayPalPendingRequest = PayPalPendingRequest.Started(UUID.randomUUID().toString())

    /**
     * The intent is ignored, so any return succeeds; the library answers NoResult for a non-PayPal
     * intent.
     */
    fun handleReturnToApp(
        pendingRequest: PayPalPendingRequest.Started,
        intent: Intent,
    ): PayPalPaymentAuthResult =
        if (pendingRequest.pendingRequestString.isEmpty()) {
            PayPalPaymentAuthResult.Failure(IllegalArgumentException("empty pending request"))
        } else {
            PayPalPaymentAuthResult.Success(pendingRequest.pendingRequestString)
        }
}
