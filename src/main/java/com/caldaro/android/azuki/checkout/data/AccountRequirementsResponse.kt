package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * optional is non-null, so it must always be present.
 */
data class AccountRequirementsResponse(
    @c_2("optional") val optional: OptionalRequirements,
)
