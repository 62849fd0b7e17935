/*
 * Shows an event's description page in a WebView and reloads it on every resume or
 * swipe-to-refresh. For events with protected content and no stored password, the page is opened
 * through an SSO-signed URL. The session cookie from that request is written into the cookie
 * manager, and its time is kept in loadedAt so it can be reused for three hours. One of two
 * WebView clients is installed at setup: one sends every link to an external viewer, the other
 * keeps sign-in pages inside the WebView. binding and event must be assigned before initViews and
 * onResume run, because both paths dereference them.
 */
package com.caldaro.android.azuki.events.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.AppSecureLocalStore
import com.caldaro.android.azuki.CaldaroConstants
import com.caldaro.android.azuki.CaldaroWeb
import com.caldaro.android.azuki.base.BaseActivity
import com.caldaro.android.azuki.data.models.Event
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.databinding.ActivityEventDescriptionBinding
import com.caldaro.android.azuki.peatixenvironment.Polyfill
import com.caldaro.android.azuki.utils.SSO

import java.util.Calendar
import java.util.Locale

import timber.log.Timber

open class EventDescriptionActivity : BaseActivity() {
    var user: User? = null
    var event: Event? = null
    protected lateinit var binding: ActivityEventDescriptionBinding
    /**
     * Time the SSO cookie was last applied. Null means no usable session, so the next protected
     * load fetches a new cookie. It is cleared on fetch start, on load errors, and when the
     * sign-in page appears.
     */
    protected var loadedAt: Calendar? = null

    protected fun initViews() {
        setupActionBar()
        // If event is null, no client is installed at all.
        chooseWebClient()
        setupSwipeRefresh()
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(*CaldaroConstants.getRefreshColors())
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadDescription()
        }
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setTitle(R.string.learn_more)
    }

    private fun chooseWebClient() {
        val thisEvent = event ?: return
        // This reads the stored password through the getter below, which needs event to be
        // non-null, as checked on the line above.
        val requiresSignIn = thisEvent.hasProtectedContent() && eventPassword == null
        if (requiresSignIn) {
            configureSignInWebClient()
        } else {
            configurePlainWebClient()
        }
    }

    private fun configurePlainWebClient() {
        binding.webView.webViewClient = object : WebViewClient() {
            // Every non-null navigation request is opened outside the app, so the WebView only
            // shows pages passed to loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                if (request != null) {
                    openRequestExternally(request)
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                setLoadingVisible(false)
            }
        }
    }

    private fun configureSignInWebClient() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                val nonNullRequest = request ?: return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
                val url = nonNullRequest.url?.toString()
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, request)
                }
                // Links stay inside the WebView if they are sign-in URLs, mention
                // "unlocked_content", or contain the password-free description URI. Anything else
                // is opened externally.
                val baseSignInUrl = buildDescriptionUri().toString()
                val isSignInPageInvoked = isSignInUrl(url) || url.contains("unlocked_content") || url.contains(baseSignInUrl)
                if (!isSignInPageInvoked) {
                    openRequestExternally(nonNullRequest)
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                setLoadingVisible(false)
                if (url != null) {
                    // Landing on the sign-in page means the SSO session was not accepted
                    if (isSignInUrl(url)) {
                        // Clearing loadedAt means the next load requests a fresh signed cookie
                        // instead of reusing this one.
                        loadedAt = null
                        binding.webView.visibility = View.GONE
                        showMissingSecretDialog()
                    }
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
                Polyfill.WebViewClient.handleSslError(view, handler, error)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                setLoadingVisible(false)
                // A failed load discards the cached session, so a refresh starts again from the
                // SSO fetch.
                loadedAt = null
            }
        }
    }

    private fun buildDescriptionUri(eventPassword: String? = null): Uri {
        // For event id 42 and password "abc", the path becomes
        // "event/42/description?event_password=abc". Locale.US keeps the id in ASCII digits.
        var urlPath = String.format(Locale.US, "event/%d/description", event!!.id)
        if (eventPassword != null) {
            val passwordParam = String.format("?event_password=%s", eventPassword)
            urlPath += passwordParam
        }
        return CaldaroWeb.buildWebUri(urlPath, false)
    }

    fun closeScreen(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureFlag = true
    }

    override fun onResume() {
        super.onResume()
        // The page is loaded on every resume, not only on first creation.
        loadDescription()
    }

    private fun setLoadingVisible(loading: Boolean) {
        loadingVisible(binding.webView, binding.loadingView, loading)
    }

    private fun loadDescription() {
        if (event == null) {
            // Without an event there is nothing to show, so the screen closes.
            finish()
            return
        }
        val uri = buildDescriptionUri(eventPassword)
        // A blank stored password counts as missing here, so the SSO path is taken.
        if (event!!.hasProtectedContent() && eventPassword.isNullOrBlank()) {
            binding.swipeRefreshLayout.isRefreshing = false
            setLoadingVisible(true)
            // Reuse the SSO session if it was set up within the last three hours
            val calendarStart = Calendar.getInstance()
            // Example: with loadedAt at 10:00 and the time now 12:30, the cutoff is 9:30, so the
            // cookie is reused. At 13:30 the cutoff is 10:30, so a new one is fetched.
            calendarStart.add(Calendar.HOUR, -3)
            val hasCachedCookie = loadedAt != null && loadedAt!!.compareTo(calendarStart) > 0
            if (hasCachedCookie) {
                binding.webView.loadUrl(uri.toString())
            } else {
                fetchSsoCookie()
            }
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
            setLoadingVisible(true)
            binding.webView.loadUrl(uri.toString())
        }
    }

    private fun fetchSsoCookie() {
        val ssoListener = object : SSO.SSOListener {
            override fun onSignedUri(url: String, cookie: String) {
                // On success, the signed URL is loaded in place of the description URI.
                applyCookieAndLoadUrl(url, cookie)
            }

            override fun onSignedUriError(responseCode: Int, responseBody: String?) {
                Timber.d(responseBody)
                // On failure, loadedAt stays null and only the spinner is hidden. A later refresh
                // or resume retries.
                setLoadingVisible(false)
            }
        }
        // Cleared before the request so that a failed fetch never leaves an old timestamp in
        // place.
        loadedAt = null
        SSO.getSignedUriAsync(user, buildDescriptionUri(), ssoListener)
    }

    private fun applyCookieAndLoadUrl(url: String, cookie: String) {
        // The cookie is stored before loadUrl so that the signed request carries it.
        CookieManager.getInstance().setCookie(url, cookie)
        loadedAt = Calendar.getInstance()
        binding.webView.loadUrl(url)
    }

    private val eventPassword: String?
        get() = AppSecureLocalStore.readEventValue(this, "EVENT_PASSWORD", event!!.id)

    private fun showMissingSecretDialog() {
        // The dialog cannot be dismissed by back or an outside tap. Its only button closes the
        // activity.
        AlertDialog.Builder(
                this
        ).setTitle(R.string.app_name)
                .setMessage(R.string.USER_SECRET_MISSING_EVENT_DESCRIPTION)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { dialogInterface, which ->
                    dialogInterface.cancel()
                    finish()
                })
                .create().show()
    }

    private fun isSignInUrl(url: String): Boolean {
        // Both parts must match. For example, ".../signin?login=1" counts as a sign-in URL, but
        // ".../signin" alone does not.
        return url.contains("/signin")
                && (url.contains("signature=")
                || url.contains("login=1"))
    }

    private fun openRequestExternally(request: WebResourceRequest) {
        val uri = Uri.parse(request.url.toString())
        // The URL is handed to whatever app handles ACTION_VIEW for it.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    companion object
}
