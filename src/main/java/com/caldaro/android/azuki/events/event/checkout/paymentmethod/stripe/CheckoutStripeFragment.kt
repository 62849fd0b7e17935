/*
 * Collects card number, expiry and CVC for a Stripe checkout step, validates them on every edit
 * and turns the card into a Stripe token when the user continues. Each text change runs
 * revalidateFields, which moves focus to the next incomplete field and then reports validity
 * through a CardValidCallback. That report switches the toolbar's continue button on or off. The
 * Stripe publishable key comes from the payment method metadata in onAttach, before any view
 * exists. goToNextStep builds CardParams from the same fields, asks the view model for a token and
 * stores its id on the checkout payment.
 */
package com.caldaro.android.azuki.events.event.checkout.paymentmethod.stripe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.view.WhatsCVCDialogFragment
import com.caldaro.android.azuki.data.controller.OnResultListener
import com.caldaro.android.azuki.data.models.Checkout
import com.caldaro.android.azuki.data.models.StripePaymentMethod
import com.caldaro.android.azuki.databinding.FragmentCheckoutStripeBinding
import com.caldaro.android.azuki.events.event.checkout.CheckoutActivity
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment
import com.caldaro.android.azuki.utils.AlertDialogUtil
import com.caldaro.android.azuki.utils.Keyboard
import com.caldaro.android.azuki.utils.CaldaroTextWatcher
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardParams
import com.stripe.android.view.CardValidCallback
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import logging.Logger as ErrorLogger
import resource.Resource

/**
 * Acts as one payment-method page inside CheckoutActivity, which calls goToNextStep through
 * OnNextListener.
 */
class CheckoutStripeFragment : CheckoutFragment(), CheckoutActivity.OnNextListener {
    /**
     * Only goToNextStep uses it, to create the card token.
     */
    private val viewModel: CreateCardTokenViewModel by viewModels()

    lateinit var binding: FragmentCheckoutStripeBinding

