/*
 * Reply to the buyer info request, parsed only for its apiVersion.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class BuyerInfoResponse(
    @SerializedName("apiVersion") val apiVersion: String,
)
