/*
 * Result of code verification that Gson fills in. It holds userSecret and codeToken, which callers
 * can read but not set.
 */
package com.caldaro.android.azuki.onboarding.data

import com.google.gson.annotations.SerializedName

class VerifyCodeResponse {
    @SerializedName("userSecret")
    var userSecret: String = ""
        private set

    @SerializedName("codeToken")
    var codeToken: String = ""
        private set

    /**
     * Two instances are equal only when both strings match, which keeps equality consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyCodeResponse) return false
        if (userSecret != other.userSecret) return false
        if (codeToken != other.codeToken) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two string hashes with factor 31, so swapping the values usually changes
        // the result.
        return userSecret.hashCode() * 31 + codeToken.hashCode()
    }

    override fun toString(): String {
        return "VerifyCodeResponse(userSecret=$userSecret, codeToken=$codeToken)"
    }
}
