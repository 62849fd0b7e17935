/*
 * Defines an open runtime exception that carries an integer error code and a message. It can be
 * built from the two values directly or from an error response.
 */
package com.caldaro.android.azuki.data.controller

import com.caldaro.android.azuki.data.models.ErrorResponse
import com.caldaro.android.azuki.network.ApiError

open class CaldaroException(
    val errorCode: Int,
    errorMessage: String?
) : RuntimeException(errorMessage) {
    /**
     * When the response has no code, ApiError.UNKNOWN's code is used instead, so errorCode is
     * never null.
     */
    constructor(errorResponse: ErrorResponse) : this(
        errorResponse.errorCode ?: ApiError.UNKNOWN.errorCode,
        errorResponse.errorDescription
    )

    companion object
}
