/*
 * Shows an external web page in a WebView under a toolbar, with subclasses supplying the address
 * through getExternalUri. During initialize the address is loaded, first signed through SSO when
 * user is set, and the loading indicator is shown. The WebViewClient installed on each load shows
 * loading again whenever a page starts and calls onResourceHandled when it finishes. An SSO error
 * or the toolbar's navigation button finishes the activity.
 */
package com.caldaro.android.azuki.base

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.databinding.ActivityWebviewBinding
import com.caldaro.android.azuki.framework.view.BaseActivity
import com.caldaro.android.azuki.utils.SSO

import timber.log.Timber

abstract class BaseWebViewActivity : BaseActivity() {
    override lateinit var binding: ActivityWebviewBinding

    /**
     * Read once when initialize loads the page, so it must be set before then; null loads the
     * plain URI with an empty cookie string.
     */
    var user: User? = null

    override val progressBar: ProgressBar
        get() = binding.progressBar


    override val loadingContainer: ViewGroup
        get() = binding.root
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate because binding is lateinit and progressBar and
        // loadingContainer read it; reading it while unset throws.
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    abstract fun getExternalUri(): Uri

    override fun initialize() {
        super.initialize()
        initToolbar()
        loadExternalUrl()
        showLoading()
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun loadExternalUrl() {
        val uri: Uri = getExternalUri()

        val listener = object : SSO.SSOListener {
            override fun onSignedUri(url: String, cookie: String) {
                loadWebUrl(url, cookie)
            }

            override fun onSignedUriError(code: Int, message: String?) {
                Timber.d(message)
                // Without a signed URL nothing is loaded, so the error is logged and the screen
                // closes.
                finish()
            }

        }

        // Signed-in users get an SSO-signed URL; anonymous users load the plain one
        user?.run {
            SSO.getSignedUriAsync(this, uri, listener)
        } ?: loadWebUrl(uri.toString(), "")
    }

    protected open fun loadWebUrl(url: String, cookie: String) {
        // Stored before loadUrl so the cookie is already set for url when the first request goes
        // out.
        CookieManager.getInstance().setCookie(url, cookie)
        binding.webView.apply {
            webViewClient = createWebViewClient()
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            loadUrl(url)
        }
    }


    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                onResourceHandled()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoading()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

        }
    }
}
