/*
 * Gson-mapped sign-in metadata: account flags, email, the allowed sign-in realms, status and error
 * text, plus the nested connect_sns_account object held as a ConnectSnsResponse. Every field is
 * nullable and defaults to null, so a key absent from the JSON leaves its field null. Equality and
 * hashing take in all eight fields, and the nested response joins in through its own equals and
 * hashCode.
 */
package com.caldaro.android.azuki.data.models.connectsns.signinresponse

import com.google.gson.annotations.SerializedName

class SignInMetadata(
    @field:SerializedName("new_signup") val newSignup: Int? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("available_signin_realms") val availableSignInRealms: List<String>? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("info") val info: String? = null,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("error") val error: String? = null,
    @field:SerializedName("connect_sns_account") val connectSnsResponse: ConnectSnsResponse? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignInMetadata) return false

        if (newSignup != other.newSignup) return false
        if (email != other.email) return false
        // List equality compares elements in order, so ["a","b"] and ["b","a"] make two instances
        // unequal.
        if (availableSignInRealms != other.availableSignInRealms) return false
        if (type != other.type) return false
        if (info != other.info) return false
        if (status != other.status) return false
        if (error != other.error) return false
        if (connectSnsResponse != other.connectSnsResponse) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // counting as 0. For example, newSignup=1 with all else null gives 31 to the seventh
        // power, wrapped to 32-bit Int.
        var result = newSignup?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (availableSignInRealms?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (connectSnsResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SignInMetadata(newSignup=$newSignup, email=$email, availableSignInRealms=$availableSignInRealms, type=$type, info=$info, status=$status, error=$error, connectSnsResponse=$connectSnsResponse)"
    }

}
