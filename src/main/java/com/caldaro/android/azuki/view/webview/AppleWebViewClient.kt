/*
 * Intercepts navigation to the redirect URI in a WebView sign-in flow. It reads the code, id_token
 * and user query parameters from that URL and passes them to the listener, with any missing
 * parameter given as an empty string. Page height is handled by the base WebViewClient.
 */
package com.caldaro.android.azuki.view.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class AppleWebViewClient(
    private val activity2: AppCompatActivity,
    private val redirectUri: String
) : WebViewClient(activity2) {

    companion object {
        private var codeParamName = "code"
        private var idTokenParamName = "id_token" //userToken
        private var userParamName = "user" //userData
    }

    /**
     * Stays null until setListener is called; without a listener the redirect is still consumed,
     * but its values are dropped.
     */
    private var listener: WebClientListener? = null
    private fun handleRedirect(url: String) {
        val uri = Uri.parse(url)
        // WE RECEIVE A REDIRECT WITH THE TOKEN AND OTHER USER DATA
        val userToken = uri.getQueryParameter(idTokenParamName) ?: ""
        val userSecret = uri.getQueryParameter(codeParamName) ?: ""
        val userData = uri.getQueryParameter(userParamName) ?: ""

        listener?.onAuthenticated(userToken, userSecret, userData)
    }

    fun setListener(listener: WebClientListener?) {
        this.listener = listener
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url.toString()

        // This is a prefix match, so any URL starting with the redirect string counts, including
        // ones with extra path or query. Returning true keeps the WebView from loading it.
        if (url.startsWith(redirectUri)) {
            handleRedirect(url)
            return true
        }


        // All other URLs load normally in the WebView.
        return false
    }

    interface WebClientListener {
        fun onAuthenticated(
            userToken: String,
            userSecret: String,
            userData: String
        )
    }
}
