package com.caldaro.android.azuki.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that forces the response status to 200 when the server responds with 204 or 205,
 * or with another success whose body length is unknown. An error status is always kept.
 */
class NoContentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // A response passes through unchanged if its code is neither 204 nor 205 and it is an error
        // or its body length is known.
        if (!noContentCodes.contains(originalResponse.code())) {
            if (!originalResponse.isSuccessful || (originalResponse.body()?.contentLength() ?: -1L) >= 0L) {
                return originalResponse
            }
        }
        // A success with a length of -1 (unknown) also lands here. Headers and body are kept.
        return originalResponse.newBuilder().code(HTTP_SUCCESS).build()
    }

    companion object {
        private const val HTTP_SUCCESS = 200
        private const val HTTP_NO_CONTENT = 204
        private const val HTTP_RESET = 205

        private val noContentCodes = listOf(HTTP_NO_CONTENT, HTTP_RESET)
    }
}
