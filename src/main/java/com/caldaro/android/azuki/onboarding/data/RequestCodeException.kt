package com.caldaro.android.azuki.onboarding.data

import com.caldaro.android.azuki.data.controller.CaldaroException
import java.util.Date

/**
 * Exposes the metadata and timestamp of a [RequestCodeError] through simple getters.
 */
class RequestCodeException(
    private val errorResponse: RequestCodeError
) : CaldaroException(errorResponse) {

    /**
     * Null whenever the error has no metadata, as with createdAt.
     */
    val expire: Long?
        get() = errorResponse.metadata?.expire

    val createdAt: Long?
        get() = errorResponse.metadata?.created

    /**
     * Read on each access, so later timestamp assignments appear here.
     */
    val timestamp: Date?
        get() = errorResponse.timestamp
}
