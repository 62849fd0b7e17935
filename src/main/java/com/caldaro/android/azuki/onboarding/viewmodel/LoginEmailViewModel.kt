/*
 * Validates an email address locally and then asks the repository to check it, publishing both
 * outcomes as LiveData. checkEmail posts false to the validity stream and stops on empty or
 * malformed input. Otherwise it posts true, then collects the repository's flow and publishes each
 * response wrapped in an ErrorHolder. A response exception is first passed through the default
 * error mapping.
 */
package com.caldaro.android.azuki.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.onboarding.data.EmailCheck
import com.caldaro.android.azuki.onboarding.model.OnboardingRepository
import app.error.ErrorHolder
import kotlinx.coroutines.launch
import app.request.Response
import android.util.Patterns as EmailPatterns

class LoginEmailViewModel(
    private val onboardingRepository: OnboardingRepository
) : BaseViewModel() {
    private val emailCheckLazy = lazy { createEmailCheckState() }
    private val emailValidLazy = lazy { createEmailValidState() }

    private fun getEmailCheckState(): MutableLiveData<ErrorHolder<Response<EmailCheck>>> = emailCheckLazy.value
    private fun getEmailValidState(): MutableLiveData<Boolean> = emailValidLazy.value

    /**
     * Initializing these reads the lazies, so both MutableLiveData instances exist from
     * construction, and the public getters expose the same objects the private setters write to.
     */
    private val emailCheck: LiveData<ErrorHolder<Response<EmailCheck>>> = getEmailCheckState()
    private val emailValid: LiveData<Boolean> = getEmailValidState()

    private fun createEmailCheckState() = MutableLiveData<ErrorHolder<Response<EmailCheck>>>()
    private fun createEmailValidState() = MutableLiveData<Boolean>()

    fun getEmailCheck(): LiveData<ErrorHolder<Response<EmailCheck>>> = emailCheck
    fun getEmailValid(): LiveData<Boolean> = emailValid

    fun checkEmail(email: String) {
        if (email.isEmpty() || !EmailPatterns.EMAIL_ADDRESS.matcher(email).matches()) {
            getEmailValidState().value = false
            return
        }
        getEmailValidState().value = true
        // Each call starts its own coroutine, which is cancelled when the ViewModel is cleared;
        // every emission from the flow is published.
        viewModelScope.launch {
            onboardingRepository.checkEmail(email).collect { response ->
                // Let the error handler map a failed response's exception before publishing it
                response.exception?.exception?.let {
                    response.setException(mapException(
                        DefaultErrorHandler(),
                        it
                    ))
                }
                // Runs on viewModelScope's main dispatcher, so setting value directly is allowed;
                // a new ErrorHolder is made for every emission.
                getEmailCheckState().value = ErrorHolder(response)
            }
        }
    }
}
