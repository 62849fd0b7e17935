/*
 * Runs Twitter OAuth sign-in as an activity. initialize inflates the binding, fetches a
 * request-token authorization URL on the IO dispatcher and shows it in a full-screen WebView. Its
 * TwitterWebViewClient reports the token and secret back through onTokenReceived, which passes
 * them to goSnsOption from SnsOption, and that leads to one of the handle*SignIn methods. The
 * default and token paths post an SnsLogin to SnsViewModel, whose snsResource is observed to
 * report success or an error. The oAuth field is shared by the URL request and the web client, so
 * it must be assigned before the WebView is built.
 */
package com.caldaro.android.azuki.signin.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.data.models.connectsns.AppleUser
import com.caldaro.android.azuki.data.models.connectsns.ConnectSnsAccount
import com.caldaro.android.azuki.data.models.connectsns.SnsLogin
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.databinding.ActivityThirdpartyLoginBinding
import com.caldaro.android.azuki.signin.interfaces.ExistingAccountIntent
import com.caldaro.android.azuki.signin.interfaces.SnsOption
import com.caldaro.android.azuki.signin.viewmodel.SnsViewModel
import com.caldaro.android.azuki.view.webview.TwitterWebViewClient
import twitter4j.OAuthAuthorization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.request.Response

class TwitterLoginActivity: Hilt_TwitterLoginActivity(), SnsOption, ExistingAccountIntent, TwitterWebViewClient.WebClientListener {

    override var connectSnsName: String? = null

    var withSignUp: Boolean? = null

    var connectSnsToken: String? = null

    var connectSnsSecret: String? = null

    var appleUserInfo: String? = null

    var appleRedirectUrl: String? = null

    override var requestCode: Int = 0

    override lateinit var binding: ActivityThirdpartyLoginBinding
    private lateinit var oAuth: OAuthAuthorization
    private var tokenReady: Boolean = false

    override var serviceName: String = "Twitter"
    override var token: String = ""
    override var secret: String = ""
    override var context: Context = this

    private val viewModel: SnsViewModel by viewModels()

