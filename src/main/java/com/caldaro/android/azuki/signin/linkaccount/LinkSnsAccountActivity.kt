/*
 * Holds the social account's data in fields that LinkSnsAccountActivity_IntentBuilder.inject
 * copies from the intent. On creation it hands them to SnsViewModel as SnsData and shows
 * ContinueWithEmailFragment in a container built in code. onSignInSuccess passes an e-mail sign-in
 * response on as LoginResponse's success.
 */
package com.caldaro.android.azuki.signin.linkaccount

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
import com.caldaro.android.azuki.signin.interfaces.LoginResponse
import com.caldaro.android.azuki.signin.viewmodel.SnsViewModel

/**
 * Links a social account to the existing account of its e-mail address: the user signs in to that
 * account with its password (ContinueWithEmailFragment), and the sign-in carries the social
 * account to connect. The result is the app's token and user secret (LoginSuccess).
 */
class LinkSnsAccountActivity : Hilt_LinkSnsAccountActivity(), LoginResponse {
    var availableSignIn: ArrayList<String>? = null
    var email: String? = null
    var token: String? = null
    var secret: String? = null
    var appleUserData: String? = null
    var appleRedirectUrl: String? = null

    /** The social account being linked. */
    override var connectSnsName: String? = null

    /** This screen signs in by e-mail. */
    override val serviceName: String = "Caldaro"

    val viewModel: SnsViewModel by viewModels()

    /**
     * Its id must match the one the transaction replaces into; binding exposes this view as its
     * root.
     */
    private val container by lazy { FragmentContainerView(this).apply { id = R.id.link_account_container } }

    override val binding: ViewBinding = ViewBinding { container }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields must already hold the intent's values here; if inject has not run, SnsData
        // carries only nulls.
        viewModel.updateSnsData(SnsData(connectSnsName, secret, token, email, appleUserData, appleRedirectUrl))
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.link_account_container, ContinueWithEmailFragment())
                .commitNow()
        }
    }

    fun onSignInSuccess(data: SignInResponse) {
        notifyLoginSuccess(data)
    }
}
