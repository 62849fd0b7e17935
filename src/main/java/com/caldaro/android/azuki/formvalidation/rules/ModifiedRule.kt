package com.caldaro.android.azuki.formvalidation.rules

/**
 * Rule that makes sure that the field value is modified
 */
class ModifiedRule(private val originalValue: String?) : Rule {
    /**
     * This is plain string equality, so null versus empty counts as modified, and so do whitespace
     * differences.
     */
    override fun isValid(input: String?): Boolean = originalValue != input
}
