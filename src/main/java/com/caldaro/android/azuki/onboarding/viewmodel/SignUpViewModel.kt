/*
 * Validates sign-up form input and, when it passes, creates the account through the repository and
 * publishes each response. submitSignUp checks the email, then the password, then the nickname,
 * posts the name of the first failing field to incorrectInput and stops. Only when all three pass
 * does it call the private signUp. signUp collects the repository flow, maps any wrapped exception
 * through mapException and sets the response on signUpResource.
 */
package com.caldaro.android.azuki.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.account.EmailDomainChecker
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.onboarding.data.SignUp
import com.caldaro.android.azuki.onboarding.model.OnboardingRepository
import kotlinx.coroutines.launch
import android.util.Patterns
import java.util.regex.Pattern

class SignUpViewModel(
    private val repository: OnboardingRepository,
) : BaseViewModel(), EmailDomainChecker {

    /**
     * The same order rule applies as for the other lazies: signUpResource and incorrectInput read
     * their getters at construction, so these lazies must be declared above them.
     */
    private val signUpLiveDataLazy = lazy { createSignUpLiveData() }

    private val incorrectInputLiveDataLazy = lazy { createIncorrectInputLiveData() }

    private val domainLiveDataLazy = lazy { createDomainLiveData() }

    /**
     * Created on the first read of domain, since nothing at construction touches it; unlike the
     * other two it is exposed as mutable.
     */
    override val domain: MutableLiveData<String?>
        get() = domainLiveDataLazy.value

    private val incorrectInputLiveData: MutableLiveData<String>
        get() = incorrectInputLiveDataLazy.value

    private val signUpLiveData: MutableLiveData<Response<SignInResponse>>
        get() = signUpLiveDataLazy.value

    val signUpResource: LiveData<Response<SignInResponse>> = signUpLiveData

    val incorrectInput: LiveData<String> = incorrectInputLiveData

    /**
     * Private, so it is reached only after submitSignUp's checks pass; the exception mapping
     * matches SignInViewModel.signIn.
     */
    private fun signUp(up: SignUp) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            repository.signUp(up).collect { response ->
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
                signUpLiveData.value = response
            }
        }
    }

    fun submitSignUp(email: String?, password: String?, nickName: String?) {
        // At least 8 characters with a digit, a lowercase letter, an uppercase letter and a symbol
        val passwordRegex =
            "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[ `!@#\$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?~]).{8,}\$"
        val passwordPattern = Pattern.compile(passwordRegex)
        // password must be non-null: the !! throws before any field is checked, even when the
        // email is the invalid one.
        val passwordMatcher = passwordPattern.matcher(password!!)
        // Printable ASCII characters only
        val passwordCharacterPattern = Pattern.compile("^(?:[\\x20-\\x7E])+$")
        val passwordCharacterMatcher = passwordCharacterPattern.matcher(password)
        // Email is checked first, so an invalid email reports only "email", whatever the password
        // and nickname are.
        if (!email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Both patterns must match. For example, "Abcdef1!é" meets the first (9 characters,
            // with a digit, a lowercase letter, an uppercase letter and a symbol) but fails the
            // ASCII pattern and reports "password". A space counts as the required symbol.
            if (password.isEmpty() || !passwordMatcher.matches() || !passwordCharacterMatcher.matches()) {
                incorrectInputLiveData.value = INCORRECT_INPUT_PASSWORD
                return
            }
            // The nickname only needs to be non-empty, so a blank one such as " " passes.
            if (nickName.isNullOrEmpty()) {
                incorrectInputLiveData.value = INCORRECT_INPUT_USERNAME
                return
            }
            val signUp = SignUp(email, password, nickName)
            signUp(signUp)
        } else {
            incorrectInputLiveData.value = INCORRECT_INPUT_EMAIL
        }
    }

    private fun createSignUpLiveData(): MutableLiveData<Response<SignInResponse>> {
        return MutableLiveData()
    }

    private fun createIncorrectInputLiveData(): MutableLiveData<String> {
        return MutableLiveData()
    }

    private fun createDomainLiveData(): MutableLiveData<String?> {
        return MutableLiveData<String?>()
    }

    /**
     * Values posted to incorrectInput, each naming the field that failed.
     */
    companion object {
        const val INCORRECT_INPUT_PASSWORD = "password"
        const val INCORRECT_INPUT_USERNAME = "nickname"
        const val INCORRECT_INPUT_EMAIL = "email"
    }
}
