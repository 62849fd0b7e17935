/*
 * Sets up the sign-up form's title, hints and button label in code and pre-fills the e-mail from
 * the navigation arguments. Each change to the e-mail text reruns the domain check, and the
 * warning view shows whatever domain SignUpViewModel reports. Submit clears the old errors and
 * hands the three fields to the view model. incorrectInput marks one field, and a successful
 * signUpResource is reported through LoginSuccess.
 */
package com.caldaro.android.azuki.onboarding.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentSignUpBinding
import com.caldaro.android.azuki.onboarding.interfaces.LoginSuccess
import com.caldaro.android.azuki.onboarding.viewmodel.SignUpViewModel

/**
 * Creates an account from e-mail, password and nickname; SignUpViewModel checks them first and names
 * the first field that fails.
 */
class SignUpFragment : Hilt_SignUpFragment<FragmentSignUpBinding>(), LoginSuccess {

    private val args by navArgs<SignUpFragmentArgs>()

    private val viewModel: SignUpViewModel by viewModels()

    override val progressBar: ProgressBar get() = binding.progressBar

    override val loadingContainer: ViewGroup get() = binding.scrollView

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSignUpBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        super.onViewReady()
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.textView.setText(R.string.signup_title)
        binding.inputLayout.setHint(R.string.login_email)
        binding.inputLayout2.setHint(R.string.signin_password_hint)
        binding.inputLayout3.setHint(R.string.signup_nickname_hint)
        binding.submitButton.setText(R.string.signup_button)
        binding.inputField1.setText(args.emailAddress)
        binding.inputField1.doAfterTextChanged { viewModel.validateEmailDomain(it?.toString()) }
        viewModel.validateEmailDomain(args.emailAddress)
        viewModel.domain.observe(viewLifecycleOwner) { binding.emailWarningView.setDomain(it) }

        binding.submitButton.setOnClickListener {
            // Errors from the previous attempt are cleared first, so only the field named this
            // time stays marked.
            binding.inputLayout.error = null
            binding.inputLayout2.error = null
            binding.inputLayout3.error = null
            // E-mail and nickname are trimmed, and a null text stays null. The password is passed
            // as typed, and a null text becomes an empty string.
            viewModel.submitSignUp(
                binding.inputField1.text?.toString()?.trim(),
                binding.inputField2.text?.toString().orEmpty(),
                binding.inputField3.text?.toString()?.trim()
            )
        }
        // Any other value leaves all three fields without an error.
        viewModel.incorrectInput.observe(viewLifecycleOwner) { field ->
            when (field) {
                SignUpViewModel.INCORRECT_INPUT_EMAIL ->
                    binding.inputLayout.error = getString(R.string.login_email_invalid)
                SignUpViewModel.INCORRECT_INPUT_PASSWORD ->
                    binding.inputLayout2.error = getString(R.string.signup_password_rule)
                SignUpViewModel.INCORRECT_INPUT_USERNAME ->
                    binding.inputLayout3.error = getString(R.string.signup_nickname_required)
            }
        }
        // On success the result goes out through LoginSuccess's notifyLoginSuccess.
        viewModel.signUpResource.observe(viewLifecycleOwner) { response ->
            handleResource(response) { notifyLoginSuccess(it) }
        }
    }
}
