/*
 * Buyer contact details as Gson fields; mobileNumber alone is nullable and can be reassigned.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class BuyerInfo(
    @SerializedName("fullname") val fullName: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") var mobileNumber: String?,
)
