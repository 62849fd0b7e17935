/*
 * Keeps the social sign-in state for the UI: the chosen SnsData and the latest sign-in Response,
 * each exposed as read-only LiveData over a lazily created MutableLiveData. signIn collects the
 * repository's flow in viewModelScope. Before it publishes each emission, any exception it carries
 * is passed with a SignInErrorHandler to mapException and stored back with setException. That
 * handler parses the error body as JSON into SignInError and wraps it in ConnectSnsException.
 */
package com.caldaro.android.azuki.signin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.caldaro.android.azuki.data.models.connectsns.SignInRequest
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.ErrorHandler
import com.caldaro.android.azuki.signin.linkaccount.SnsData
import com.caldaro.android.azuki.signin.model.ConnectSnsException
import com.caldaro.android.azuki.signin.model.SignInError
import com.caldaro.android.azuki.signin.model.SnsRepository
import kotlinx.coroutines.launch
import app.request.Response

class SnsViewModel(
    private val snsRepository: SnsRepository,
) : BaseViewModel() {

    /**
     * This must stay above snsData, whose initializer reads it during construction; if it were
     * moved below, that read would hit a property that is not yet initialized.
     */
    private val snsDataLazy = lazy { createSnsDataStore() }

    val snsData: LiveData<SnsData> = getMutableSnsData()

    fun updateSnsData(snsData: SnsData) {
        getMutableSnsData().value = snsData
    }

    /**
     * The same ordering rule applies: this must stay above snsResource, which reads it while the
     * object is constructed.
     */
    private val signInResourceLazy = lazy { createSnsResourceStore() }

    fun signIn(signInRequest: SignInRequest) {
        viewModelScope.launch {
            // One handler per signIn call, reused for every emission of that call's flow.
            val handler = SignInErrorHandler()
            snsRepository.signIn(signInRequest).collect {
                val ex = it.exception?.exception
                if (ex != null) {
                    val newHandler = mapException(handler, ex)
                    it.setException(newHandler)
                }
                // Every emission is published, including error ones, which by now carry the mapped
                // exception.
                getMutableSnsResource().value = it
            }
        }
    }

    val snsResource: LiveData<Response<SignInResponse>> = getMutableSnsResource()

    private fun getMutableSnsResource() = signInResourceLazy.value

    private fun getMutableSnsData() = snsDataLazy.value

    private fun createSnsResourceStore() = MutableLiveData<Response<SignInResponse>>()

    private fun createSnsDataStore() = MutableLiveData<SnsData>()

    class SignInErrorHandler : ErrorHandler<SignInError, ConnectSnsException>() {
        override fun createException(errorResponse: SignInError): ConnectSnsException {
            return ConnectSnsException(errorResponse)
        }

        override fun parseErrorResponse(errorBody: String?): SignInError {
            return Gson().fromJson(errorBody, SignInError::class.java)
        }
    }

    companion object
}
