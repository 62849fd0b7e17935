package com.caldaro.android.azuki.framework.viewmodel

import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.ErrorResponse

/**
 * abstract error response handler to be used to handle api call exceptions giving the
 * errorResponse and exception classes
 *
 */
abstract class ErrorHandler<ER: ErrorResponse, EX: CaldaroException> {
    /**
     * Both fields stay unset until setErrorBody runs, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorResponse: ER
    lateinit var exception: EX

    /**
     * Each call overwrites both fields, so one handler holds only the latest error, and the
     * exception is built from the response just parsed.
     */
    fun setErrorBody(errorBody: String?) {
        errorResponse = parseErrorResponse(errorBody)
        exception = createException(errorResponse)
    }

    protected abstract fun parseErrorResponse(errorBody: String?): ER
    protected abstract fun createException(errorResponse: ER): EX
}
