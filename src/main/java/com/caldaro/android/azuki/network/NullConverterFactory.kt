/*
 * Retrofit converter factory that answers a body of length zero with an ApiResponse wrapping a
 * bare object. It passes any other body to the next converter registered for the same type.
 */
package com.caldaro.android.azuki.network

import app.data.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullConverterFactory : Converter.Factory() {
    private fun convertOrEmpty(converter: Converter<ResponseBody, Any?>, body: ResponseBody): Any? {
        // A length of -1 (unknown) is not zero, so such a body goes to the next converter.
        return if (body.contentLength() == 0L) {
            ApiResponse(Any())
        } else {
            converter.convert(body)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {

        val nextResponseBodyConverter =
            retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)

        return Converter<ResponseBody, Any?> { body -> convertOrEmpty(nextResponseBodyConverter, body) }
    }
}
