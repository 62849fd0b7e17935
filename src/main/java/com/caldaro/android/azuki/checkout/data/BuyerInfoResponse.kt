package com.caldaro.android.azuki.checkout.data

import r7.c_2

/**
 * Carries only apiVersion; other response fields are not read.
 */
data class BuyerInfoResponse(
    @c_2("apiVersion") val apiVersion: String,
)
