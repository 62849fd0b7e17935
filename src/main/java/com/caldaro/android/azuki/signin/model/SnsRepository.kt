/*
 * Returns a Flow of Response from requestFlow, tagged "sns_sign_in", around a single
 * ApiService.signIn call; the request's subtype decides which call is made.
 */
package com.caldaro.android.azuki.signin.model

import app.request.Response
import app.request.requestFlow
import com.caldaro.android.azuki.data.models.connectsns.EmailLogin
import com.caldaro.android.azuki.data.models.connectsns.SignInRequest
import com.caldaro.android.azuki.data.models.connectsns.SnsLogin
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.network.ApiService
import kotlinx.coroutines.flow.Flow

/**
 * Signs in with a social account (SnsLogin, AppleSnsLogin), or with e-mail and password while
 * linking one (EmailLogin carrying the account to connect). Both go to the same sign-in call.
 */
class SnsRepository(private val apiService: ApiService) {

    fun signIn(signInRequest: SignInRequest): Flow<Response<SignInResponse>> =
        requestFlow("sns_sign_in") {
            // Each branch smart-casts signInRequest, so it calls the signIn that takes that type;
            // any other SignInRequest subtype throws IllegalArgumentException inside the request
            // block.
            when (signInRequest) {
                is SnsLogin -> apiService.signIn(signInRequest)
                is EmailLogin -> apiService.signIn(signInRequest)
                else -> throw IllegalArgumentException("Unknown sign-in request")
            }
        }
}
