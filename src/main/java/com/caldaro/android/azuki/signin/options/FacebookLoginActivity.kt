/*
 * Runs a Facebook login and turns its outcome into either a sign-in request or a result for the
 * calling activity. initialize inflates the binding, starts the Facebook SDK login with the email
 * read permission, and begins observing the view model's sign-in resource. A successful login
 * stores the access token in token and hands it to goSnsOption. The handle* overrides then either
 * sign in through viewModel.signIn or return the token directly as this activity's result, while
 * startIntent launches another activity whose result is passed back. The observer reports success
 * through notifyLoginSuccess or passes the error to handleErrorResponse.
 */
package com.caldaro.android.azuki.signin.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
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
import dagger.hilt.android.AndroidEntryPoint
import app.request.Response

@AndroidEntryPoint
class FacebookLoginActivity : Hilt_FacebookLoginActivity(), SnsOption, ExistingAccountIntent {
    override var serviceName: String = "Facebook"
    /**
     * Set from the Facebook access token in onSuccess, and stays empty until a login succeeds.
     */
    override var token: String = ""
    override var secret: String = ""

    override lateinit var binding: ActivityThirdpartyLoginBinding

    private val viewModel: SnsViewModel by viewModels()

    /**
     * Stays 0 unless injectExtras copies a requestCode extra into it.
     */
    override var requestCode: Int = 0

    override var connectSnsName: String? = null

    /**
     * Stays null unless the launching intent carries a withSignUp extra; handleDefaultSignIn
     * passes it unchanged into SnsLogin.
     */
    var withSignUp: Boolean? = null

    /**
     * connectSnsName, connectSnsToken and connectSnsSecret must be non-null before
     * handleTokenSignIn runs, because it dereferences them with !! and would throw
     * NullPointerException.
     */
    var connectSnsToken: String? = null
    var connectSnsSecret: String? = null
    var appleUserInfo: String? = null
    var appleRedirectUrl: String? = null

    private lateinit var callbackManager: CallbackManager
    override var context: Context = this

    override fun initialize() {
        super.initialize()
        binding = ActivityThirdpartyLoginBinding.inflate(layoutInflater)
        startFacebookLogin()
        observeSnsResource()
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires. On RESULT_OK the child's data becomes this activity's
     * result; any other code is reported as a connect failure. In both cases this activity
     * finishes.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK, it.data)
        } else {
            failWithMessage(getString(R.string.connect_failed), false)
        }
        finish()
    }

    private fun startFacebookLogin() {
        // The same fresh CallbackManager goes to registerCallback and logInWithReadPermissions, so
        // the SDK delivers the login result to the callback registered below.
        callbackManager = CallbackManager.Factory.create()

        val loginManager = LoginManager.getInstance()
        loginManager
            .setDefaultAudience(DefaultAudience.FRIENDS)
            .setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                // forwardToken returns nothing, so the token is stored and goSnsOption is called
                // after it whatever the expiry check found.
                override fun onSuccess(result: LoginResult) {
                    forwardToken(
                        result.accessToken
                    )
                    token = result.accessToken.token
                    goSnsOption(
                        token
                    ) // Call with SnsLogin api
                }

                override fun onCancel() {
                    // Cancellation passes an empty message with true, whereas the error paths pass
                    // false.
                    failWithMessage("", true)
                }

                override fun onError(error: FacebookException) {
                    failWithMessage(error.localizedMessage, false)
                }
            })
        loginManager.logInWithReadPermissions(this, callbackManager, listOf("email"))
    }

    private fun forwardToken(accessToken: AccessToken?) {
        // isExpired != false is true both for an expired token and for a null accessToken, because
        // null != false; only a present, unexpired token passes without a failure.
        if (accessToken?.isExpired != false) {
            failWithMessage("Token has expired.", false)
        }
    }

    private fun observeSnsResource() {
        viewModel.snsResource.observe(this) { response ->
            if (response is Response.Loading) {
                return@observe
            }
            response?.data?.let {
                notifyLoginSuccess(it)
            } ?: run {
                // fillInStackTrace returns the same throwable, so the content from
                // getContentIfNotHandled reaches handleErrorResponse with a refreshed stack trace;
                // null content skips the handler.
                response.exception?.getContentIfNotHandled()?.fillInStackTrace()
                    ?.let { it1 ->
                        handleErrorResponse(
                            it1
                        )
                    } // Handles Api error here
            }
        }
    }

    override fun handleDefaultSignIn(accessToken: String, secretId: String?, appleUser: String?) {
        // secretId and appleUser are ignored, and the secret is sent as an empty string.
        viewModel.signIn(SnsLogin(serviceName, "", accessToken, withSignUp))
    }

    /**
     * Signs in while linking another account: the Facebook token goes into SnsLogin with
     * withSignUp fixed to null, and the connectSns fields form the ConnectSnsAccount.
     */
    override fun handleTokenSignIn(accessToken: String, secretId: String?) {
        // Parse the stored Apple user JSON
        val appleInfo = appleUserInfo?.let {
            // Parsed only when appleUserInfo is non-null; otherwise appleInfo stays null and is
            // passed on as null.
            Gson().fromJson(it, AppleUser::class.java)
        }
        // Parameters for sign in
        viewModel.signIn(
            SnsLogin(
                serviceName, "", accessToken, null,
                ConnectSnsAccount(
                    connectSnsName!!,
                    connectSnsSecret!!,
                    connectSnsToken!!,
                    appleInfo,
                    null,
                    appleRedirectUrl
                )
            )
        )
    }

    override fun startIntent(intent: Intent) {
        resultLauncher.launch(intent)
    }

    override fun handleAppleSignIn(accessToken: String, secretId: String?, appleUser: String?) {
        // Returns the token to the caller under the extras token, secret (empty here) and service,
        // without calling the view model; secretId and appleUser are unused.
        val intent = Intent().apply {
            putExtra("token", accessToken)
            putExtra("secret", "")
            putExtra("service", serviceName)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
