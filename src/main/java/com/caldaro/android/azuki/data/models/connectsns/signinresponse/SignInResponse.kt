/*
 * Gson-mapped top-level sign-in reply carrying an access token, a user secret and the optional
 * metadata block. Equality, hashing and the text form span all three fields.
 */
package com.caldaro.android.azuki.data.models.connectsns.signinresponse

import com.google.gson.annotations.SerializedName

class SignInResponse {
    /**
     * The private setters stop Kotlin code outside this class from assigning these properties, so
     * they are filled by Gson writing the fields directly. If the reply lacks a key, reading the
     * property, including from equals, hashCode or toString, throws
     * UninitializedPropertyAccessException.
     */
    @field:SerializedName("access_token")
    lateinit var access_token: String
        private set

    @field:SerializedName("user_secret")
    lateinit var user_secret: String
        private set

    @field:SerializedName("metadata")
    var metaData: SignInMetadata? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignInResponse) return false

        if (access_token != other.access_token) return false
        if (user_secret != other.user_secret) return false
        if (metaData != other.metaData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = access_token.hashCode()
        result = 31 * result + user_secret.hashCode()
        result = 31 * result + (metaData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SignInResponse(access_token=$access_token, user_secret=$user_secret, metaData=$metaData)"
    }

}
