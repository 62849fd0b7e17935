/*
 * Runs a Stripe card payment for checkout. A submit-checkout response that carries a payment
 * secret is confirmed through a PaymentLauncher. The launcher's result either reports an error or
 * shows a processing dialog while the view model fetches the payment status. The confirmation
 * state flow then dismisses that dialog and either navigates on or shows an error that finishes
 * the activity. Call initPaymentConfiguration before initPaymentLauncher, which reads the key it
 * stores, and call both before any submit response is collected.
 */
package com.caldaro.android.azuki.checkout.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.data.StripePaymentMethod
import com.caldaro.android.azuki.checkout.data.SubmitCheckoutResponse
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.utils.AlertDialogUtil
import com.caldaro.android.azuki.utils.CurrencyUtil
import com.stripe.android.PaymentConfiguration
import com.stripe.android.core.exception.StripeException
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import kotlinx.coroutines.launch

class StripePaymentDelegate(
    private val checkoutViewModel: CheckoutViewModel,
    private val showLoading: () -> Unit,
    private val hideLoading: () -> Unit,
    private val onPaymentError: (Int) -> Unit,
    private val onNavigateToConfirmation: () -> Unit,
    private val activityProvider: () -> Activity,
) {
    /**
     * Set only by initPaymentLauncher, so confirmPaymentIntent throws
     * UninitializedPropertyAccessException if it runs before that call.
     */
    private lateinit var paymentLauncher: PaymentLauncher

    /**
     * Kept so the confirmation observer can dismiss the dialog later; it stays null until a
     * payment completes.
     */
    private var progressDialog: AlertDialog? = null

    fun getStripePaymentMethod(): StripePaymentMethod {
        // Requires paymentMethods to be loaded and to contain an entry whose code is in
        // STRIPE_PAYMENT_CODES; otherwise the non-null assertion or first throws, and the cast
        // throws if that entry is not a StripePaymentMethod.
        return checkoutViewModel.paymentMethods!!.first {
            it.code in CheckoutViewModel.STRIPE_PAYMENT_CODES
        } as StripePaymentMethod
    }

    fun formatTotal(): String {
        val currency = checkoutViewModel.currency
        return CurrencyUtil.format(currency.code, checkoutViewModel.total)
    }

    fun initPaymentLauncher(fragment: Fragment) {
        val ctx = fragment.requireContext()
        paymentLauncher = PaymentLauncher.create(
            fragment = fragment,
            publishableKey = PaymentConfiguration.getInstance(ctx).publishableKey,
        ) { result ->
            hideLoading()
            // Every outcome first undoes the showLoading from confirmPaymentIntent.
            when (result) {
                is PaymentResult.Completed -> {
                    showProcessingDialog()
                    // A completed launch does not end checkout; the final outcome arrives through
                    // confirmationNavigationState.
                    checkoutViewModel.getPaymentStatus()
                }
                is PaymentResult.Failed -> {
                    val throwable = result.throwable as? StripeException
                    val stripeError = throwable?.stripeError
                    // Only a StripeException with code card_declined gets the retry message; other
                    // throwables and codes get the generic failure string.
                    if (stripeError?.code == "card_declined") {
                        onPaymentError(R.string.error_card_declined_try_again)
                    } else {
                        onPaymentError(R.string.error_payment_failed)
                    }
                }
                is PaymentResult.Canceled -> Unit
            }
        }
    }

    /**
     * Stores the Stripe method's publishable key globally, and initPaymentLauncher reads it back
     * through getInstance.
     */
    fun initPaymentConfiguration(context: Context) {
        PaymentConfiguration.init(
            context,
            getStripePaymentMethod().settings.publishableKey,
        )
    }

    fun observeConfirmationNavigation(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            checkoutViewModel.confirmationNavigationState.collect { isConfirmed ->
                progressDialog?.takeIf { it.isShowing }?.dismiss()
                if (isConfirmed) {
                    onNavigateToConfirmation()
                } else {
                    // False means the payment was not confirmed, so the user sees a generic error
                    // and the activity closes from that dialog's button.
                    showErrorAndFinish()
                }
            }
        }
    }

    fun observeSubmitCheckoutResponse(
        lifecycleOwner: LifecycleOwner,
        handleResource: (Response<SubmitCheckoutResponse>, (SubmitCheckoutResponse) -> Unit) -> Unit,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // handleResource decides how each Response state is handled and passes the data to
            // this lambda; a null paymentSecret skips confirmation.
            checkoutViewModel.submitCheckoutResponse.collect { response ->
                handleResource(response) { data ->
                    data.paymentSecret?.let { confirmPaymentIntent(it) }
                }
            }
        }
    }

    private fun confirmPaymentIntent(paymentSecret: String) {
        showLoading()
        val params = ConfirmPaymentIntentParams.create(paymentSecret)
        // The result arrives later in the callback registered by initPaymentLauncher.
        paymentLauncher.confirm(params)
    }

    private fun showErrorAndFinish() {
        hideLoading()
        val activity = activityProvider()
        val title = ""
        val message = activity.getString(R.string.error_purchase_generic)
        // The activity finishes only when the user taps the dialog's button.
        AlertDialogUtil.showAlertDialog(activity, title, message, { _, _ -> activity.finish() })
    }

    private fun showProcessingDialog() {
        hideLoading()
        val activity = activityProvider()
        progressDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_payment_processing_title)
            .setMessage(R.string.dialog_payment_processing_message)
            .setCancelable(false)
            .create()
        progressDialog?.show()
    }

    companion object
}
