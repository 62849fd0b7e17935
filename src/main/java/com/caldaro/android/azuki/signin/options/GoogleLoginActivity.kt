/*
 * Launches Google's sign-in screen once, on a fresh creation, and turns its result into an ID
 * token kept in token; goSnsOption takes it from there. The default path sends an SnsLogin with
 * withSignUp through SnsViewModel, and the observer set in initialize turns snsResource into
 * success or error handling. linkLauncher runs linking and passes a successful result straight
 * back to the caller.
 */
package com.caldaro.android.azuki.signin.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.connectsns.SnsLogin
import com.caldaro.android.azuki.databinding.ActivityThirdpartyLoginBinding
import com.caldaro.android.azuki.signin.interfaces.ExistingAccountIntent
import com.caldaro.android.azuki.signin.interfaces.SnsOption
import com.caldaro.android.azuki.signin.viewmodel.SnsViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Sign-in with a Google account (Google Play services' sign-in screen), then with its ID token on
 * the app's backend. The result is the app's token and user secret (LoginSuccess); an address that
 * already has an account is offered linking (ExistingAccountIntent).
 */
class GoogleLoginActivity : Hilt_GoogleLoginActivity(), SnsOption, ExistingAccountIntent {
    override var requestCode: Int = 1
    var withSignUp: Boolean? = null

    override val serviceName: String = "Google"
    override val connectSnsName: String? = null
    override var token: String = ""
    override var secret: String = ""
    override var context: Context = this

    override lateinit var binding: ActivityThirdpartyLoginBinding

    private val viewModel: SnsViewModel by viewModels()

    /**
     * Registered at construction, before the activity starts, as the Activity Result API requires.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val account = try {
            // getResult throws ApiException when sign-in failed; that case becomes a null account.
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            null
        }
        val idToken = account?.idToken
        if (idToken == null) {
            // A missing account and a missing ID token both fail here; the flag is true only when
            // the user backed out (RESULT_CANCELED).
            failWithMessage(getString(R.string.c_sign_in_failed), result.resultCode == Activity.RESULT_CANCELED)
        } else {
            token = idToken
            goSnsOption(idToken)
        }
    }

    private val linkLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A successful link ends this activity with the linking screen's data; anything else shows
        // connect_failed.
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK, it.data)
            finish()
        } else {
            failWithMessage(getString(R.string.connect_failed), false)
        }
    }

    override fun initialize() {
        // Set before super.initialize(), since binding is lateinit.
        binding = ActivityThirdpartyLoginBinding.inflate(layoutInflater)
        super.initialize()
        // Data means success; without data, only an exception that getContentIfNotHandled returns
        // is handled.
        viewModel.snsResource.observe(this) { response ->
            response.data?.let { notifyLoginSuccess(it) }
                ?: response.exception?.getContentIfNotHandled()?.let { handleErrorResponse(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Asks Google for the account's e-mail besides the default profile.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            signInLauncher.launch(GoogleSignIn.getClient(this, options).signInIntent)
        }
    }

    override fun handleDefaultSignIn(accessToken: String, secretId: String?, appleUser: String?) {
        // A null secretId becomes an empty string; withSignUp stays null when the launching intent
        // had no such extra.
        viewModel.signIn(SnsLogin(serviceName, secretId.orEmpty(), accessToken, withSignUp))
    }

    override fun handleTokenSignIn(accessToken: String, secretId: String?) {
        handleDefaultSignIn(accessToken, secretId, null)
    }

    /** Opened for linking (request code 2): hands the token back to the caller, which links it. */
    override fun handleAppleSignIn(accessToken: String, secretId: String?, appleUser: String?) {
        // Unlike the Apple screen, only token, secret and service go back.
        setResult(RESULT_OK, Intent().putExtra("token", accessToken).putExtra("secret", secretId.orEmpty())
            .putExtra("service", serviceName))
        finish()
    }

    override fun startIntent(intent: Intent) {
        linkLauncher.launch(intent)
    }
}
