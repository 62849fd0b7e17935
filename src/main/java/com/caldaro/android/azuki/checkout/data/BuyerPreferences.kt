/*
 * Buyer choices sent as JSON: three Int flags defaulting to 0 and a Boolean saveCard defaulting to
 * false.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class BuyerPreferences(
    @SerializedName("followOrganizer") val followOrganizer: Int = 0,
    @SerializedName("joinPod") val joinPod: Int = 0,
    @SerializedName("anonymous") val anonymous: Int = 0,
    @SerializedName("saveCard") val saveCard: Boolean = false,
)