    /**
     * Assigned in onAttach from the checkout payment and read by updateCardIcon to choose the
     * brand icon.
     */
    private lateinit var stripePaymentMethod: StripePaymentMethod
    private var publishableKey: String = ""

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts; scan
     * results go to onCardScanResult.
     */
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onCardScanResult(result)
    }

    private var cardValidCallback: CardValidCallback? = null
    /**
     * Minimum CVC digits: 3 by default, 4 once advanceFocus sees the AmericanExpress brand;
     * getInvalidFields and advanceFocus both read it.
     */
    private var cvcLength: Int = 3

    /**
     * Shared by all three inputs, so any edit, including text set by a scan, triggers a full
     * revalidation.
     */
    private val textWatcher = object : CaldaroTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            super.afterTextChanged(editable)
            revalidateFields()
        }
    }

    private fun updateCardIcon() {
        // The icon depends only on whether the payment method code is in MORE_ACCEPTED_CARDS_CODE,
        // not on the typed card.
        val iconRes = if (StripePaymentMethod.MORE_ACCEPTED_CARDS_CODE.contains(stripePaymentMethod.code)) {
            R.drawable.ic_stripe_jpy
        } else {
            R.drawable.ic_stripe_non_jpy
        }
        binding.brandIcon.setImageResource(iconRes)
    }

    private fun focusCardNumber() {
        binding.cardNumberInput.requestFocus()
        Keyboard.hide(requireActivity())
    }

    /**
     * Rereads the fields on every call; a missing or invalid expiry falls back to month 1 and year
     * 1, and the CVC comes from nameInput.
     */
    private fun buildCardParams(): CardParams {
        return CardParams(
            number = binding.cardNumberInput.text.toString(),
            expMonth = binding.expiryInput.validatedDate?.month ?: 1,
            expYear = binding.expiryInput.validatedDate?.year ?: 1,
            cvc = binding.nameInput.text.toString()
        )
    }

    /**
     * Builds the set of failing fields; for example, a valid number, no expiry and a 2-digit CVC
     * with cvcLength 3 gives {Expiry, Cvc}.
     */
    private fun getInvalidFields(): Set<CardValidCallback.Fields> {
        return listOf(
            if (binding.cardNumberInput.isCardNumberValid) null else CardValidCallback.Fields.Number,
            if (binding.expiryInput.validatedDate != null) null else CardValidCallback.Fields.Expiry,
            if (binding.nameInput.length() < cvcLength) {
                CardValidCallback.Fields.Cvc
            } else null
        ).filterNotNull().toSet()
    }

    /**
     * Listeners are attached first, and the final revalidateFields sets the toolbar button state
     * for the initial, possibly empty, fields.
     */
    private fun setupViews() {
        binding.cardNumberInput.addTextChangedListener(textWatcher)
        binding.nameInput.addTextChangedListener(textWatcher)
        binding.expiryInput.addTextChangedListener(textWatcher)

        updateCardIcon()

        toolbarListener.setToolbarTitle(8, "")
        binding.totalText.setOnClickListener { showWhatsCvcDialog() }
        binding.cardNumberLayout.setEndIconOnClickListener { launchCardScanner() }
        focusCardNumber()
        revalidateFields()
    }

    /**
     * Asks the scanner for expiry and CVV but no postal code; the result returns through
     * scanLauncher.
     */
    private fun launchCardScanner() {
        val scanIntent = Intent(
            this.activity,
            CardIOActivity::class.java
        )
            .putExtra("io.card.payment.requireExpiry", true)
            .putExtra("io.card.payment.requireCVV", true)
            .putExtra("io.card.payment.requirePostalCode", false)
            .putExtra("io.card.payment.hideLogo", true)
            .putExtra("io.card.payment.intentSenderIsPayPal", false)
        scanLauncher.launch(scanIntent)
    }

    private fun showWhatsCvcDialog() {
        WhatsCVCDialogFragment()
            .show(childFragmentManager, "WhatsCVCDialogFragment")
        AnalyticsService.logScreenView(Bundle().apply {
            putString("screenName", "Whats CVC")
        })
    }

    /**
     * A cancelled scan or one without a scan result changes nothing.
     */
    private fun onCardScanResult(result: ActivityResult) {
        result.data?.let { data ->
            if (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                val scanResult: CreditCard = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)!!
                // Formats the expiry as MM/YY, e.g. month 3 and year 2027 give "03/27", the
                // 5-character form that advanceFocus waits for.
                val expiry = scanResult.expiryMonth.run {
                    String.format("%02d", this)
                } + "/" + (scanResult.expiryYear % 100).toString()
                binding.cardNumberInput.setText(scanResult.formattedCardNumber)
                binding.expiryInput.setText(expiry)
                binding.nameInput.setText(scanResult.cvv)
            }
        }
    }

    /**
     * The callback fires at once with the current field state, so it does not wait for the next
     * edit.
     */
    private fun setCardValidCallback(cb: CardValidCallback?) {

        cardValidCallback = cb
        // Force a validation check
        cardValidCallback?.onInputChanged(getInvalidFields().isEmpty(), getInvalidFields())
    }

    /**
     * cvcLength is recomputed first so that this method and the later getInvalidFields both use
     * the length for the current brand.
     */
    private fun advanceFocus() {
        // determine the active field
        val cardParams = buildCardParams()
        cvcLength = if (cardParams.brand.name == "AmericanExpress") 4 else 3
        // Nothing moves when focus is outside a TextInputEditText, for example when no view is
        // focused.
        val currentCardField = requireActivity().currentFocus as? TextInputEditText ?: return

        // TextInputEditText sits inside an inner frame of its TextInputLayout, so the grandparent
        // is the layout; its error is cleared before the checks below run again.
        val parentLayout = currentCardField.parent.parent as TextInputLayout
        parentLayout.error = null

        when (currentCardField.id) {
            R.id.ccNumber -> {
                val cardNumber = binding.cardNumberInput.text.toString().replace(" ", "")
                // A 16-digit number with an unrecognised brand still counts as complete, so focus
                // can move on.
                val validCardLengthUnknown =
                    buildCardParams().brand == CardBrand.Unknown && cardNumber.length == 16
                if (binding.cardNumberInput.length() > 0
                    && buildCardParams().brand == CardBrand.Unknown
                ) {
                    // A single-space error puts the layout into its error look without showing
                    // message text.
                    binding.cardNumberLayout.error = " "
                }
                if (buildCardParams().brand.isValidCardNumberLength(cardNumber) ||
                    validCardLengthUnknown
                ) {
                    if (!binding.cardNumberInput.isCardNumberValid) {
                        binding.cardNumberLayout.error = " "
                    }
                    binding.expiryInput.requestFocus()
                }
            }

            R.id.ccExpiry -> {
                // Length 5 is a full "MM/YY"; shorter input leaves focus where it is.
                if (binding.expiryInput.length() != 5) {
                    // expiry fragment not filled in
                    return
                }
                if (!binding.expiryInput.isDateValid) {
                    binding.expiryLayout.error = " "
                }
                // Focus goes to the CVC if it is short, otherwise back to an invalid card number.
                if (binding.nameInput.length() < cvcLength) {
                    binding.nameInput.requestFocus()
                } else if (!binding.cardNumberInput.isCardNumberValid) {
                    binding.cardNumberInput.requestFocus()
                }
            }

            R.id.cvv -> {
                if (binding.nameInput.length() < cvcLength) {
                    // cvc fragment not filled in
                    return
                }

                // With the CVC complete, focus returns to whichever earlier field is still
                // invalid.
                if (!binding.cardNumberInput.isCardNumberValid) {
                    binding.cardNumberInput.requestFocus()
                } else if (!binding.expiryInput.isDateValid) {
                    binding.expiryInput.requestFocus()
                }
            }
        }

        // Runs after every branch: once number and date are both valid, focus moves to the CVC
        // field.
        if (binding.cardNumberInput.isCardNumberValid && binding.expiryInput.isDateValid) {
            binding.nameInput.requestFocus()
        }
    }

    /**
     * The checkout is read when the edit happens, and each edit replaces the previous callback.
     */
    private fun revalidateFields() {
        val checkout = checkoutActivity.checkoutObject
        advanceFocus()

        setCardValidCallback(CardValidCallback { validFields, _ ->
            onValidationResult(checkout, validFields)
        })
    }

    /**
     * Toolbar button 0 is enabled only when a checkout exists and every field is valid; the
     * keyboard is also shown for the CVC field.
     */
    private fun onValidationResult(checkout: Checkout?, validFields: Boolean) {
        // Update the state of the Next Button based on card validation
        if (checkout != null && validFields) {
            Keyboard.show(requireContext(), binding.nameInput)
            toolbarListener.setToolbarState(
                0,
                true,
                getString(R.string.continue___)
            )
        } else {
            toolbarListener.setToolbarState(
                0,
                false,
                getString(R.string.continue___)
            )
        }
    }

    /**
     * The payment method is cast to StripePaymentMethod. When metadata exists, it must contain
     * publishable_key, and Stripe is configured with it before tokenizing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        checkoutActivity?.checkoutObject?.payment?.let { payment ->
            stripePaymentMethod = payment.paymentMethod as StripePaymentMethod
            stripePaymentMethod.metadata?.let {
                publishableKey = it["publishable_key"]!!
                PaymentConfiguration.init(context, publishableKey)
            }
        }
    }

    /**
     * The binding is inflated without attaching it to the container; the fragment system adds the
     * returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCheckoutStripeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Tokenizes the entered card with Stripe and stores the token on the payment.
     */
    override fun goToNextStep(listener: OnResultListener?) {

        // Without a listener there is no one to notify, so no token is requested.
        if (listener == null) {
            return
        }
        val cardData = buildCardParams()
        // Each call adds an observer tied to this fragment's lifecycle.
        viewModel.createToken(cardData).observe(this) { result ->
            val checkout = checkoutActivity.checkoutObject
            val payment = checkout?.payment
            // On error the message is shown and logged, and the toolbar loading state is cleared
            // so the user can retry.
            if (payment == null || result is Resource.Error) {
                val exception = result.error?.exception
                AlertDialogUtil.showError(requireContext(), exception!!)
                toolbarListener.setLoading(false)
                ErrorLogger.log(
                    "StripeExample",
                    "Error while creating card token",
                    exception.message
                )
            }
            // The token id is stored under "stripeToken" on the payment before the listener is
            // told to advance.
            if (result is Resource.Success) {
                val token = result.data!!
                val cardToken: String = token.id
                payment!!.putData("stripeToken", cardToken)
                listener.onSuccess()
            }
        }
    }

    /**
     * Left empty; checkout changes are not reapplied to this page.
     */
    override fun refreshCheckout() {}

    companion object
}
