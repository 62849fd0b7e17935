/*
 * Shows a dialog of checkout payment options, revealing only the buttons whose payment codes
 * appear in the activity-scoped CheckoutViewModel's payment methods, and navigates to the matching
 * screen on tap. When a Stripe method has Google Pay enabled, the Google Pay logo is shown at
 * once. An asynchronous readiness check against the production Google Pay environment then decides
 * whether the logo stays visible. Tapping the title dismisses the dialog.
 */
package com.caldaro.android.azuki.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.inject.FragmentInjector
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.Gson
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.data.CombiniPaymentMethod
import com.caldaro.android.azuki.checkout.data.PaymentCode
import com.caldaro.android.azuki.checkout.data.StripePaymentMethod
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.data.models.checkout.googlepay.ReadyToPayRequest
import com.caldaro.android.azuki.databinding.FragmentPaymentMethodsDialogBinding

class PaymentMethodDialogFragment : DialogFragment() {

    /**
     * Scoped to the hosting activity, so this dialog reads the payment method list that other
     * checkout screens loaded into the same view model.
     */
    private val viewModel: CheckoutViewModel by activityViewModels()
    private var _binding: FragmentPaymentMethodsDialogBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView sets the backing field or after
     * onDestroy clears it.
     */
    val binding: FragmentPaymentMethodsDialogBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentMethodsDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs before the setup calls below. Every option button gets its click listener
        // whether or not bindPaymentMethods later reveals it.
        FragmentInjector.inject(this)
        setupPaymentInfoClick()
        setupPaypalClick()
        setupCombiniClick()
        checkStripeGooglePay()
        bindPaymentMethods()
        setupCancelClick()
    }

    private fun setupCombiniClick() {
        binding.firstOption.setOnClickListener {
            findNavController().navigate(
                PaymentMethodDialogFragmentDirections.displayCombiniScreen()
            )
        }
    }

    private fun setupPaypalClick() {
        binding.secondOption.setOnClickListener {
            findNavController().navigate(
                PaymentMethodDialogFragmentDirections.displayPaypalScreen()
            )
        }
    }

    private fun setupPaymentInfoClick() {
        binding.thirdOption.setOnClickListener {
            findNavController().navigate(
                PaymentMethodDialogFragmentDirections.displayPaymentInfoScreen()
            )
        }
    }

    private fun setupCancelClick() {
        binding.titleText.setOnClickListener {
            dismiss()
        }
    }

    private fun bindPaymentMethods() {
        // Several codes share one button: the three Stripe currency codes all reveal thirdOption,
        // and both PayPal codes reveal secondOption. Codes missing from the map are skipped by the
        // nullable lookup.
        val paymentMethodButtonsMap = mapOf(
            PaymentCode.COMBINI to binding.firstOption,
            PaymentCode.STRIPE_JPY to binding.thirdOption,
            PaymentCode.STRIPE_SGD to binding.thirdOption,
            PaymentCode.STRIPE_MYR to binding.thirdOption,
            PaymentCode.PAYPAL to binding.secondOption,
            PaymentCode.PAYPAL_SGD to binding.secondOption
        )

        // Null when there are no methods or no combini entry, or when the entry is not a
        // CombiniPaymentMethod; the fee label then falls back to empty.
        val combiniMethod = viewModel.paymentMethods?.find {
            it.code == PaymentCode.COMBINI
        } as? CombiniPaymentMethod

        // This loop only ever sets VISIBLE and never hides a button, so a null method list leaves
        // every button as the layout declares it.
        viewModel.paymentMethods?.map { it.code }?.forEach { code ->
            paymentMethodButtonsMap[code]?.visibility = View.VISIBLE
        }
        // A null or blank fee yields an empty label. For example, a fee of "300" is formatted
        // through the add_on_payment_fee string, while "  " becomes null through ifBlank and the
        // label is "".
        binding.secondLabel.text = combiniMethod?.combiniSettings?.addOnPaymentFee?.let {
            val arg = it.ifBlank { null }
            arg?.let { getString(R.string.add_on_payment_fee, it) }
        } ?: ""
    }

    private fun checkStripeGooglePay() {
        // Uses the first method whose code is a Stripe code. If there is none, or it is not a
        // StripePaymentMethod, Google Pay is never offered.
        val stripeMethod = viewModel.paymentMethods?.find {
            it.code in CheckoutViewModel.STRIPE_PAYMENT_CODES
        } as? StripePaymentMethod ?: return

        if (stripeMethod.stripeMetadata?.isGooglePayEnabled == true) {
            // The logo appears before readiness is known, and onIsReadyToPayResult may hide it
            // again.
            binding.googlePayImageView.visibility = View.VISIBLE
            requestGooglePayReadiness()
        }
    }

    private fun requestGooglePayReadiness() {
        val gson = Gson()
        val readyToPayRequest = ReadyToPayRequest()
        // The request model is serialized to JSON with Gson and parsed back by the Wallet API, so
        // the model's field names must match the Google Pay request JSON.
        val request = IsReadyToPayRequest.fromJson(gson.toJson(readyToPayRequest))
        val client = Wallet.getPaymentsClient(
            requireActivity(),
            Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
        )
        // The call is asynchronous, and its outcome reaches onIsReadyToPayResult through the
        // listener added next.
        val task = client.isReadyToPay(request)

        task.addOnCompleteListener(this::onIsReadyToPayResult)
    }

    private fun onIsReadyToPayResult(task: Task<Boolean>) {
        if (!task.isSuccessful) {
            // There was a problem checking for Google Pay readiness.
            binding.googlePayImageView.visibility = View.GONE
            return
        }

        // task.result is read only after isSuccessful is confirmed, because reading the result of
        // a failed task throws.
        binding.googlePayImageView.visibility = if (task.result) {
            // 1. Toggle the views
            View.VISIBLE
        } else {
            View.GONE
        }
        // 2. Implement OnClickListener to the Google Pay logo
        binding.googlePayImageView.setOnClickListener {
            findNavController().navigate(
                PaymentMethodDialogFragmentDirections.displayGooglePayScreen()
            )
        }
    }
}
