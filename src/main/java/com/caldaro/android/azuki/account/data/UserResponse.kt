/*
 * Wraps the user object that Gson reads from the response's "user" key; the setter is private, so
 * code outside the class cannot assign it.
 */
package com.caldaro.android.azuki.account.data

import com.google.gson.annotations.SerializedName

class UserResponse {
    @SerializedName("user")
    var user: User? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserResponse) return false

        // Uses User's data-class equals, so two responses match when their users' constructor
        // fields match or both users are null.
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        // A null user hashes to 0.
        return user?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UserResponse(user=$user)"
    }
}
