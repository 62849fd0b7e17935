/*
 * Runs Sign in with Apple in two steps. A WebView loads Apple's authorization page, and
 * AppleWebViewClient, given redirectUrl, reports the tokens and user through onAuthenticated;
 * goSnsOption takes them on from there. The default path sends an AppleSnsLogin through
 * SnsViewModel, and the observer set in initialize turns snsResource into success or error
 * handling. Linking runs through linkLauncher, whose result goes back to the caller. redirectUrl
 * and appleUser are the state these steps share.
 */
package com.caldaro.android.azuki.signin.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.caldaro.android.azuki.CaldaroWeb
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.connectsns.AppleSnsLogin
import com.caldaro.android.azuki.data.models.connectsns.AppleUser
import com.caldaro.android.azuki.databinding.ActivityThirdpartyLoginBinding
import com.caldaro.android.azuki.signin.interfaces.ExistingAccountIntent
import com.caldaro.android.azuki.signin.interfaces.SnsOption
import com.caldaro.android.azuki.signin.viewmodel.SnsViewModel
import com.caldaro.android.azuki.view.webview.AppleWebViewClient
import com.google.gson.Gson
import java.util.UUID

/**
 * Sign in with Apple: Apple's authorization page in a WebView, whose redirect to the app's web
 * callback carries the ID token, the code and (the first time) the user; then sign-in with them on
 * the app's backend. The result is the app's token and user secret (LoginSuccess).
 */
class AppleLoginActivity : Hilt_AppleLoginActivity(), SnsOption, ExistingAccountIntent,
    AppleWebViewClient.WebClientListener {
    /**
     * AppleLoginActivity_IntentBuilder.inject replaces it from the sourceScreen extra and keeps 1
     * when that extra is absent.
     */
    override var requestCode: Int = 1
    var withSignUp: Boolean? = null

    override val serviceName: String = "Apple"
    override val connectSnsName: String? = null
    override var token: String = ""
    override var secret: String = ""
    override var context: Context = this

    override lateinit var binding: ActivityThirdpartyLoginBinding

    private val viewModel: SnsViewModel by viewModels()

    /**
     * Lazy, so one value is built and reused: the redirect_uri given to Apple, the URL handed to
     * AppleWebViewClient and the one sent on sign-in and on linking stay identical.
     */
    private val redirectUrl by lazy { CaldaroWeb.buildWebUri("signin_apple_callback", true).toString() }

    /**
     * Null when the callback's user string was empty; handleErrorResponse receives it together
     * with redirectUrl.
     */
    private var appleUser: String? = null

    /**
     * Registered as a field, before the activity starts, as the Activity Result API requires. A
     * successful link forwards the linking screen's data as this activity's result and closes it;
     * any other result shows connect_failed.
     */
    private val linkLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK, it.data)
            finish()
        } else {
            failWithMessage(getString(R.string.connect_failed), false)
        }
    }

    override fun initialize() {
        // binding is lateinit, so it is set before super.initialize() can read it.
        binding = ActivityThirdpartyLoginBinding.inflate(layoutInflater)
        super.initialize()
        // Data means success; without data, only an exception that getContentIfNotHandled returns
        // is handled, and a null there does nothing.
        viewModel.snsResource.observe(this) { response ->
            response.data?.let { notifyLoginSuccess(it) }
                ?: response.exception?.getContentIfNotHandled()?.let {
                    handleErrorResponse(it, appleUser, redirectUrl)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the page only on a fresh creation, with no saved state.
        if (savedInstanceState == null) showAppleLogin()
    }

    private fun showAppleLogin() {
        // Apple posts the result (form_post) to the app's web callback, which hands it on in the URL.
        val url = Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon()
            .appendQueryParameter("response_type", "code id_token")
            .appendQueryParameter("response_mode", "form_post")
            .appendQueryParameter("client_id", packageName)
            .appendQueryParameter("scope", "name email")
            .appendQueryParameter("state", UUID.randomUUID().toString())
            .appendQueryParameter("redirect_uri", redirectUrl)
            .build()
        val webView = WebView(this)
        val client = AppleWebViewClient(this, redirectUrl)
        client.setListener(this)
        webView.webViewClient = client
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url.toString())
        binding.contentLayout.addView(
            webView,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun onAuthenticated(userToken: String, userSecret: String, userData: String) {
        // An empty user string becomes null here, while goSnsOption still gets the string as
        // given.
        appleUser = userData.ifEmpty { null }
        token = userToken
        secret = userSecret
        goSnsOption(userToken, userSecret, userData)
    }

    override fun handleDefaultSignIn(accessToken: String, secretId: String?, appleUser: String?) {
        // An absent or empty string gives no AppleUser; otherwise Gson parses the JSON. A null
        // secretId is sent as an empty string.
        val user = appleUser?.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, AppleUser::class.java) }
        viewModel.signIn(AppleSnsLogin(serviceName, secretId.orEmpty(), accessToken, redirectUrl, user, withSignUp))
    }

    override fun handleTokenSignIn(accessToken: String, secretId: String?) {
        handleDefaultSignIn(accessToken, secretId, null)
    }

    /** Opened for linking (request code 2): hands the token back to the caller, which links it. */
    override fun handleAppleSignIn(accessToken: String, secretId: String?, appleUser: String?) {
        // Extras: token, secret (empty when null), service, redirectUrl and the raw user JSON.
        setResult(RESULT_OK, Intent().putExtra("token", accessToken).putExtra("secret", secretId.orEmpty())
            .putExtra("service", serviceName).putExtra("redirectUrl", redirectUrl).putExtra("user", appleUser))
        finish()
    }

    override fun startIntent(intent: Intent) {
        linkLauncher.launch(intent)
    }
}
