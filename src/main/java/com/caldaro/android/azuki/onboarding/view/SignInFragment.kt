/*
 * Signs in to an address already known to have an account. The address is shown read-only, the
 * password goes to the view model as an EmailLogin, and success is passed on through LoginSuccess.
 * The second button requests a mailed code and, on success, navigates to the magic code screen
 * with the expire value from the response. Sign-in failures go through showSignInError rather than
 * the default error display.
 */
package com.caldaro.android.azuki.onboarding.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.connectsns.EmailLogin
import com.caldaro.android.azuki.databinding.FragmentSignInBinding
import com.caldaro.android.azuki.network.ApiError
import com.caldaro.android.azuki.onboarding.data.RequestCode
import com.caldaro.android.azuki.onboarding.interfaces.LoginSuccess
import com.caldaro.android.azuki.onboarding.viewmodel.SignInViewModel

/**
 * Signs in an existing account with its password, or sends a code to the address for the magic
 * code screen.
 */
class SignInFragment : Hilt_SignInFragment<FragmentSignInBinding>(), LoginSuccess {

    private val args by navArgs<SignInFragmentArgs>()

    private val viewModel: SignInViewModel by viewModels()

    override val progressBar: ProgressBar get() = binding.progressBar

    override val loadingContainer: ViewGroup get() = binding.optionsLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSignInBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        super.onViewReady()
        val email = args.emailAddress
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.firstLabel.setText(R.string.signin_title)
        binding.firstInputLayout.setHint(R.string.login_email)
        binding.firstInput.setText(email)
        // The field is disabled, and the requests always use args.emailAddress, never the field's
        // text.
        binding.firstInput.isEnabled = false
        binding.secondInputLayout.setHint(R.string.signin_password_hint)
        binding.firstButton.setText(R.string.signin_button)
        binding.secondButton.setText(R.string.signin_send_code)

        binding.firstButton.setOnClickListener {
            binding.secondInputLayout.error = null
            // The password is sent untrimmed, unlike the addresses; a null text is sent as "".
            viewModel.signIn(EmailLogin(email, binding.secondInput.text?.toString().orEmpty()))
        }
        binding.secondButton.setOnClickListener { viewModel.requestCode(RequestCode(email)) }

        // handleException sends sign-in failures to showSignInError instead of the default
        // handling.
        viewModel.signInResource.observe(viewLifecycleOwner) { response ->
            handleResource(response, handleException = ::showSignInError) { notifyLoginSuccess(it) }
        }
        viewModel.requestCodeResource.observe(viewLifecycleOwner) { holder ->
            val response = holder.getContentIfNotHandled() ?: return@observe
            handleResource(response) { answer ->
                val expire = answer.body()?.expire ?: 0L
                findNavController().navigate(SignInFragmentDirections.actionToMagicCodeScreen(email, expire))
            }
        }
    }

    /** A wrong password is told at the password field; other errors go the usual way. */
    private fun showSignInError(exception: Exception) {
        // Every sign-in failure is logged before the branch below.
        AnalyticsService.logLoginFailed("Caldaro")
        // Only a CaldaroException whose code matches UNAUTHORIZED marks the password field; every
        // other exception goes to showError.
        if (exception is CaldaroException && ApiError.UNAUTHORIZED.matches(exception.errorCode)) {
            binding.secondInputLayout.error = getString(R.string.signin_password_incorrect)
        } else {
            showError(exception = exception)
        }
    }
}
