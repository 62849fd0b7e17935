package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * PayPal settings, holding the client token sent by the server.
 */
data class PaypalSettings(
    @SerializedName("clientToken") var clientToken: String
)
