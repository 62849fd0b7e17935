/*
 * Runs a Google Pay checkout backed by Stripe. When the view is ready it builds a Google Pay
 * request from the view model's currency and total and launches the Google Pay sheet. It turns the
 * returned data into a Stripe payment method and submits checkout with that method's id. When the
 * submit response arrives it confirms the payment intent with the returned secret, and the Stripe
 * result comes back through onActivityResult. There, a success shows a processing dialog and asks
 * the view model for payment status. A flow of navigation states then dismisses that dialog and
 * either opens confirmation or shows a failure dialog.
 */
package com.caldaro.android.azuki.checkout.view

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.google.gson.Gson
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.checkout.data.StripePaymentMethod
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.data.models.checkout.googlepay.PaymentRequest
import com.caldaro.android.azuki.data.models.checkout.googlepay.TransactionInfo
import com.caldaro.android.azuki.databinding.FragmentGooglePayPaymentBinding
import com.caldaro.android.azuki.framework.view.BaseFragment
import com.caldaro.android.azuki.utils.AlertDialogUtil
import com.stripe.android.Stripe
import com.stripe.android.createPaymentMethod
import com.stripe.android.getPaymentIntentResult
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent
import kotlinx.coroutines.launch
import org.json.JSONObject

class GooglePayPaymentFragment : BaseFragment<FragmentGooglePayPaymentBinding>() {

    companion object {
    }

    private val checkoutViewModel: CheckoutViewModel by activityViewModels()

    /**
     * Assigned in initStripeAndRequestPayment; confirmPayment and onActivityResult read it, so
     * they throw if that has not run yet.
     */
    private lateinit var stripe: Stripe
    /**
     * Set only after Stripe creates a payment method from the Google Pay data; confirmPayment
     * later pairs it with the secret from the submit response.
     */
    private lateinit var paymentMethodId: String
    /**
     * Kept in a field so the confirmation-state collector can dismiss it once a navigation state
     * arrives.
     */
    private var processingDialog: AlertDialog? = null

    /**
     * Registered at construction because AndroidX requires result launchers to be registered
     * before the fragment is started.
     */
    private val paymentLauncher = registerForActivityResult(
        TaskResultContracts.GetPaymentData()
    ) { result ->
        handlePaymentData(result)
    }

    /**
     * Recomputed on each read by taking the first payment method whose code is in
     * STRIPE_PAYMENT_CODES. It throws if paymentMethods is null or nothing matches, and the cast
     * fails if that entry is not a StripePaymentMethod.
     */
    val stripePaymentMethod: StripePaymentMethod
        get() {
            return checkoutViewModel.paymentMethods!!.first {
                it.code in CheckoutViewModel.STRIPE_PAYMENT_CODES
            } as StripePaymentMethod
        }

