package com.caldaro.android.azuki.checkout.view

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.braintreepayments.api.paypal.PayPalAccountNonce
import com.braintreepayments.api.paypal.PayPalCheckoutRequest
import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.checkout.data.PaypalClientWrapper
import com.caldaro.android.azuki.checkout.data.PaypalPaymentMethod
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.checkout.viewmodel.PaypalPaymentViewModel
import com.caldaro.android.azuki.databinding.FragmentPaypalPaymentBinding
import dagger.hilt.android.AndroidEntryPoint
import e3.e0_2
import g3.g_2
import g3.n_2
import g3.r_2
import g3.t_2
import g3.u_2
import g3.v_2
import g3.w_2
import g3.z_2
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PaypalPaymentFragment : Hilt_PaypalPaymentFragment<FragmentPaypalPaymentBinding>() {

    /**
     * Shared with the activity's other checkout screens, which supply the event, total and payment
     * methods used here.
     */
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()
    private val paypalPaymentViewModel: PaypalPaymentViewModel by viewModels()

    private lateinit var paypalClient: g_2
    private lateinit var paypalLauncher: n_2

    @Inject
    lateinit var paypalClientWrapper: PaypalClientWrapper

    override fun getLoadingContainer(): ViewGroup = binding.root

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentPaypalPaymentBinding.inflate(inflater, container, false)

    override fun getProgressBar(): ProgressBar = binding.progressBar

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().N()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only acts when a request string was stored; the fragment's own view model holds it, so
        // it is still there when the fragment resumes after the app is left.
        paypalPaymentViewModel.pendingRequestString?.let { pendingRequestString ->
            resumePendingRequest(pendingRequestString)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        setupNavigation()
        startPaypalCheckout()
        trackScreenView()
        observeSubmitCheckout()
    }

    // Completes a PayPal flow whose request string was stored before leaving the app.
    private fun resumePendingRequest(pendingRequestString: String) {
        // Any other outcome leaves the string stored, so the next onResume tries again.
        when (val result = paypalLauncher.d(w_2.b_2(pendingRequestString), requireActivity().intent)) {
            is t_2.b_2 -> Unit
            is t_2.a_2 -> {
                handlePaypalError(result.a())
                clearPendingRequest()
            }
            is t_2.c_2 -> {
                paypalClient.n(result) { paypalResult ->
                    when (paypalResult) {
                        is z_2.c_2 -> submitNonce(paypalResult.a())
                        is z_2.b_2 -> handlePaypalError(paypalResult.a())
                        is z_2.a_2 -> navigateBack()
                    }
                    // Cleared after any of the three outcomes, so a later onResume does not resume
                    // the same request twice.
                    clearPendingRequest()
                }
            }
        }
    }

    private fun clearPendingRequest() {
        paypalPaymentViewModel.pendingRequestString = null
    }

    private fun submitNonce(payPalAccountNonce: PayPalAccountNonce) {
        checkoutViewModel.submitPayment(
            payPalAccountNonce.b(),
            paypalPaymentMethod.type,
        )
    }

    private fun handlePaypalError(exception: Exception) {
        Timber.d(exception)
        // Errors of type e0_2 get no toast but still navigate back.
        if (exception !is e0_2) {
            Toast.makeText(requireContext(), R.string.error_something_wrong, Toast.LENGTH_SHORT).show()
        }
        navigateBack()
    }

    private fun navigateBack() {
        // Callbacks are not assumed to run on the main thread; the isAdded check skips navigation
        // once the fragment has been detached, where findNavController would throw.
        requireActivity().runOnUiThread {
            if (isAdded) {
                findNavController().N()
            }
        }
    }

    private fun trackScreenView() {
        AnalyticsService.logScreenView(
            bundleOf(
                "screenName" to "Checkout Payment",
            )
        )
        AnalyticsService.logCheckoutProgress(
            CheckoutStep.PAYMENT,
            "PaypalExpress",
            checkoutViewModel.event.id,
        )
    }

    private fun startPaypalCheckout() {
        val clientToken = paypalPaymentMethod.settings.clientToken
        val webUrl = CaldaroApplication.getWebUrl()
        // For package "Com.Example.App" this gives "com.example.app.braintree".
        val deeplinkScheme = "${requireContext().packageName.lowercase()}.braintree"
        // Throws if no web URL is set.
        val wrapper = paypalClientWrapper.configure(requireContext(), clientToken, Uri.parse(webUrl!!), deeplinkScheme)
        // configure runs on every call, but its launcher and client are kept only the first time,
        // so a stored pending request always resumes against the same instances that started it.
        if (!::paypalLauncher.isInitialized || !::paypalClient.isInitialized) {
            paypalLauncher = wrapper.paypalLauncher
            paypalClient = wrapper.paypalClient
        }
        val request = PayPalCheckoutRequest(
            checkoutViewModel.total.toString(),
            false
        )
        request.I(checkoutViewModel.currency.code)
        request.S(checkoutViewModel.event.annotatedName)
        request.W(v_2.USER_ACTION_COMMIT)
        request.U(u_2.AUTHORIZE)
        paypalClient.i(requireContext(), request) { paymentAuthRequest ->
            when (paymentAuthRequest) {
                is r_2.b_2 -> {
                    when (val result = paypalLauncher.e(requireActivity(), paymentAuthRequest)) {
                        is w_2.b_2 ->
                            paypalPaymentViewModel.pendingRequestString = result.a()
                        is w_2.a_2 ->
                            handlePaypalError(result.a())
                    }
                }
                is r_2.a_2 -> handlePaypalError(paymentAuthRequest.a())
            }
        }
    }

    private fun observeSubmitCheckout() {
        // Collection is tied to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            checkoutViewModel.submitCheckoutResponse.collect { response ->
                handleResource(response) {
                    val destination = PaypalPaymentFragmentDirections.proceedToConfirmation()
                    findNavController().navigate(destination)
                }
            }
        }
    }

    val paypalPaymentMethod: PaypalPaymentMethod
        get() {
            // Re-evaluated on every access; throws if paymentMethods is null, holds no PayPal
            // code, or the match is not a PaypalPaymentMethod.
            return checkoutViewModel.paymentMethods!!.first { it.code in CheckoutViewModel.PAYPAL_CODES } as PaypalPaymentMethod
        }

    override fun showError(requestId: String, exception: Exception) {
        super.showError(requestId, exception)
        // Only a failed checkout submission leaves this screen; other request ids just show the
        // error.
        if (requestId == "submit_checkout_request_id") {
            findNavController().N()
        }
    }

    companion object
}
