/*
 * Signs in with a mailed code. A countdown shows how long the code lasts, the typed code is sent
 * for verification, and the returned code token is exchanged for a session that is reported
 * through LoginSuccess. A wrong code or a lockout arrives through incorrectCodeExceeded; a lockout
 * disables submit until a resend succeeds. The timer is cancelled when the view goes away.
 */
package com.caldaro.android.azuki.onboarding.view

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentMagicCodeBinding
import com.caldaro.android.azuki.onboarding.data.EmailAuthCodeLogin
import com.caldaro.android.azuki.onboarding.data.RequestCode
import com.caldaro.android.azuki.onboarding.data.VerifyCode
import com.caldaro.android.azuki.onboarding.interfaces.LoginSuccess
import com.caldaro.android.azuki.onboarding.viewmodel.MagicCodeViewModel
import java.util.concurrent.TimeUnit

/**
 * Signs in with the code mailed to the address: the code is verified, then exchanged for a session.
 * After five wrong codes the code is locked out until a new one is requested.
 */
class MagicCodeFragment : Hilt_MagicCodeFragment<FragmentMagicCodeBinding>(), LoginSuccess {

    private val args by navArgs<MagicCodeFragmentArgs>()

    private val viewModel: MagicCodeViewModel by viewModels()

    /**
     * Holds at most one live timer, because startCountDown cancels the previous one.
     */
    private var countDown: CountDownTimer? = null

    override val progressBar: ProgressBar get() = binding.progressBar

    override val loadingContainer: ViewGroup get() = binding.rootLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMagicCodeBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        super.onViewReady()
        val email = args.emailAddress
        binding.emailAddress = email
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.emailLayout.setHint(R.string.magic_code_hint)
        binding.submitButton.setText(R.string.magic_code_button)
        binding.helpText.setText(R.string.magic_code_resend)
        // The nav argument is in seconds and is converted here; for example, 300 becomes 300000
        // ms.
        startCountDown(TimeUnit.SECONDS.toMillis(args.expire))

        binding.submitButton.setOnClickListener {
            binding.emailLayout.error = null
            // The typed code is trimmed, and a null text is sent as "".
            viewModel.verifyCode(VerifyCode(email, binding.codeInput.text?.toString()?.trim().orEmpty()))
        }
        binding.helpText.setOnClickListener { viewModel.requestCode(RequestCode(email)) }

        viewModel.requestCodeResource.observe(viewLifecycleOwner) { response ->
            // A refused request still carries the time left on the code sent before.
            response.data?.let { startCountDown(it.expire) }
            handleResource(response) {
                // A successful resend re-enables the submit button turned off by a lockout.
                binding.submitButton.isEnabled = true
                binding.emailLayout.error = null
            }
        }
        // Verification success goes straight into sign-in, passing the verified codeToken with the
        // same address.
        viewModel.verifyCodeResource.observe(viewLifecycleOwner) { response ->
            handleResource(response) { verified ->
                viewModel.signInWithAuthCode(EmailAuthCodeLogin(email, verified.codeToken))
            }
        }
        viewModel.incorrectCodeExceeded.observe(viewLifecycleOwner) { holder ->
            val exceeded = holder.getContentIfNotHandled() ?: return@observe
            // Loading is hidden here directly because this outcome does not go through
            // handleResource.
            hideLoading()
            // true means the wrong-code limit was reached; false means one more wrong code.
            if (exceeded) {
                binding.submitButton.isEnabled = false
                binding.emailLayout.error = getString(R.string.magic_code_locked)
            } else {
                binding.emailLayout.error = getString(R.string.magic_code_incorrect)
            }
        }
        viewModel.signInWithCodeResource.observe(viewLifecycleOwner) { response ->
            handleResource(response) { notifyLoginSuccess(it) }
        }
    }

    private fun startCountDown(millis: Long) {
        countDown?.cancel()
        // Ticks once per second until millis runs out.
        countDown = object : CountDownTimer(millis, 1000) {
            override fun onTick(left: Long) {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(left)
                // For example, 125000 ms left is 125 s, shown with minutes 2 and seconds 5.
                binding.timerText.text = getString(R.string.magic_code_valid_for, seconds / 60, seconds % 60)
            }

            // When the time is up, the timer text changes to the expired message; the submit
            // button is not touched.
            override fun onFinish() {
                binding.timerText.setText(R.string.magic_code_expired)
            }
        }.start()
    }

    override fun onDestroyView() {
        // Cancelled before the view is destroyed, because onTick writes to the binding.
        countDown?.cancel()
        super.onDestroyView()
    }
}
