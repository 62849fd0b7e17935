/*
 * Server reply to token registration that adds the record id and userId to the inherited fields;
 * the private setters leave filling to Gson.
 */
package com.caldaro.android.azuki.fcm.data

import com.google.gson.annotations.SerializedName

class RegisterTokenResponse: DeviceToken() {

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("userId")
    var userId: String? = null
        private set

    /**
     * Equality uses only id and userId and ignores the inherited deviceToken and deviceType.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterTokenResponse) return false

        if (id != other.id) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id or userId hashes as 0.
        return id.hashCode() * 31 + userId.hashCode()
    }

    override fun toString(): String {
        return "RegisterTokenResponse(id=$id, userId=$userId)"
    }

}