    /**
     * Registered during construction, because the result API needs registration before the
     * activity starts; results of startIntent arrive in onActivityResultReceived.
     */
    private var activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }

    /**
     * Authenticate the user using the Twitter SDK
     */
    private fun authenticateWithTwitter() {
        // lifecycleScope resumes on the main thread after the IO fetch, so the WebView is created
        // on the UI thread; a null or empty URL fails without opening it.
        lifecycleScope.launch {
            val authUrl = getAuthorizationUrl()
            authUrl?.let {
                if (authUrl.isNotEmpty()) {
                    loadAuthorizationWebView(authUrl)
                } else {
                    failWithMessage("", false)                }
            } ?: failWithMessage("", false)
        }
    }

    /**
     * Get the authorization url from the Twitter Auth sdk
     */
    private suspend fun getAuthorizationUrl(): String? {
        return withContext(Dispatchers.IO) {
            // oAuth is assigned here, inside the IO block, and read later by
            // loadAuthorizationWebView, so the web view cannot be built before this call returns.
            oAuth = OAuthAuthorization.getInstance("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET")
            // Any failure of the request-token call becomes null, which authenticateWithTwitter
            // treats as a failure.
            try {
                oAuth.oAuthRequestToken.authorizationURL
            } catch (exception: Exception) {
                null
            }
        }
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        // On success the launched activity's result data is passed on unchanged; in both cases
        // this activity then finishes.
        if (result.resultCode == Activity.RESULT_OK) setResult(Activity.RESULT_OK, result.data)
        else failWithMessage(getString(R.string.connect_failed), false)
        finish()
    }

    private fun observeSnsResource() {
        viewModel.snsResource.observe(this, { result ->
            if (result is Response.Loading) {
                return@observe
            }
            if (result?.data != null) {
                notifyLoginSuccess(result.data!!)
            } else {
                // A result with neither data nor an exception triggers no callback at all.
                result.exception?.exception?.fillInStackTrace()?.let {
                    handleErrorResponse(it)
                }
            }
        })
    }

    /**
     * Load the authorization web view
     * @param url - url of the webview
     */
    private fun loadAuthorizationWebView(url: String) {
        val webView = WebView(this)
        // The client shares the same oAuth instance that produced the URL and reports back through
        // the WebClientListener methods implemented here.
        val client = TwitterWebViewClient(this, oAuth)
        client.setListener(this)
        webView.isVerticalScrollBarEnabled =  false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = client
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        val layout = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The WebView fills the binding root at match-parent size and covers its existing content.
        binding.root.addView(webView, layout)
    }

    override fun initialize() {
        super.initialize()
        // binding must be set before authenticateWithTwitter, because loadAuthorizationWebView
        // later adds the WebView to binding.root.
        binding = ActivityThirdpartyLoginBinding.inflate(layoutInflater)
        authenticateWithTwitter()
        observeSnsResource()
    }

    override fun onTokenReceived(userToken: String, userSecret: String) {
        // The credentials are stored on the activity before they are handed to goSnsOption.
        tokenReady = true
        token = userToken
        secret = userSecret
        goSnsOption(token, secret)
    }

    /**
     * Connects the token and secret to the selected thirdparty account
     * @param accessToken - string authentication token from twitter
     * @param secretId - string authentication secret from twitter
     */
    override fun handleTokenSignIn(accessToken: String, secretId: String?) {
        // Convert apple user data to app user
        val appleUser = appleUserInfo?.let {
            // appleUserInfo holds JSON that Gson parses into AppleUser; when it is null, user
            // stays null.
            Gson().fromJson(it, AppleUser::class.java)
        }
        val appleRedirectPath = appleRedirectUrl
        // The !! operators require connectSnsName, connectSnsSecret and connectSnsToken to be set;
        // if any is null, a NullPointerException is thrown here.
        val input = ConnectSnsAccount(
            service = connectSnsName!!,
            secret = connectSnsSecret!!,
            token = connectSnsToken!!,
            user = appleUser,
            redirect_url = appleRedirectPath
        )
        // The fresh Twitter credentials form the outer login, and the account to connect travels
        // as connectSnsAccount; a null secret becomes an empty string.
        val data = SnsLogin(serviceName, secretId.orEmpty(), accessToken, connectSnsAccount = input)
        viewModel.signIn(data)
    }

    /**
     * Sign in using the Twitter authentication
     * @param accessToken - authentication bearer token from thirdparty app
     * @param secretId - authentication secret key from thirdparty app
     * @param appleUser - apple user info, if any
     */
    override fun goSnsOption(accessToken: String, secretId: String, appleUser: String) {
        super.goSnsOption(accessToken, secretId, appleUser)
    }

    override fun handleDefaultSignIn(accessToken: String, secretId: String?, appleUser: String?) {
        // withSignUp passes through unchanged, so null leaves the signup choice unset.
        val data = SnsLogin(serviceName, secretId.orEmpty(), accessToken, signup = withSignUp)
        viewModel.signIn(data)
    }

    override fun startIntent(intent: Intent) {
        activityResultLauncher.launch(intent)
    }

    override fun handleAppleSignIn(accessToken: String, secretId: String?, appleUser: String?) {
        // login success, finish activity and return data
        val intent = Intent().apply {
            putExtra("token", accessToken)
            // secretId may be null, and the secret extra is then null as well.
            putExtra("secret", secretId)

            putExtra("service", serviceName)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setResultFailed(failedIntent: Intent) {
        super.setResultFailed(failedIntent)
    }

    /**
     * Reached from observeSnsResource with the non-null response data.
     */
    override fun notifyLoginSuccess(response: SignInResponse) {
        super.notifyLoginSuccess(response)
    }

    override fun handleErrorResponse(throwable: Throwable, appleUserData: String?, appleRedirectUrl: String?) {
        super.handleErrorResponse(throwable, appleUserData, appleRedirectUrl)
    }

    override fun failWithMessage(
        message: String?,
        isCanceled: Boolean
    ) {
        super.failWithMessage(message, isCanceled)
    }
}
