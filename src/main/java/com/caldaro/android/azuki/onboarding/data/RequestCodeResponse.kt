/*
 * Result of a code request that Gson fills in. It holds expire, created, requestCount and
 * verifyUrl, which callers can read but only deserialization writes. Numbers default to zero when
 * the JSON omits them.
 */
package com.caldaro.android.azuki.onboarding.data

import com.google.gson.annotations.SerializedName

class RequestCodeResponse {
    @SerializedName("expire")
    var expire: Long = 0
        private set

    @SerializedName("verifyUrl")
    var verifyUrl: String = ""
        private set

    @SerializedName("requestCount")
    var requestCount: Int = 0
        private set

    @SerializedName("created")
    var created: Long = 0
        private set

    /**
     * Equality checks all four fields, the same fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestCodeResponse) return false
        if (expire != other.expire) return false
        if (verifyUrl != other.verifyUrl) return false
        if (requestCount != other.requestCount) return false
        return created == other.created
    }

    override fun hashCode(): Int {
        // This folds the fields left to right with factor 31, so expire is multiplied by 31 cubed.
        // For example, expire=1 contributes 29791.
        return ((expire.hashCode() * 31 + verifyUrl.hashCode()) * 31 + requestCount.hashCode()) * 31 + created.hashCode()
    }

    override fun toString(): String {
        return "RequestCodeResponse(expire=$expire, verifyUrl=$verifyUrl, requestCount=$requestCount, created=$created)"
    }
}
