/*
 * Parses a server error body with Gson into an ErrorResponse and wraps it in a CaldaroException.
 */
package com.caldaro.android.azuki.framework.viewmodel

import com.google.gson.Gson
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.ErrorResponse

class DefaultErrorHandler : ErrorHandler<ErrorResponse, CaldaroException>() {

    override fun createException(errorResponse: ErrorResponse) = CaldaroException(errorResponse)

    /**
     * mapException skips blank bodies, so this only receives non-blank text.
     */
    override fun parseErrorResponse(errorBody: String?) = Gson().fromJson(
        errorBody,
        ErrorResponse::class.java
    )

}
