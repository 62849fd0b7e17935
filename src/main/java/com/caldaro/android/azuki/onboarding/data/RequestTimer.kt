/*
 * Wraps a single expire value in an immutable data class.
 */
package com.caldaro.android.azuki.onboarding.data

data class RequestTimer(
    val expire: Long
)
