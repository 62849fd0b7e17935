// Stand-in for Braintree v5 PayPal (com.braintreepayments.api:paypal 5.x; the registry here serves
// only 4.x, whose API differs). No PayPal service is reachable, so no checkout is ever approved: the
// flow starts and the buyer comes back, but tokenize answers Cancel, unless a test has approved the
// next checkout with approveNextCheckoutForTest.
package com.braintreepayments.api.paypal

import android.content.Context
import android.net.Uri

class PayPalClient(
    context: Context,
    private val authorization: String,
    private val appLinkReturnUrl: Uri,
    private val deepLinkFallbackUrlScheme: String,
) {
    /**
     * Only a blank authorization fails here, and no request is sent; the library instead sets the
     * checkout up with the Braintree gateway before it can be launched.
     */
    fun createPaymentAuthRequest(
        context: Context,
        payPalRequest: PayPalRequest,
        callback: PayPalPaymentAuthCallback,
    ) {
        val result = if (authorization.isBlank()) {
            PayPalPaymentAuthRequest.Failure(IllegalArgumentException("Braintree authorization is empty"))
        } else {
            PayPalPaymentAuthRequest.ReadyToLaunch(PayPalPaymentAuthRequestParams(payPalRequest, appLinkReturnUrl))
        }
        callback.onPayPalPaymentAuthRequest(result)
    }

    /**
     * paymentAuthResult is ignored here; the library tokenizes the approval it carries through the
     * gateway.
     */
    fun tokenize(paymentAuthResult: PayPalPaymentAuthResult.Success, callback: PayPalTokenizeCallback) {
        val nonce = approvedNonce
        approvedNonce = null
        callback.onPayPalResult(
            if (nonce != null) PayPalResult.Success(PayPalAccountNonce(nonce))
            else PayPalResult.Cancel
        )
    }

    companion object {
        private var approvedNonce: String? = null

        /** For tests only: the next tokenize answers Success with this nonce. */
        @JvmStatic
        fun approveNextCheckoutForTest(nonce: String) {
            approvedNonce = nonce
        }
    }
}

fun interface PayPalPaymentAuthCallback {
    fun onPayPalPaymentAuthRequest(paymentAuthRequest: PayPalPaymentAuthRequest)
}

fun interface PayPalTokenizeCallback {
    fun onPayPalResult(payPalResult: PayPalResult)
}

class PayPalPaymentAuthRequestParams internal constructor(
    val payPalRequest: PayPalRequest,
    val returnUrl: Uri,
)

sealed class PayPalPaymentAuthRequest {
    class ReadyToLaunch(val requestParams: PayPalPaymentAuthRequestParams) : PayPalPaymentAuthRequest()
    class Failure(val error: Exception) : PayPalPaymentAuthRequest()
}

sealed class PayPalPendingRequest {
    class Started(val pendingRequestString: String) : PayPalPendingRequest()
    class Failure(val error: Exception) : PayPalPendingRequest()
}

sealed class PayPalPaymentAuthResult {
    class Success internal constructor(val pendingRequestString: String) : PayPalPaymentAuthResult()
    class Failure(val error: Exception) : PayPalPaymentAuthResult()
    object NoResult : PayPalPaymentAuthResult()
}

sealed class PayPalResult {
    class Success(val nonce: PayPalAccountNonce) : PayPalResult()
    class Failure(val error: Exception) : PayPalResult()
    object Cancel : PayPalResult()
}
