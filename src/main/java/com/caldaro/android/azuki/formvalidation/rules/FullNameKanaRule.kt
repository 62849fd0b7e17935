package com.caldaro.android.azuki.formvalidation.rules

import java.util.Locale

/**
 * Rule that makes sure the input is valid full name in kana
 */
object FullNameKanaRule : Rule {

    /**
     * Null or blank never matches, so an empty name fails in every locale. The katakana-only
     * branch applies only when the default locale equals ja_JP exactly.
     */
    private fun matchesPattern(input: String?, pattern: String): Boolean {
        return if (input.isNullOrBlank()) {
            false
        } else {
            val regex = pattern.toRegex()
            input.matches(regex)
        }
    }

    /**
     * Kana characters include:
     * - Katakana characters
     * - Roman letters
     * - spaces
     */
    override fun isValid(input: String?): Boolean =
        if (Locale.getDefault() == Locale.JAPAN) {
            // all letters are katakana
            matchesPattern(input, "^[ァ-ヶ　ー]+$")
        } else {
            // all letters are katakana or roman letter
            matchesPattern(input, "^[ァ-ヶ　ー]+$") ||
                matchesPattern(input, "^[a-zA-Z ,.'-]+$")
        }
}
