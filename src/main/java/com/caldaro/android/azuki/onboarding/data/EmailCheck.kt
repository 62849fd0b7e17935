/*
 * Result of an email check that Gson fills in. It exposes two flags that callers can read but not
 * set, and both are false unless the JSON supplies them.
 */
package com.caldaro.android.azuki.onboarding.data

import com.google.gson.annotations.SerializedName

class EmailCheck {
    @SerializedName("require_password_reset")
    var requirePasswordReset: Boolean = false
        /**
         * The private setter gives callers read-only access, while Gson writes the field directly.
         */
        private set

    @SerializedName("valid")
    private var valid: Boolean = false

    fun isValid(): Boolean {
        return valid
    }

    /**
     * Equality compares both flags, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailCheck) return false
        if (requirePasswordReset != other.requirePasswordReset) return false
        return valid == other.valid
    }

    override fun hashCode(): Int {
        // For example, reset=true and valid=false gives 1231*31+1237 = 39398.
        return requirePasswordReset.hashCode() * 31 + valid.hashCode()
    }

    override fun toString(): String {
        return "EmailCheck(requirePasswordReset=$requirePasswordReset, isValid=$valid)"
    }
}
