package com.caldaro.android.azuki.checkout.data

import r7.c_2

/**
 * optional is non-null, so it must always be present.
 */
data class AccountRequirementsResponse(
    @c_2("optional") val optional: OptionalRequirements,
)
