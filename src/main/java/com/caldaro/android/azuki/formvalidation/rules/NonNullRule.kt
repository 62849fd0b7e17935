package com.caldaro.android.azuki.formvalidation.rules

/**
 * Rule that makes sure the value is not null and blank
 */
object NonNullRule : Rule {

    /**
     * Whitespace-only input fails, as does null.
     */
    override fun isValid(input: String?): Boolean = !input.isNullOrBlank()
}
