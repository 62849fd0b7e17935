package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

/**
 * Defaults allow both auth methods, four card networks, and prepaid and credit cards.
 */
data class CardParameters(
    @c_2("allowedAuthMethods")
    val allowedAuthMethods: List<String> = listOf("PAN_ONLY", "CRYPTOGRAM_3DS"),
    @c_2("allowedCardNetworks")
    val allowedCardNetworks: List<String> = listOf("AMEX", "JCB", "MASTERCARD", "VISA"),
    @c_2("allowPrepaidCards")
    val allowPrepaidCards: Boolean = true,
    @c_2("allowCreditCards")
    val allowCreditCards: Boolean = true
)
