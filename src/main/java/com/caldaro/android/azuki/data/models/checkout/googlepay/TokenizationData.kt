/*
 * Holds the token string from a payment response's tokenizationData.
 */
package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

data class TokenizationData(
    @SerializedName("token")
    val token: String
)
