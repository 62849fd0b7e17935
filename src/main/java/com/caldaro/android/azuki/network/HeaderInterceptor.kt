/*
 * OkHttp interceptor that adds a Bearer token when one is stored, a User-Agent and an
 * Accept-Language to each outgoing request. It also adds an API version header when the request
 * lacks one. The token is looked up on every call, so a newly stored or cleared token applies to
 * the next request.
 */
package com.caldaro.android.azuki.network

import android.accounts.AccountManager
import android.content.Context
import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.R
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val context: Context) : Interceptor {

    private val accountType = context.getString(R.string.account_type)

    /**
     * Only the first account of the app's type is read, and peekAuthToken gives the cached token
     * or null without prompting.
     */
    private val authToken: String?
        get() {
            val accountManager = AccountManager.get(context)
            val accounts = accountManager.getAccountsByType(accountType)
            return if (accounts.isNotEmpty()) {
                accountManager.peekAuthToken(accounts.first(), accountType)
            } else {
                null
            }
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // Add Authorization
        authToken?.also {
            if (it.isNotBlank())
                requestBuilder.header("Authorization", String.format("Bearer %s", it))
        }
        // Add a User-Agent header.
        val userAgent = String.format("Caldaro/%s", CaldaroApplication.getInfo())
        requestBuilder.header("User-Agent", userAgent)

        // Add a Accept-Language header.
        val language = CaldaroApplication.getPreferredLanguage()
        requestBuilder.header("Accept-Language", language)

        val supportedAPIVersion = "2024-12-31"
        // header() replaces an existing value, so this check lets a request keep its own version,
        // while User-Agent and Accept-Language always overwrite.
        if (originalRequest.header("Caldaro-API-Version") == null) {
            requestBuilder.header("Caldaro-API-Version", supportedAPIVersion)
        }

        return chain.proceed(requestBuilder.build())
    }

    companion object
}
