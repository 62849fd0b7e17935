/*
 * Gson-mapped holder for the single "status" string of a connect_sns_account object, whose
 * equality, hash and text form all depend on that one nullable field.
 */
package com.caldaro.android.azuki.data.models.connectsns.signinresponse

import com.google.gson.annotations.SerializedName

class ConnectSnsResponse(
    @field:SerializedName("status") val status: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectSnsResponse) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // A null status hashes to 0, matching any other instance whose status is also null.
        return status?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ConnectSnsResponse(status=$status)"
    }

}
