/*
 * Flags a likely mistyped e-mail domain. The part after '@' is lowercased and compared with a
 * fixed list of domains using a one-edit test, and the first near match, or null, is written to
 * the LiveData that the implementer supplies.
 */
package com.caldaro.android.azuki.account

import androidx.lifecycle.MutableLiveData

/**
 * Checks the domain of a typed e-mail address: [domain] holds the common domain it is one letter
 * away from (a likely typo, which the e-mail warning shows), or null when it looks fine.
 */
interface EmailDomainChecker {
    val domain: MutableLiveData<String?>

    fun validateEmailDomain(email: String?) {
        // An address with no '@' gives an empty domain, which is never flagged. 'GMAIL.COM' folds
        // to an exact match, so it is not flagged either.
        val typed = email?.substringAfter('@', "")?.lowercase().orEmpty()
        // List order breaks ties, because firstOrNull stops at the first domain that passes.
        // Setting value directly means this must run on the main thread.
        domain.value = COMMON_DOMAINS.firstOrNull { typed.isNotEmpty() && it != typed && oneEditApart(typed, it) }
    }

    companion object {
        private val COMMON_DOMAINS = listOf(
            "gmail.com", "yahoo.co.jp", "yahoo.com", "icloud.com", "outlook.com", "hotmail.com",
            "docomo.ne.jp", "ezweb.ne.jp", "softbank.ne.jp", "i.softbank.jp",
        )

        /**
         * Walks both strings once. On a mismatch it skips a character in the longer string, or in
         * both when the lengths are equal. Example: 'gmai.com' against 'gmail.com' mismatches at
         * '.' and 'l', j skips ahead, the rest matches, and edits ends at 1.
         */
        private fun oneEditApart(a: String, b: String): Boolean {
            if (kotlin.math.abs(a.length - b.length) > 1) return false
            var i = 0
            var j = 0
            var edits = 0
            while (i < a.length && j < b.length) {
                if (a[i] != b[j]) {
                    if (++edits > 1) return false
                    when {
                        a.length > b.length -> i++
                        a.length < b.length -> j++
                        else -> { i++; j++ }
                    }
                } else {
                    i++; j++
                }
            }
            // Leftover characters at the end count as edits, so 'gmail.co' against 'gmail.com'
            // leaves one character in b and passes.
            return edits + (a.length - i) + (b.length - j) <= 1
        }
    }
}
