/*
 * Runs the phone-number step of a combini payment in checkout. The activity-scoped
 * checkoutViewModel supplies the chosen method, currency, buyer and event, and performs the
 * submit. The fragment-scoped dgEconViewModel validates the typed number, and its validity drives
 * the pay button. On click the number is written into the buyer info and submitted. A response
 * carrying data leads on to confirmation, and loading state also toggles the button.
 */
package com.caldaro.android.azuki.checkout.view

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.checkout.data.CombiniPaymentMethod
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.checkout.viewmodel.DgEconPaymentViewModel
import com.caldaro.android.azuki.databinding.FragmentDgEconPaymentBinding
import com.caldaro.android.azuki.utils.CurrencyUtil
import kotlinx.coroutines.launch

class DgEconPaymentFragment : Hilt_DgEconPaymentFragment<FragmentDgEconPaymentBinding>() {

    /**
     * Activity-scoped, so it is shared with the other checkout screens hosted by the same
     * activity. dgEconViewModel lives only as long as this fragment.
     */
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()
    private val dgEconViewModel: DgEconPaymentViewModel by viewModels()

    /**
     * Throws if no combini method has been chosen on checkoutViewModel before this screen is
     * shown.
     */
    val combiniPaymentMethod: CombiniPaymentMethod
        get() = checkoutViewModel.combiniPaymentMethod!!

    // fragment_dg_econ_payment (fixed by its data-binding Impl) has no toolbar, cart button or
    // progress bar: the screen dims its root while loading and leaves through system back.
    override val loadingContainer: ViewGroup
        get() = binding.root as ViewGroup

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDgEconPaymentBinding {
        return FragmentDgEconPaymentBinding.inflate(inflater, container, false)
    }

    /**
     * The base behaviour runs first. This then calls setPayButtonEnabled(false), which enables the
     * pay button again.
     */
    override fun onResourceHandled() {
        super.onResourceHandled()
        setPayButtonEnabled(false)
    }

    /**
     * setPayButtonEnabled(true) disables the button, so it cannot be pressed a second time while a
     * request is loading.
     */
    override fun showLoading() {
        super.showLoading()
        setPayButtonEnabled(true)
    }

    /**
     * Views and observers are wired up before addCombiniFee is called on the shared checkout view
     * model.
     */
    override fun onViewReady() {
        super.onViewReady()
        showAddOnPaymentFee()
        setupPhoneInput()
        setupPayButton()
        observeCanSubmit()
        trackScreenView()
        observeSubmitResponse()

        checkoutViewModel.addCombiniFee()
    }

    private fun showAddOnPaymentFee() {
        val currency = checkoutViewModel.currency
        val addOnPaymentFee = combiniPaymentMethod.combiniSettings.addOnPaymentFee
        // A blank or whitespace-only fee hides the message. A non-blank fee must parse as a
        // Double. For example, "300" becomes 300.0, which is formatted with the currency code into
        // payment_fee_message.
        if (addOnPaymentFee.isBlank()) {
            binding.addOnFeeMessage.visibility = View.GONE
        } else {
            binding.addOnFeeMessage.apply {
                text = getString(
                    R.string.payment_fee_message,
                    CurrencyUtil.format(currency.code, addOnPaymentFee.toDouble())
                )
                visibility = View.VISIBLE
            }
        }
    }

    private fun setupPhoneInput() {
        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit passes the whole current text to the validator, not just the changed
                // characters.
                dgEconViewModel.onPhoneNumberChanged(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        })
    }

    private fun setupPayButton() {
        binding.submitButton.setOnClickListener {
            // Validity is checked again on click, and a short toast is shown if the number is
            // invalid.
            if (!dgEconViewModel.isPhoneNumberValid()) {
                Toast.makeText(
                    requireContext(),
                    R.string.invalid_phone_number,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Requires buyer info to be set already. The typed number is stored on that object,
            // which is then passed to submitCheckout together with the method's id and type.
            val buyerInfo = checkoutViewModel.buyerInfo!!
            buyerInfo.mobileNumber = binding.phoneNumber.text.toString()
            checkoutViewModel.submitCheckout(
                combiniPaymentMethod.code.id,
                combiniPaymentMethod.type,
                buyerInfo
            )
        }
    }

    private fun observeSubmitResponse() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle. When the response carries no data, the
            // block returns without navigating. Otherwise payByDate and paymentUrl must both be
            // non-null.
            checkoutViewModel.submitCheckoutResponse.collect { response ->
                handleResource(response) {
                    val data = response.data ?: return@handleResource

                    findNavController()
                        .navigate(
                            DgEconPaymentFragmentDirections.actionProceedToConfirmation(
                                checkoutViewModel.event.id,
                                data.payByDate!!,
                                data.paymentUrl!!
                            )
                        )
                }
            }
        }
    }

    private fun observeCanSubmit() {
        dgEconViewModel.isValid.observe(viewLifecycleOwner) {
            // Enables the button exactly when the number is valid. This is separate from the
            // loading toggles above, so whichever updates the button last decides its state.
            binding.submitButton.isEnabled = it!!
        }
    }

    // The pay button stays disabled while a request is loading.
    private fun setPayButtonEnabled(isLoading: Boolean) {
        binding.submitButton.isEnabled = !isLoading
    }

    private fun trackScreenView() {
        val bundle = bundleOf("screenName" to "Checkout Payment")
        AnalyticsService.logScreenView(bundle)

        // Records the payment step with "DgEcon" as the option, keyed to the current event id.
        AnalyticsService.logCheckoutProgress(
            checkoutStep = CheckoutStep.PAYMENT,
            options = "DgEcon",
            eventId = checkoutViewModel.event.id
        )
    }

    companion object
}
