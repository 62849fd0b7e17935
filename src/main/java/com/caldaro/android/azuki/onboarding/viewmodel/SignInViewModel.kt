/*
 * Runs the sign-in and verification-code requests through the repository and republishes each
 * emitted response as LiveData. Each call launches in viewModelScope and collects the repository
 * flow. It swaps any wrapped exception for the one mapException returns, then sets the matching
 * private MutableLiveData, which the read-only resource properties expose. Code responses are
 * wrapped in ErrorHolder before they are published, while sign-in responses are published as they
 * are.
 */
package com.caldaro.android.azuki.onboarding.viewmodel

import retrofit2.Response as NetworkResponse
import app.error.ErrorHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.data.models.connectsns.SignInRequest
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.onboarding.data.RequestCode
import com.caldaro.android.azuki.onboarding.data.RequestCodeResponse
import com.caldaro.android.azuki.onboarding.model.OnboardingRepository
import kotlinx.coroutines.launch

class SignInViewModel(
    private val repository: OnboardingRepository,
) : BaseViewModel() {

    /**
     * This must stay declared above signInResource, because that initializer reads signInLiveData
     * and so forces this lazy during construction; both names then refer to the same instance.
     */
    private val signInLiveDataLazy = lazy { createSignInLiveData() }

    private val requestCodeLiveDataLazy = lazy { createRequestCodeLiveData() }

    private val signInLiveData: MutableLiveData<Response<SignInResponse>>
        get() = signInLiveDataLazy.value

    private val requestCodeLiveData: MutableLiveData<ErrorHolder<Response<NetworkResponse<RequestCodeResponse>>>>
        get() = requestCodeLiveDataLazy.value

    val signInResource: LiveData<Response<SignInResponse>> = signInLiveData

    val requestCodeResource: LiveData<ErrorHolder<Response<NetworkResponse<RequestCodeResponse>>>> =
        requestCodeLiveData

    fun requestCode(email: RequestCode) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            // Every emission of the flow is published, so observers see each state the repository
            // sends and not just the last one; viewModelScope cancels the collection when the
            // ViewModel is cleared.
            repository.requestCode(email).collect { response ->
                var exception: Exception? = null
                // Only the inner exception of the response's exception wrapper is mapped; a
                // wrapper with no inner exception leaves the response unchanged.
                response.exception?.let {
                    it.exception?.let {
                        exception = it
                    }
                }
                // Replace a raw exception with the handled one before publishing
                exception?.let {
                    response.setException(mapException(errorHandler, it))
                }
                // A new ErrorHolder is created for each emission, around the same response object
                // that was just updated.
                requestCodeLiveData.value = ErrorHolder(
                    response
                )
            }
        }
    }

    fun signIn(signInRequest: SignInRequest) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            // Handling is the same as in requestCode, except that the response is set without an
            // ErrorHolder around it.
            repository.signIn(signInRequest).collect { response ->
                var exception: Exception? = null
                response.exception?.let {
                    it.exception?.let {
                        exception = it
                    }
                }
                // Replace a raw exception with the handled one before publishing
                exception?.let {
                    response.setException(mapException(errorHandler, it))
                }
                signInLiveData.value = response
            }
        }
    }

    private fun createSignInLiveData(): MutableLiveData<Response<SignInResponse>> {
        return MutableLiveData()
    }

    private fun createRequestCodeLiveData(): MutableLiveData<ErrorHolder<Response<NetworkResponse<RequestCodeResponse>>>> {
        return MutableLiveData()
    }
}
