package com.caldaro.android.azuki.signin.model

import com.caldaro.android.azuki.data.models.ErrorResponse
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInMetadata
import com.google.gson.annotations.SerializedName

/**
 * Error body of a refused sign-in. For an address that already has an account, metadata names the
 * address and the ways it can sign in, so the app can offer to link the social account to it.
 */
class SignInError(
    @SerializedName("metadata") val metadata: SignInMetadata? = null
) : ErrorResponse()
