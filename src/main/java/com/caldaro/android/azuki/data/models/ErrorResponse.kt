package com.caldaro.android.azuki.data.models

import com.google.gson.annotations.SerializedName

/**
 * The API's error body: {"error_code": <int>, "error_description": "<text>"}.
 */
open class ErrorResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("error_description")
    val errorDescription: String? = null
)
