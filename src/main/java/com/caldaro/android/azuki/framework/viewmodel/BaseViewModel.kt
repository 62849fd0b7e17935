package com.caldaro.android.azuki.framework.viewmodel

import retrofit2.HttpException

import timber.log.Timber

import androidx.lifecycle.ViewModel
import app.request.Response
import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.ErrorResponse
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.network.ApiError

open class BaseViewModel : ViewModel() {
    fun mapException(errorHandler: ErrorHandler<out ErrorResponse, out CaldaroException>, exception: Exception): Exception {
        // Anything that is not an HttpException is returned unchanged, without touching the error handler.
        if (exception !is HttpException) return exception
        try {
            val responseBody = exception.response()
            // The maintenance match is checked before the body is parsed and takes priority over
            // any error body.
            if (ApiError.SERVICE_UNAVAILABLE.matches(responseBody?.code())) {
                return ServiceUnavailableException()
            }

            val errorBody = responseBody?.errorBody()?.string()
            // An empty or absent body parses to no object, so the original exception is kept.
            if (errorBody.isNullOrBlank()) return exception
            errorHandler.setErrorBody(errorBody)

            val errorResponse = errorHandler.errorResponse
            // The handler's exception is used only when both errorCode and errorDescription were
            // parsed; otherwise the original exception is kept.
            return if(errorResponse.errorCode != null && errorResponse.errorDescription != null) {
                //returns the handled Caldaro exception
                errorHandler.exception
            } else {
                exception
            }
        } catch (ex: Exception) {
            // A failure while reading or parsing the body is logged and returned in place of the
            // original exception.
            Timber.d(ex)
            return ex
        }
    }

    /**
     * @param throwable error to check
     * @return `true` if the exception is from Caldaro server with the response code for the system under maintenance
     */
    /** The message to show for [exception], once [errorHandler] has read the server's error body. */
    fun handleError(errorHandler: ErrorHandler<out ErrorResponse, out CaldaroException>, exception: Exception): String? =
        mapException(errorHandler, exception).localizedMessage

    fun isServiceUnavailable(throwable: Throwable): Boolean {
        return throwable is HttpException
                && ApiError.SERVICE_UNAVAILABLE.matches(throwable.response()?.code())
    }

    /**
     * Collects request states, with each failure's exception first mapped through mapException.
     */
    suspend fun <T> Flow<Response<T>>.observe(block: suspend (Response<T>) -> Unit) =
        collect(ObserveCollector(DefaultErrorHandler(), block, this@BaseViewModel))
}
