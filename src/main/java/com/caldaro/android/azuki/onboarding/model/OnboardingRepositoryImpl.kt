/*
 * Implements the onboarding calls by wrapping each ApiService call in requestFlow or remoteFlow,
 * tagged with a fixed requestId string. Most methods return the service result unchanged.
 * requestCode instead checks the raw Retrofit response and turns an empty body into a thrown
 * exception inside the block.
 */
package com.caldaro.android.azuki.onboarding.model

import kotlinx.coroutines.flow.Flow
import retrofit2.Response as NetworkResponse
import app.request.Response
import app.request.requestFlow
import app.request.remoteFlow
import com.google.gson.Gson
import com.caldaro.android.azuki.data.models.connectsns.EmailLogin
import com.caldaro.android.azuki.data.models.connectsns.SignInRequest
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.network.ApiError
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.onboarding.data.EmailAuthCodeLogin
import com.caldaro.android.azuki.onboarding.data.EmailCheck
import com.caldaro.android.azuki.onboarding.data.RequestCode
import com.caldaro.android.azuki.onboarding.data.RequestCodeError
import com.caldaro.android.azuki.onboarding.data.RequestCodeException
import com.caldaro.android.azuki.onboarding.data.RequestCodeResponse
import com.caldaro.android.azuki.onboarding.data.SignUp
import com.caldaro.android.azuki.onboarding.data.VerifyCode
import com.caldaro.android.azuki.onboarding.data.VerifyCodeResponse

class OnboardingRepositoryImpl(private val apiService: ApiService) : OnboardingRepository {

    override fun signIn(signInRequest: SignInRequest): Flow<Response<SignInResponse>> {
        return requestFlow(requestId = "attempt_sign_in") {

            // Precondition: any SignInRequest that is not an EmailLogin fails this cast with a
            // ClassCastException.
            val emailLogin = signInRequest as EmailLogin
            apiService.signIn(emailLogin)
        }
    }

    override fun signUp(signUp: SignUp): Flow<Response<SignInResponse>> {
        return requestFlow(requestId = "attempt_sign_up") {
            apiService.signUp(signUp)
        }
    }

    override fun checkEmail(email: String): Flow<Response<EmailCheck>> {
        // This is the only method here that uses remoteFlow rather than requestFlow.
        return remoteFlow(requestId = "check_email_request") {
            apiService.checkEmail(email)
        }
    }

    override fun verifyCode(verifyCode: VerifyCode): Flow<Response<VerifyCodeResponse>> {
        return requestFlow("verify_code_request") {
            apiService.verifyCode(verifyCode)
        }
    }

    override fun requestCode(email: RequestCode): Flow<Response<NetworkResponse<RequestCodeResponse>>> {
        return requestFlow(requestId = "magic_code_request") {
            val response = apiService.requestCode(email)

            // Retrofit returns a null body for non-2xx responses, so null is treated as the
            // failure case.
            val body = response.body()

            if (body == null) {
                // A service-unavailable code gets its own exception before the error body is
                // parsed.
                if (ApiError.SERVICE_UNAVAILABLE.matches(response.code())) throw ServiceUnavailableException()
                val gson = Gson()
                // The error body is parsed as JSON into RequestCodeError. The !! throws if there
                // is no error body.
                val requestCodeError = gson.fromJson(response.errorBody()!!.string(), RequestCodeError::class.java)
                // getDate returns null when the Date header is missing or cannot be parsed.
                requestCodeError.timestamp = response.headers().getDate("Date")
                throw RequestCodeException(requestCodeError)
            }

            // The whole Response is returned, not only its body.
            response
        }
    }

    override fun signInWithCode(emailAuthCodeLogin: EmailAuthCodeLogin): Flow<Response<SignInResponse>> {
        return requestFlow(requestId = "sign_in_with_code") {
            apiService.signInWithCode(emailAuthCodeLogin)
        }
    }

    companion object
}
