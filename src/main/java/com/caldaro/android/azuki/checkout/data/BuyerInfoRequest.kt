package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Sends buyer details and preferences together in one request.
 */
data class BuyerInfoRequest(
    @c_2("buyerInfo") val buyerInfo: BuyerInfo,
    @c_2("preferences") val preferences: BuyerPreferences,
)
