/*
 * Drives an OAuth sign-in inside a WebView. shouldOverrideUrlLoading routes each navigation.
 * Callback URLs carrying an oauth_verifier go to handleCallbackUrl, which exchanges the verifier
 * for an access token on the IO dispatcher within the activity's lifecycle scope and hands the
 * token and secret to the listener set through setListener. Sign-in pages are loaded in the view,
 * and any other URL shows a failure toast. A listener that is unset when the exchange finishes
 * receives nothing.
 */
package com.caldaro.android.azuki.view.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import twitter4j.AccessToken
import twitter4j.OAuthAuthorization as TwitterAuth

import com.caldaro.android.Azuki.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TwitterWebViewClient(
    private val activity: AppCompatActivity,
    private val auth: TwitterAuth
) : WebViewClient(activity) {

    private var listener: WebClientListener? = null

    /**
     * Written by a successful exchange just before the listener call reads it, which is what the
     * non-null assertions rely on.
     */
    private var accessToken: AccessToken? = null

    private fun showSignInFailedToast() {
        Toast.makeText(activity, R.string.c_sign_in_failed, Toast.LENGTH_LONG).show()
    }

    private fun handleCallbackUrl(url: String) {
        val uri = Uri.parse(url)
        // A missing parameter becomes an empty string, which takes the failure-toast branch.
        val oauthVerifier = uri.getQueryParameter("oauth_verifier") ?: ""

        activity.lifecycleScope.launch {
            if (oauthVerifier.isNotEmpty()) {

                // get access token
                accessToken = try {
                    withContext(Dispatchers.IO) {
                        auth.getOAuthAccessToken(oauthVerifier)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    showSignInFailedToast()
                    return@launch
                }

                listener?.run {
                    onTokenReceived(accessToken!!.token, accessToken!!.tokenSecret)
                }

            } else { showSignInFailedToast() }
        }
    }

    fun setListener(listener: WebClientListener?) {
        this.listener = listener
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        when {
            // Checked first, so a URL that contains both the verifier and a sign-in marker is
            // treated as the callback.
            url.contains("oauth_verifier") -> {
                handleCallbackUrl(url)
            }
            (url.contains("authorize?oauth_token") || url.contains("login_challenge") || url.contains(
                "login_verification"
            )) -> {
                view.loadUrl(url)
            }
            else -> { showSignInFailedToast() }
        }
        // Returning true for every URL stops the WebView from navigating on its own; only the
        // sign-in branch loads a page, through loadUrl.
        return true
    }

    companion object

    /**
     * Receives the token pair once the verifier exchange succeeds.
     */
    interface WebClientListener {
        fun onTokenReceived(token: String, tokenSecret: String)
    }
}
