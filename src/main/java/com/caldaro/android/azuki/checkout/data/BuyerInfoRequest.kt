/*
 * Request body pairing the buyer's contact details with their checkout preferences.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class BuyerInfoRequest(
    @SerializedName("buyerInfo") val buyerInfo: BuyerInfo,
    @SerializedName("preferences") val preferences: BuyerPreferences,
)
