/*
 * Lets a user who already has an account enter a password to sign in and link a third-party
 * account in one request. It works through the view model of its host LinkSnsAccountActivity.
 * snsData arrives first and fills the screen and its click listeners. A submit builds an
 * EmailLogin wrapping a ConnectSnsAccount and calls signIn. snsResource results then either pass
 * success to the activity or show an error under the password field. The host must be
 * LinkSnsAccountActivity, since every access casts requireActivity().
 */
package com.caldaro.android.azuki.signin.linkaccount

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.caldaro.android.azuki.CaldaroWeb
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.connectsns.AppleUser
import com.caldaro.android.azuki.data.models.connectsns.ConnectSnsAccount
import com.caldaro.android.azuki.data.models.connectsns.EmailLogin
import com.caldaro.android.azuki.databinding.FragmentContinueWithEmailBinding
import com.caldaro.android.azuki.framework.view.BaseFragment
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.network.ApiError
import app.request.Response
import com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse

class ContinueWithEmailFragment : BaseFragment<FragmentContinueWithEmailBinding>() {
    /**
     * Set only by onSnsDataChanged; reading it before the first snsData value arrives throws.
     */
    private lateinit var snsData: SnsData

    private fun submitEmailLogin() {
        // An empty password is rejected locally with the incorrect-password message, and no
        // request is sent.
        if (binding.passwordInput.text.toString().isEmpty()) {
            binding.passwordInput.requestFocus()
            binding.passwordLayout.error = getString(R.string.signin_password_incorrect)
        } else {
            // appleUserData holds JSON and is parsed into AppleUser only when present; otherwise
            // user stays null.
            val appleUser = snsData.appleUserData?.let {
                Gson().fromJson(snsData.appleUserData, AppleUser::class.java)
            }
            // name, secret and token are required; a null in any of them throws before signIn is
            // called.
            val connectSnsAccount = ConnectSnsAccount(
                service = snsData.name!!,
                secret = snsData.secret!!,
                token = snsData.token!!,
                user = appleUser,
                client_id = null,
                redirect_url = snsData.appleRedirectUrl
            )
            val emailLogin = EmailLogin(
                username = binding.emailInput.text.toString(),
                password = binding.passwordInput.text.toString(),
                snsAccount = connectSnsAccount
            )
            (requireActivity() as LinkSnsAccountActivity).viewModel.signIn(emailLogin)
        }
    }

    private fun openForgotPassword() {
        val email = binding.emailInput.text.toString()
        // Opens the forgot-password web page with the typed email added as a query parameter,
        // through an ACTION_VIEW intent.
        val url = CaldaroWeb.buildWebUri("__cc.cgi/user/forgot_password", true)
            .buildUpon()
            .appendQueryParameter("email", email)
            .build()
        val intent = Intent(Intent.ACTION_VIEW, url)
        startActivity(intent)
    }

    private fun showError(error: Throwable) {
        if (error is ServiceUnavailableException) {
            showMaintenance()
            return
        }
        // Errors that are not CaldaroException use code 0 and go through the same ApiError lookup.
        val errorCode = if (error is CaldaroException) error.errorCode else 0
        // For example, a code that maps to ApiError.UNAUTHORIZED shows the incorrect-password
        // text; code 0 and any other code show the common message.
        val err = activity?.getString(
            if (ApiError.fromCode(errorCode) == ApiError.UNAUTHORIZED)
                R.string.signin_password_incorrect
            else
                R.string.common_error_message
        )
        binding.passwordInput.requestFocus()
        binding.passwordLayout.error = err
        // Logged under a fixed service name, not snsData.name.
        AnalyticsService.logLoginFailed("Caldaro")
    }


    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Clears the error on whichever input has focus; the TextInputLayout is taken as the
            // grandparent of the edit text, and the cast throws if it is not one.
            val editText = activity!!.currentFocus as? TextInputEditText
            editText?.run {
                val layout = editText.parent.parent as TextInputLayout
                layout.error = null
                layout.isErrorEnabled = false
                layout.errorIconDrawable = null
                layout.isEndIconVisible = true
            }
        }
    }
    private fun bindSnsData() {
        binding.actionText.setText(getString(R.string.signin_continue_with_email, snsData.name))
        binding.forgotPasswordText.setText(
            getString(
                R.string.signin_label_forgot_password,
                snsData.name
            )
        )
        binding.emailInput.setText(snsData.email)
        binding.passwordInput.addTextChangedListener(textWatcher)
        // Listeners are attached only after snsData exists, so a submit cannot read it
        // uninitialized.
        setClickListeners()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentContinueWithEmailBinding {
        return FragmentContinueWithEmailBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        observeViewModel()
    }

    private fun observeViewModel() {
        (requireActivity() as LinkSnsAccountActivity).viewModel.snsData.observe(viewLifecycleOwner, Observer(this::onSnsDataChanged))
        (requireActivity() as LinkSnsAccountActivity).viewModel.snsResource.observe(viewLifecycleOwner, Observer(this::onSnsResourceChanged))
    }

    private fun onSnsDataChanged(data: SnsData) {
        snsData = data
        bindSnsData()
    }

    private fun onSnsResourceChanged(b: Response<SignInResponse>) {
        // Loading is ignored. Otherwise data wins, and only when it is null is the one-shot
        // exception consumed, so an error already handled is not shown again.
        when (b) {
            is Response.Loading<*> -> return
            else -> b.data?.let { data ->
                if (isAdded) {
                    (requireActivity() as LinkSnsAccountActivity).onSignInSuccess(data)
                }
            } ?: b.exception?.getContentIfNotHandled()?.let {
                showError(it.fillInStackTrace())
            }
        }
    }

    /**
     * The subtitle goes back, the title opens the forgot-password page, and the password label
     * submits the sign-in.
     */
    private fun setClickListeners() {
        binding.subtitleText.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.titleText.setOnClickListener {
            openForgotPassword()
        }
        binding.passwordLabel.setOnClickListener {
            submitEmailLogin()
        }
    }

}
