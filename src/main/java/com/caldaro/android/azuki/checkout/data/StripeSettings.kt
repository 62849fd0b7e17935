package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * This type carries one non-null value, the publishableKey string.
 */
data class StripeSettings(@c_2("publishableKey") val publishableKey: String)
