/*
 * Builds an OkHttpClient with 60-second connect and read timeouts and two interceptors.
 * HeaderInterceptor is added first, so it sees requests first and responses last.
 */
package com.caldaro.android.azuki.network

import android.content.Context
import okhttp3.OkHttpClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object RetrofitClient {
    fun buildClient(context: Context) =
        OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor(context))
            .addInterceptor(NoContentInterceptor())
            .build()

    fun Date.formatDateTime(): String {
        // Unquoted Z prints the default zone's offset, such as +0000 under UTC.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
        return sdf.format(this)
    }
}
