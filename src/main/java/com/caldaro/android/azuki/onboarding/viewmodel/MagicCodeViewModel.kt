/*
 * Runs the magic-code onboarding steps (requesting a code, verifying it and signing in with it)
 * through OnboardingRepository and republishes each result on LiveData owned by this view model.
 * Each public action launches in viewModelScope, observes the repository's response stream and
 * sets a private MutableLiveData, which a read-only public property exposes. Code-request
 * responses are reshaped into RequestTimer values in milliseconds. Verification failures carrying
 * a BAD_REQUEST error code are counted and sent to incorrectCodeExceeded rather than
 * verifyCodeResource. A successful code request resets that count.
 */
package com.caldaro.android.azuki.onboarding.viewmodel

import app.error.ErrorHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.network.ApiError
import com.caldaro.android.azuki.onboarding.data.EmailAuthCodeLogin
import com.caldaro.android.azuki.onboarding.data.RequestCode
import com.caldaro.android.azuki.onboarding.data.RequestCodeException
import com.caldaro.android.azuki.onboarding.data.RequestTimer
import com.caldaro.android.azuki.onboarding.data.VerifyCode
import com.caldaro.android.azuki.onboarding.data.VerifyCodeResponse
import com.caldaro.android.azuki.onboarding.model.OnboardingRepository
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class MagicCodeViewModel(
    private val onBoardingRepository: OnboardingRepository
) : BaseViewModel() {

    // Time left until the previously requested code expires.
    private fun RequestCodeException.toRequestTimer(): RequestTimer {
        // Adds createdAt and expire as seconds, converts the sum to milliseconds and subtracts
        // timestamp's time value: createdAt 1000 and expire 300 give 1,300,000 ms, and a timestamp
        // at 1,100,000 ms leaves 200,000 ms; any null field throws.
        return RequestTimer((TimeUnit.SECONDS.toMillis(createdAt!! + expire!!) - timestamp!!.time))
    }

    /**
     * Each source is built by a companion factory on its first read, so properties that never get
     * read allocate nothing.
     */
    private val requestCodeLazy = lazy { newRequestCodeSource() }
    private val requestCodeSource: MutableLiveData<Response<RequestTimer>>
        get() = requestCodeLazy.value

    private val signInLazy = lazy { newSignInSource() }
    private val signInSource: MutableLiveData<Response<SignInResponse>>
        get() = signInLazy.value

    private val verifyCodeLazy = lazy { newVerifyCodeSource() }
    private val verifyCodeSource : MutableLiveData<Response<VerifyCodeResponse>>
        get() = verifyCodeLazy.value

    private val incorrectCodeLazy = lazy { newIncorrectCodeSource() }
    private val incorrectCodeSource: MutableLiveData<ErrorHolder<Boolean>>
        get() = incorrectCodeLazy.value

    val requestCodeResource: LiveData<Response<RequestTimer>>
        get() = requestCodeSource

    val signInWithCodeResource: LiveData<Response<SignInResponse>>
        get() = signInSource

    val verifyCodeResource : LiveData<Response<VerifyCodeResponse>>
        get() = verifyCodeSource

    /**
     * This initializer reads incorrectCodeSource at construction, which forces its lazy at once;
     * reassigning this var later detaches it from the source that verifyCode writes.
     */
    var incorrectCodeExceeded : LiveData<ErrorHolder<Boolean>> = incorrectCodeSource

    /**
     * Counts BAD_REQUEST verification failures since the last successful code request; a
     * successful verification does not reset it.
     */
    private var attemptCount: Int = 0

    fun requestCode(email: RequestCode) {
        viewModelScope.launch {
            onBoardingRepository.requestCode(
                email,
            ).observe { response ->
                // Update the source live data with a magic code request kind.
                requestCodeSource.setValue(
                    when (response) {
                        is Response.Loading -> {
                            // Loading is re-tagged with REQUEST_CODE and carries no timer.
                            Response.Loading(REQUEST_CODE, null)
                        }
                        is Response.Success -> {
                            // A fresh code gets a fresh allowance of wrong-code attempts.
                            attemptCount = 0
                            // expire arrives in seconds, so 300 becomes a 300,000 ms timer; a null
                            // data or body throws.
                            val timer = RequestTimer(
                                TimeUnit.SECONDS.toMillis(response.data!!.body()!!.expire)
                            )
                            Response.Success(
                                REQUEST_CODE,
                                timer
                            )
                        }
                        is Response.Failure -> {
                            val error = response.exception!!.exception
                            // Only a RequestCodeException carries the timing fields needed for a
                            // countdown; any other error yields a null timer.
                            val timer: RequestTimer? =
                                if (error is RequestCodeException) {
                                    error.toRequestTimer()
                                } else {
                                    null
                                }
                            Response.Failure(
                                REQUEST_CODE,
                                response.exception!!.exception,
                                timer
                            )
                        }
                    }
                )
            }
        }
    }

    fun signInWithAuthCode(emailAuthCodeLogin: EmailAuthCodeLogin) {
        viewModelScope.launch {
            // Sign-in responses are forwarded unchanged, with no counting or reshaping.
            onBoardingRepository.signInWithCode(
                emailAuthCodeLogin
            ).observe { response ->
                signInSource.setValue(response)
            }
        }
    }

    fun verifyCode(verifyCode: VerifyCode) {
        viewModelScope.launch {
            onBoardingRepository.verifyCode(verifyCode).observe { response ->
                when (response) {
                    is Response.Loading -> verifyCodeSource.setValue(response)
                    is Response.Success -> verifyCodeSource.setValue(response)
                    is Response.Failure -> {
                        // A null or non-Caldaro error goes straight to verifyCodeResource.
                        val error = response.exception?.exception
                        if (error is CaldaroException) {
                            if (ApiError.BAD_REQUEST.matches(error.errorCode)) {
                                // The first four wrong codes publish false, and the fifth
                                // publishes true; later wrong codes keep publishing true because
                                // the count keeps rising.
                                attemptCount++
                                incorrectCodeSource.setValue(ErrorHolder(attemptCount >= 5))
                            } else {
                                // Caldaro errors other than BAD_REQUEST are not counted and reach
                                // observers as ordinary failures.
                                verifyCodeSource.setValue(response)
                            }
                        } else {
                            verifyCodeSource.setValue(response)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Tag attached to every response republished by requestCode.
         */
        private const val REQUEST_CODE = "magic_code_request"

        private fun newRequestCodeSource(): MutableLiveData<Response<RequestTimer>> {
            return MutableLiveData()
        }

        private fun newSignInSource(): MutableLiveData<Response<SignInResponse>> {
            return MutableLiveData()
        }

        private fun newVerifyCodeSource(): MutableLiveData<Response<VerifyCodeResponse>> {
            return MutableLiveData()
        }

        private fun newIncorrectCodeSource() : MutableLiveData<ErrorHolder<Boolean>> {
            return MutableLiveData()
        }
    }

}
