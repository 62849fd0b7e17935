package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * Optional requirements; reviewApp is false unless a value is given.
 */
data class OptionalRequirements(
    @SerializedName("reviewApp") val reviewApp: Boolean = false,
)
