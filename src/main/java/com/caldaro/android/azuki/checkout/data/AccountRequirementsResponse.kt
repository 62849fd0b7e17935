/*
 * Gson shape of the account requirements reply, holding only its optional requirements.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class AccountRequirementsResponse(
    @SerializedName("optional") val optional: OptionalRequirements,
)
