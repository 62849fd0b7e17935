/*
 * Defines the onboarding account calls, covering sign-in, sign-up, email lookup and the
 * emailed-code steps, each typed as a Flow of Response wrappers around the payload.
 */
package com.caldaro.android.azuki.onboarding.model

import kotlinx.coroutines.flow.Flow
import retrofit2.Response as NetworkResponse
import app.request.Response
import com.caldaro.android.azuki.data.models.connectsns.SignInRequest
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.onboarding.data.EmailAuthCodeLogin
import com.caldaro.android.azuki.onboarding.data.EmailCheck
import com.caldaro.android.azuki.onboarding.data.RequestCode
import com.caldaro.android.azuki.onboarding.data.RequestCodeResponse
import com.caldaro.android.azuki.onboarding.data.SignUp
import com.caldaro.android.azuki.onboarding.data.VerifyCode
import com.caldaro.android.azuki.onboarding.data.VerifyCodeResponse

/**
 * Each call returns a Flow of Response wrappers, so request failures reach the caller inside the
 * stream.
 */
interface OnboardingRepository {

    /**
     * The parameter is the general SignInRequest type, but the implementation only accepts an
     * EmailLogin.
     */
    fun signIn(signInRequest: SignInRequest): Flow<Response<SignInResponse>>

    fun signUp(signUp: SignUp): Flow<Response<SignInResponse>>

    fun checkEmail(email: String): Flow<Response<EmailCheck>>

    fun verifyCode(verifyCode: VerifyCode): Flow<Response<VerifyCodeResponse>>

    /**
     * Unlike the other calls, this one wraps the raw Retrofit Response, so callers can still read
     * its status code and headers on success.
     */
    fun requestCode(email: RequestCode): Flow<Response<NetworkResponse<RequestCodeResponse>>>

    fun signInWithCode(emailAuthCodeLogin: EmailAuthCodeLogin): Flow<Response<SignInResponse>>
}
