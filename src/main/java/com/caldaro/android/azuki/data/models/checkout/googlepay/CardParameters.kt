/*
 * Card settings for a Google Pay request, serialized by Gson; the defaults accept both auth
 * methods and the four listed networks, with prepaid and credit cards allowed.
 */
package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

data class CardParameters(
    @SerializedName("allowedAuthMethods")
    val allowedAuthMethods: List<String> = listOf("PAN_ONLY", "CRYPTOGRAM_3DS"),
    @SerializedName("allowedCardNetworks")
    val allowedCardNetworks: List<String> = listOf("AMEX", "JCB", "MASTERCARD", "VISA"),
    @SerializedName("allowPrepaidCards")
    val allowPrepaidCards: Boolean = true,
    @SerializedName("allowCreditCards")
    val allowCreditCards: Boolean = true
)
