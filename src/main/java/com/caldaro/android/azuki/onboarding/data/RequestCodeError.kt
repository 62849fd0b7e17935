/*
 * Error payload with optional RequestCodeResponse metadata. Timestamp has no SerializedName, so
 * Gson matches it by its field name, and the base error gets a zero code.
 */
package com.caldaro.android.azuki.onboarding.data

import com.caldaro.android.azuki.data.models.ErrorResponse
import com.google.gson.annotations.SerializedName
import java.util.Date

data class RequestCodeError(
    @SerializedName("metadata")
    val metadata: RequestCodeResponse? = null,
    var timestamp: Date? = null
) : ErrorResponse(errorDescription = "", errorCode = 0)
