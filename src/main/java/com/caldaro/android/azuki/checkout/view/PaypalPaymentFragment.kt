/*
 * Runs a PayPal checkout through Braintree inside a fragment. When the view is ready it configures
 * the client through the injected wrapper, builds an authorize-intent request from the checkout
 * view model's total, currency and event name, and launches the external flow. The launcher's
 * pending request string is kept in this fragment's own view model, so that onResume can pass it
 * back to handleReturnToApp together with the activity intent. A successful return is tokenized
 * and the nonce is submitted through the shared checkout view model, whose response flow leads to
 * confirmation; failures and cancels navigate back.
 */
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
import com.braintreepayments.api.core.UserCanceledException
import com.braintreepayments.api.paypal.PayPalClient
import com.braintreepayments.api.paypal.PayPalLauncher
import com.braintreepayments.api.paypal.PayPalPaymentAuthRequest
import com.braintreepayments.api.paypal.PayPalPaymentAuthResult
import com.braintreepayments.api.paypal.PayPalPaymentIntent
import com.braintreepayments.api.paypal.PayPalPaymentUserAction
import com.braintreepayments.api.paypal.PayPalPendingRequest
import com.braintreepayments.api.paypal.PayPalResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PaypalPaymentFragment : Hilt_PaypalPaymentFragment<FragmentPaypalPaymentBinding>() {

    /**
     * Activity-scoped, so the total, currency, event and payment methods are shared with the other
     * checkout screens.
     */
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()
    /**
     * Fragment-scoped and not tied to the view, so the pending request string survives the view
     * being recreated while the buyer is outside the app.
     */
    private val paypalPaymentViewModel: PaypalPaymentViewModel by viewModels()

    /**
     * Both are assigned only in startPaypalCheckout. A pending string exists only after
     * paypalLauncher.launch has run, so resumePendingRequest always finds the launcher set.
     */
    private lateinit var paypalClient: PayPalClient
    private lateinit var paypalLauncher: PayPalLauncher

    @Inject
    lateinit var paypalClientWrapper: PaypalClientWrapper

    override val loadingContainer: ViewGroup get() = binding.root

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentPaypalPaymentBinding.inflate(inflater, container, false)

    override val progressBar: ProgressBar get() = binding.progressBar

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // The string stays null until a launch has started, so an ordinary resume does nothing
        // here.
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
        // NoResult leaves the stored string in place, so a later resume can try the same request
        // again.
        when (val result = paypalLauncher.handleReturnToApp(PayPalPendingRequest.Started(pendingRequestString), requireActivity().intent)) {
            is PayPalPaymentAuthResult.NoResult -> Unit
            is PayPalPaymentAuthResult.Failure -> {
                handlePaypalError(result.error)
                clearPendingRequest()
            }
            is PayPalPaymentAuthResult.Success -> {
                paypalClient.tokenize(result) { paypalResult ->
                    when (paypalResult) {
                        is PayPalResult.Success -> submitNonce(paypalResult.nonce)
                        is PayPalResult.Failure -> handlePaypalError(paypalResult.error)
                        is PayPalResult.Cancel -> navigateBack()
                    }
                    // The string is cleared after every tokenize outcome, so a later resume cannot
                    // replay a request that has already finished.
                    clearPendingRequest()
                }
            }
        }
    }

    private fun clearPendingRequest() {
        paypalPaymentViewModel.pendingRequestString = null
    }

    private fun submitNonce(payPalAccountNonce: PayPalAccountNonce) {
        // Sends the nonce string together with the type of the PayPal method that was looked up,
        // not a fixed value.
        checkoutViewModel.submitCheckout(
            payPalAccountNonce.string,
            paypalPaymentMethod.type,
        )
    }

    private fun handlePaypalError(exception: Exception) {
        Timber.d(exception)
        // A cancel by the buyer gets no toast but still navigates back.
        if (exception !is UserCanceledException) {
            Toast.makeText(requireContext(), R.string.error_something_wrong, Toast.LENGTH_SHORT).show()
        }
        navigateBack()
    }

    private fun navigateBack() {
        // Callbacks may arrive when the fragment is no longer attached. The isAdded check skips
        // navigation in that case instead of calling findNavController on a detached fragment.
        requireActivity().runOnUiThread {
            if (isAdded) {
                findNavController().navigateUp()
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
        // The scheme is the lowercased package name plus ".braintree", for example "com.Foo.App"
        // gives "com.foo.app.braintree".
        val deeplinkScheme = "${requireContext().packageName.lowercase()}.braintree"
        // The non-null assertion throws if no web URL is configured. The wrapper is configured
        // again on every call, even when the client and launcher are already set.
        val wrapper = paypalClientWrapper.configure(requireContext(), clientToken, Uri.parse(webUrl!!), deeplinkScheme)
        // Keeps the first client and launcher if this method runs again, so a stored pending
        // string is always handled by the launcher that created it.
        if (!::paypalLauncher.isInitialized || !::paypalClient.isInitialized) {
            paypalLauncher = wrapper.paypalLauncher
            paypalClient = wrapper.paypalClient
        }
        val request = PayPalCheckoutRequest(
            checkoutViewModel.total.toString(),
            false
        )
        request.currencyCode = checkoutViewModel.currency.code
        request.displayName = checkoutViewModel.event.annotatedName
        // COMMIT and AUTHORIZE ask for a payment authorization when the buyer confirms, not a sale
        // that settles at once.
        request.userAction = PayPalPaymentUserAction.USER_ACTION_COMMIT
        request.intent = PayPalPaymentIntent.AUTHORIZE
        paypalClient.createPaymentAuthRequest(requireContext(), request) { paymentAuthRequest ->
            when (paymentAuthRequest) {
                is PayPalPaymentAuthRequest.ReadyToLaunch -> {
                    // A Started result stores its string for onResume, while a Failure goes
                    // through the shared error path, which navigates back.
                    when (val result = paypalLauncher.launch(requireActivity(), paymentAuthRequest)) {
                        is PayPalPendingRequest.Started ->
                            paypalPaymentViewModel.pendingRequestString = result.pendingRequestString
                        is PayPalPendingRequest.Failure ->
                            handlePaypalError(result.error)
                    }
                }
                is PayPalPaymentAuthRequest.Failure -> handlePaypalError(paymentAuthRequest.error)
            }
        }
    }

    private fun observeSubmitCheckout() {
        // The collector is tied to the view lifecycle. handleResource's success block navigates to
        // confirmation once the submitted checkout succeeds.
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
            // Evaluated on each access. It throws if paymentMethods is null, if no code is in
            // PAYPAL_CODES, or if the first match is not a PaypalPaymentMethod.
            return checkoutViewModel.paymentMethods!!.first { it.code in CheckoutViewModel.PAYPAL_CODES } as PaypalPaymentMethod
        }

    override fun showError(requestId: String, exception: Exception) {
        super.showError(requestId, exception)
        // Only a failed checkout submission also leaves this screen after the base class has shown
        // the error.
        if (requestId == "submit_checkout_request_id") {
            findNavController().navigateUp()
        }
    }

    companion object
}
