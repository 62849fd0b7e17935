/*
 * Loads checkout analytics metadata for an order and publishes it through a state flow that starts
 * in Loading. getCheckoutAnalytics collects the repository flow in viewModelScope. Each response
 * goes through handleResponse, which uses a DefaultErrorHandler created for that call to map any
 * carried exception before emitting.
 */
package com.caldaro.android.azuki.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.checkout.data.CheckoutMetadata
import com.caldaro.android.azuki.checkout.model.CheckoutRepository
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.framework.viewmodel.ErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ConfirmedViewModel(
    private val checkoutRepository: CheckoutRepository,
) : BaseViewModel() {

    private val analyticsState: MutableStateFlow<Response<CheckoutMetadata>> by lazy {
        MutableStateFlow<Response<CheckoutMetadata>>(Response.Loading("", null))
    }

    val analyticsMetadata: StateFlow<Response<CheckoutMetadata>> = analyticsState

    fun getCheckoutAnalytics(orderId: String) {
        viewModelScope.launch {
            val metadata = checkoutRepository.getAnalyticsMetadata(orderId)
            val errorHandler = DefaultErrorHandler()
            // Collecting keeps the coroutine running for every emission, so loading, success and
            // error responses reach analyticsMetadata in the order they arrive.
            metadata.collect { handleResponse(errorHandler, it) }
        }
    }

    // Replaces a pending exception with its handled error before publishing the response.
    private suspend fun handleResponse(errorHandler: ErrorHandler<*, *>, response: Response<CheckoutMetadata>) {
        if (response.exception != null) {
            val errorBody = response.exception?.exception
            if (errorBody != null) {
                val errorResponse = mapException(errorHandler, errorBody)
                response.setException(errorResponse)
            }
        }
        // emit on a MutableStateFlow sets its value without suspending, matching the direct
        // assignment in the card view model.
        analyticsState.emit(response)
    }
}