    override fun onViewReady() {
        super.onViewReady()
        setupToolbar()
        // Runs before the collectors start, so a submit response that reaches confirmPayment finds
        // stripe already set.
        initStripeAndRequestPayment()

        logPaymentScreenView()

        observeSubmitCheckoutResponse()
        observeConfirmationState()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun confirmPayment(paymentSecret: String) {
        showLoading()
        val params = ConfirmPaymentIntentParams
            .createWithPaymentMethodId(paymentMethodId, paymentSecret)
        // Stripe delivers the outcome of this confirmation to onActivityResult, not to a callback
        // here.
        stripe.confirmPayment(this, params)
    }

    private fun handlePaymentData(paymentData: PaymentData?) {
        // A null PaymentData skips to the elvis branch and leaves the screen with a toast.
        paymentData?.let {
            val jsonObject = JSONObject(it.toJson())
            val params = PaymentMethodCreateParams.createFromGooglePay(jsonObject)
            viewLifecycleOwner.lifecycleScope.launch {
                // If Stripe returns a method without an id, the coroutine stops after exiting.
                // Otherwise the flow continues in observeSubmitCheckoutResponse once
                // submitCheckout emits.
                paymentMethodId = stripe.createPaymentMethod(params).id ?: run {
                    showErrorAndExit()

                    return@launch
                }
                checkoutViewModel.submitCheckout(
                    paymentMethodId,
                    stripePaymentMethod.type,
                )
            }
        } ?: showErrorAndExit()
    }

    private fun initStripeAndRequestPayment() {
        // Initialize Stripe with your publishable key
        stripe = Stripe(requireContext(), stripePaymentMethod.settings.publishableKey)

        // Set up the Google Pay payment request
        val paymentRequestJson = PaymentRequest(
            TransactionInfo(
                checkoutViewModel.currency!!.code,
                "${checkoutViewModel.total}"
            ),
            stripePaymentMethod.settings.publishableKey,
        )
        val paymentRequest = PaymentDataRequest.fromJson(
            Gson().toJson(paymentRequestJson)
        )

        // Create a PaymentsClient
        val paymentsClient = Wallet.getPaymentsClient(
            requireContext(),
            Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
        )

        // Launch Google Pay
        val task = paymentsClient.loadPaymentData(paymentRequest)
        // The completed task is handed to the launcher whether it succeeded or failed; the
        // launcher callback then receives the result.
        task.addOnCompleteListener {
            paymentLauncher.launch(it)
        }
    }

    private fun observeConfirmationState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission first dismisses a showing processing dialog. True navigates to
            // confirmation; false shows a dialog whose button finishes the whole activity.
            checkoutViewModel.confirmationNavigationState.collect { shouldNavigate ->
                processingDialog?.takeIf { it.isShowing }?.dismiss()

                if (shouldNavigate) {
                    // Navigate to the confirmation screen
                    val action = CheckoutStripeFragmentDirections.actionToConfirmation()
                    findNavController().navigate(action)
                } else {
                    // Show error message
                    showFailureDialog()
                }
            }
        }
    }

    private fun observeSubmitCheckoutResponse() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only data results lead to confirmation, and paymentSecret is force-unwrapped, so a
            // response without a secret throws here.
            checkoutViewModel.submitCheckoutResponse.collect { resource ->
                handleResource(
                    resource = resource,
                    handleData = {
                        confirmPayment(it.paymentSecret!!)
                    }
                )
            }
        }
    }

    private fun logPaymentScreenView() {
        val params = bundleOf("screenName" to "Checkout Payment")
        AnalyticsService.logScreenView(params)
        AnalyticsService.logCheckoutProgress(
            CheckoutStep.PAYMENT,
            "GooglePay",
            checkoutViewModel.event.id
        )
    }

    /**
     * Used for failures in the Stripe result. A null message falls back to the generic payment
     * error text, and the dialog's button navigates up.
     */
    private fun showPaymentErrorDialog(message: String? = null) {
        AlertDialogUtil.showAlertDialog(
            requireContext(),
            getString(R.string.payment_title_failed),
            message ?: getString(R.string.payment_error_message),
            { _, _ -> findNavController().navigateUp() },
        )
    }

    private fun showErrorAndExit() {
        Toast.makeText(
            requireContext(),
            R.string.payment_error_message,
            Toast.LENGTH_SHORT
        ).show()
        findNavController().navigateUp()
    }

    private fun showProcessingDialog() {
        onResourceHandled()

        // Not cancelable, so it stays until observeConfirmationState dismisses it.
        processingDialog = AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.processing)
            setMessage(R.string.processing_message)
            setCancelable(false)
        }.create()
        processingDialog?.show()
    }

    private fun showFailureDialog() {
        onResourceHandled()
        AlertDialogUtil.showAlertDialog(
            requireActivity(),
            "",
            getString(R.string.there_was_an_error_please_try_again),
            { _, _ -> requireActivity().finish() },
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGooglePayPaymentBinding {
        return FragmentGooglePayPaymentBinding.inflate(inflater, container, false)
    }

    override fun showError(requestId: String, exception: Exception) {
        super.showError(requestId, exception)
        // Only a failed checkout submission leaves the screen; other request ids get just the base
        // handling.
        if (requestId == "submit_checkout_request_id") {
            showErrorAndExit()
        }
    }

    override val loadingContainer: ViewGroup? get() = binding.root

    override val progressBar: ProgressBar? get() = binding.progressBar

    /**
     * Stripe's confirmPayment reports back through this callback. isPaymentResult ignores results
     * that belong to other requests.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        showLoading()
        if (!stripe.isPaymentResult(requestCode, data)) {
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns a failed result lookup into the error dialog, showing the
            // exception's localized message.
            val result = runCatching {
                stripe.getPaymentIntentResult(requestCode, data!!).intent
            }
            result.exceptionOrNull()?.let { exception ->
                showPaymentErrorDialog(exception.localizedMessage)
                return@launch
            }

            // Only Succeeded moves on to the status check; every other status shows the generic
            // payment error dialog.
            when (result.getOrThrow().status) {
                StripeIntent.Status.Succeeded -> {
                    // Payment succeeded, show the processing dialog
                    showProcessingDialog()

                    // Request the current payment status
                    checkoutViewModel.getPaymentStatus()
                }

                else -> {
                    // Payment failed or was canceled
                    showPaymentErrorDialog()
                }
            }
        }
    }
}
