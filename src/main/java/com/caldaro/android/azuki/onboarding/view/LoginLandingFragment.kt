/*
 * Landing screen that offers Google, Apple or email sign-in and carries the withSignUp navigation
 * argument into every path. onViewReady reads the argument first, then binds it to the layout and
 * wires the buttons. The Google and Apple buttons start separate login activities through one
 * shared result launcher. On success the result is passed to the host activity, which then
 * finishes; any other result shows a toast. The email button moves to the next destination in the
 * navigation graph instead.
 */
package com.caldaro.android.azuki.onboarding.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentLoginLandingBinding
import com.caldaro.android.azuki.framework.view.BaseFragment
import com.caldaro.android.azuki.signin.options.AppleLoginActivity_IntentBuilder
import com.caldaro.android.azuki.signin.options.GoogleLoginActivity_IntentBuilder
import com.caldaro.android.azuki.utils.RemoteConfigUtil

class LoginLandingFragment: BaseFragment<FragmentLoginLandingBinding>() {
    private val navArgsLazy by navArgs<LoginLandingFragmentArgs>()

    /**
     * Defaults to true until loadNavArgs overwrites it; the click handlers read it when clicked,
     * not when they are bound.
     */
    private var withSignUp: Boolean = true
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; both Google and Apple launches report back here.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onLoginResult(result)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentLoginLandingBinding.inflate(layoutInflater, container, false)

    override fun onViewReady() {
        super.onViewReady()

        // Must run before the calls below, or the binding would show the default true rather than
        // the argument passed in.
        loadNavArgs()
        setupToolbar()
        bindSignUpState()
        bindClickListeners()
        setupTermsText()
    }

    private fun bindClickListeners() {
        binding.googleButton.setOnClickListener { launchGoogleLogin() }
        binding.appleButton.setOnClickListener { launchAppleLogin() }
        binding.emailButton.setOnClickListener { navigateToEmailCheck() }
    }

    private fun bindSignUpState() {
        binding.withSignUp = withSignUp
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupTermsText() {
        RemoteConfigUtil.applyUpdateDates(
            requireContext(),
            binding.footerText,
            R.string.login_landing_signup_terms_label
        )
    }

    private fun getNavArgs(): LoginLandingFragmentArgs = navArgsLazy

    /**
     * Handles results from either login activity, since both use the same launcher.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val activity = requireActivity()
            // Passes the login activity's result data on to whoever started the host activity,
            // then closes the whole activity rather than just this fragment.
            activity.setResult(Activity.RESULT_OK, result.data)
            activity.finish()
        } else {
            // Any code other than RESULT_OK lands here, including a plain cancel with no data,
            // which falls back to the generic failure text.
            val errorMessage = result.data?.getStringExtra("error_message")
                ?: getString(R.string.onboarding_generic_login_failed)
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun launchAppleLogin() {
        val intent = AppleLoginActivity_IntentBuilder(requireContext())
            .sourceScreen(1)
            .withSignUp(withSignUp)
            .get()
        loginLauncher.launch(intent)
    }

    private fun navigateToEmailCheck() {
        // The email path stays inside the navigation graph, so its outcome never reaches
        // onLoginResult.
        val action = LoginLandingFragmentDirections.toOpenEmailCheck(withSignUp)
        findNavController().navigate(action)
    }

    private fun launchGoogleLogin() {
        val intent = GoogleLoginActivity_IntentBuilder(requireContext())
            .sourceScreen(1)
            .withSignUp(withSignUp)
            .get()
        loginLauncher.launch(intent)
    }

    private fun loadNavArgs() {
        withSignUp = getNavArgs().withSignUp
    }
}
