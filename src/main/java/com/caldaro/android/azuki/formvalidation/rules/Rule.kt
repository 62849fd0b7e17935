package com.caldaro.android.azuki.formvalidation.rules

/**
 * Interface that contains the rule for validation
 */
interface Rule {
    /**
     * A null input means the field was never filled, and each rule decides whether that passes.
     */
    fun isValid(input: String?): Boolean
}
