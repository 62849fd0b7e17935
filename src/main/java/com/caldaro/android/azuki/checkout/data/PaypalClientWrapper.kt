/*
 * Holds PayPal setup values and lazily builds the Braintree PayPalClient and PayPalLauncher.
 * configure must run before paypalClient is first read, or reading an unset lateinit property
 * throws.
 */
package com.caldaro.android.azuki.checkout.data

import android.content.Context
import android.net.Uri
import com.braintreepayments.api.paypal.PayPalClient
import com.braintreepayments.api.paypal.PayPalLauncher

class PaypalClientWrapper {
    private lateinit var context: Context
    private lateinit var clientToken: String
    private lateinit var returnUrl: Uri
    private lateinit var deeplinkScheme: String
    /**
     * The client is built once on first read, so configure calls after that do not change it.
     */
    private val paypalClientLazy = lazy { createPaypalClient() }
    val paypalClient by paypalClientLazy
    private fun createPaypalClient() = PayPalClient(context, clientToken, returnUrl, deeplinkScheme)
    private val paypalLauncherLazy = lazy { createPaypalLauncher() }
    val paypalLauncher by paypalLauncherLazy
    private fun createPaypalLauncher() = PayPalLauncher()
    /**
     * Returns this so configuration can be chained.
     */
    fun configure(context: Context, clientToken: String, returnUrl: Uri, deeplinkScheme: String): PaypalClientWrapper {
        this.context = context
        this.clientToken = clientToken
        this.returnUrl = returnUrl
        this.deeplinkScheme = deeplinkScheme
        return this
    }
}
