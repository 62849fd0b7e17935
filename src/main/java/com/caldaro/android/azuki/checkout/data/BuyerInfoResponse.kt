package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries only apiVersion; other response fields are not read.
 */
data class BuyerInfoResponse(
    @c_2("apiVersion") val apiVersion: String,
)
