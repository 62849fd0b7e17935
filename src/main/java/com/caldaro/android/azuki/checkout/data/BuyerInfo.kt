package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * mobileNumber is a mutable var, so changing it changes equals and hashCode.
 */
data class BuyerInfo(
    @c_2("fullname") val fullName: String,
    @c_2("email") val email: String,
    @c_2("phone") var mobileNumber: String?,
)
