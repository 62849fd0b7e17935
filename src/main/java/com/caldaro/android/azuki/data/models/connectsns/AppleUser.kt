package com.caldaro.android.azuki.data.models.connectsns

import r7.c_2

/**
 * Sent as the user object. Email and name cannot be null.
 */
data class AppleUser(
    @c_2("email") val email: String,
    @c_2("name") val name: Name
)
