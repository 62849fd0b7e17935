/*
 * Wraps the Stripe publishable key that Gson reads from the JSON field publishableKey.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class StripeSettings(@SerializedName("publishableKey") val publishableKey: String)
