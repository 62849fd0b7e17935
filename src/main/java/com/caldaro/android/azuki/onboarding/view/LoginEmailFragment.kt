/*
 * Takes an e-mail address, has the view model check it, and navigates to sign in or sign up with
 * the trimmed address. Invalid input is reported through getEmailValid and cleared on each new
 * submit. The check result arrives in a one-shot holder, so a result that has already been handled
 * does not navigate again.
 */
package com.caldaro.android.azuki.onboarding.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentLoginEmailBinding
import com.caldaro.android.azuki.onboarding.viewmodel.LoginEmailViewModel

/**
 * Asks for the e-mail address, then goes on to sign in when it has an account, or to sign up.
 */
class LoginEmailFragment : Hilt_LoginEmailFragment<FragmentLoginEmailBinding>() {

    private val args by navArgs<LoginEmailFragmentArgs>()

    private val viewModel: LoginEmailViewModel by viewModels()

    override val progressBar: ProgressBar get() = binding.progressBar

    override val loadingContainer: ViewGroup get() = binding.formLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginEmailBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        super.onViewReady()
        // The withSignUp nav argument goes straight to the layout binding.
        binding.withSignUp = args.withSignUp
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.submitButton.setText(R.string.login_email_next)
        binding.submitButton.setOnClickListener {
            // The old error is cleared first, so only the newest result is shown.
            binding.emailInputLayout.error = null
            viewModel.checkEmail(email())
        }
        viewModel.getEmailValid().observe(viewLifecycleOwner) { valid ->
            if (!valid) binding.emailInputLayout.error = getString(R.string.login_email_invalid)
        }
        // A null from getContentIfNotHandled means this result was already handled, and the
        // callback stops there.
        viewModel.getEmailCheck().observe(viewLifecycleOwner) { holder ->
            val response = holder.getContentIfNotHandled() ?: return@observe
            handleResource(response) { check ->
                val action = if (check.isValid()) {
                    LoginEmailFragmentDirections.toSignInScreen(email())
                } else {
                    LoginEmailFragmentDirections.toSignUpScreen(email())
                }
                findNavController().navigate(action)
            }
        }
    }

    private fun email() = binding.emailInput.text?.toString()?.trim().orEmpty()
}
