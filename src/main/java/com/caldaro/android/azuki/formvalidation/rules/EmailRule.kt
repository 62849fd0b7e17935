package com.caldaro.android.azuki.formvalidation.rules

import android.util.Patterns

/**
 * Rule that makes sure the input is a valid email
 */
object EmailRule : Rule {
    override fun isValid(input: String?): Boolean {
        // Null or blank passes, so the field stays optional. Pair it with NonNullRule to require
        // it.
        return if (input.isNullOrBlank()) {
            true
        } else {
            Patterns.EMAIL_ADDRESS.matcher(input).matches()
        }
    }
}
