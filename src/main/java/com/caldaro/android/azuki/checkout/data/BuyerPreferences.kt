package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Three flags are Ints with 0 as default, while saveCard is a Boolean.
 */
data class BuyerPreferences(
    @c_2("followOrganizer") val followOrganizer: Int = 0,
    @c_2("joinPod") val joinPod: Int = 0,
    @c_2("anonymous") val anonymous: Int = 0,
    @c_2("saveCard") val saveCard: Boolean = false,
)
