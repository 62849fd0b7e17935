/*
 * Collects a card number, expiry and CVC from three inputs and checks them on every edit. When the
 * submit text is tapped, it turns them into a Stripe payment method. Each text change runs
 * refreshFieldErrors to mark bad fields and move focus, then reruns collectInvalidFields through a
 * fresh validation callback, which turns the submit view (termsText) on or off. On submit, a
 * one-shot flow calls Stripe, and the resulting payment method id goes to the activity-scoped
 * CheckoutViewModel's submitCheckout. StripePaymentDelegate supplies the payment configuration,
 * the launcher, the payment method and the formatted total, and it reports loading, card errors
 * and navigation through the lambdas passed to it.
 */
package com.caldaro.android.azuki.checkout.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.checkout.data.PaymentCode
import com.caldaro.android.azuki.checkout.model.StripeFactory
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.databinding.FragmentCheckoutStripeBinding
import com.caldaro.android.azuki.utils.AlertDialogUtil
import com.caldaro.android.azuki.utils.Keyboard
import com.caldaro.android.azuki.utils.CaldaroTextWatcher
import com.stripe.android.Stripe
import com.stripe.android.core.exception.StripeException
import com.stripe.android.createPaymentMethod
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.view.CardValidCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.request.Response

@AndroidEntryPoint
class CheckoutStripeFragment :
    Hilt_CheckoutStripeFragment<FragmentCheckoutStripeBinding>() {

    /**
     * Built from the hosting activity on first use, so the first access must happen while the
     * fragment is attached, or requireActivity throws.
     */
    private val stripe: Stripe by lazy {
        val ac = requireActivity()
        StripeFactory(ac).createStripe()
    }
    private var cardValidCallback: CardValidCallback? = null
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()
    /**
     * This is the minimum length nameInput must reach before its field counts as complete.
     * refreshFieldErrors resets it on every edit: 4 when the typed number is American Express, 3
     * otherwise.
     */
    private var CVC_LENGTH = 3
    /**
     * Created on first access, which is onAttach. The lambdas, in order, show loading, hide
     * loading, report a card error, navigate to confirmation and supply the activity.
     */
    private val stripePaymentDelegate: StripePaymentDelegate by lazy {
        StripePaymentDelegate(
            checkoutViewModel,
            { showLoading() },
            {
                hideLoading()
                // After loading ends, submit is re-enabled only if no field is invalid, so a
                // finished attempt cannot leave submit active over bad input.
                binding.termsText.isEnabled = collectInvalidFields().isEmpty()
            },
            { titleResId -> showCardErrorDialog(titleResId) },
            {
                CheckoutStripeFragmentDirections.actionToConfirmation()
                    .also {
                        findNavController().navigate(it)
                    }
            },
            { requireActivity() },
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCheckoutStripeBinding.inflate(inflater, container, false)

    override val loadingContainer: ViewGroup get() {
        return binding.root
    }

    override val progressBar: ProgressBar get() {
        return binding.progressBar
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        stripePaymentDelegate.initPaymentConfiguration(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The launcher gets the fragment itself, so this waits until the view exists, after the
        // configuration set up in onAttach.
        stripePaymentDelegate.initPaymentLauncher(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        attachTextWatchers()
        setupClickListeners()
        // initViews runs one validation pass directly, so the submit state matches the inputs
        // before anything is typed.
        initViews()
        setupPaymentDelegate()
        trackScreenView()
        showAmount()
    }

    /**
     * One watcher instance is shared by all three inputs, so an edit in any field re-checks the
     * whole form.
     */
    private val textWatcher = object : CaldaroTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            refreshValidation()
        }
    }

    private fun updateBrandIcon() {
        // A JPY Stripe method shows the JCB icon, and every other code shows the combined
        // Mastercard/Visa icon.
        val brandDrawable = when (stripePaymentDelegate.getStripePaymentMethod().code) {
            PaymentCode.STRIPE_JPY -> R.drawable.ic_jcb
            else -> R.drawable.ic_master_visa_card
        }
        binding.brandIcon.setImageResource(brandDrawable)
    }

    private fun bindCartButton() {
        binding.cartButton.apply {
            quantityText.text = checkoutViewModel.totalQuantity.toString()
            cartIcon.setOnClickListener { openCart(it) }
        }
    }

    private fun initViews() {
        updateBrandIcon()
        focusAndShowKeyboard()
        refreshValidation()
        bindCartButton()
    }

    private fun showAmount() {
        binding.termsText.text = getString(
            R.string.txt_checkout_stripe_pay_amount,
            stripePaymentDelegate.formatTotal()
        )
    }

    private fun focusAndShowKeyboard() {
        binding.cardNumberInput.requestFocus()
        Keyboard.showKeyboard(requireActivity())
    }

    @Suppress("DEPRECATION")
    private fun buildCardParams(): CardParams {
        val cardNumber = binding.cardNumberInput.text.toString()
        val cardExpire = binding.expiryInput.validatedDate
        val cardName = binding.nameInput.text.toString()

        // Used only for brand detection. A missing or invalid expiry falls back to month 1, year
        // 1, so the params can still be built while the date is half typed.
        return CardParams(
            cardNumber,
            cardExpire?.month ?: 1,
            cardExpire?.year ?: 1,
            cardName
        )
    }

    private fun setupPaymentDelegate() {
        stripePaymentDelegate.observeSubmitCheckoutResponse(
            viewLifecycleOwner
        ) { resource, handleData ->
            if (resource is Response.Failure) binding.termsText.isEnabled = collectInvalidFields().isEmpty()
            handleResource(resource, handleData = handleData)
        }
        stripePaymentDelegate.observeConfirmationNavigation(viewLifecycleOwner)
    }

    private fun showWhatsCvcDialog() {
        WhatsCVCDialogFragment().show(childFragmentManager, "WhatsCVCDialogFragment")

        val bundle = Bundle().apply {
            putString("screenName", "Whats CVC")
        }
        AnalyticsService.logScreenView(bundle)
    }

    private fun trackScreenView() {
        val analyticsBundle = bundleOf(
            "screenName" to "Checkout Payment"
        )
        AnalyticsService.logScreenView(analyticsBundle)
        AnalyticsService.logCheckoutProgress(
            CheckoutStep.PAYMENT,
            "Stripe",
            checkoutViewModel.event.id
        )
    }

    /**
     * Lists which fields block submission; an empty set means the form is complete. For example,
     * with an American Express number, CVC_LENGTH is 4, so three characters in nameInput still
     * return Cvc.
     */
    private fun collectInvalidFields(): Set<CardValidCallback.Fields> {
        return listOf(
            CardValidCallback.Fields.Number.takeIf { !binding.cardNumberInput.isCardNumberValid },
            CardValidCallback.Fields.Expiry.takeIf { binding.expiryInput.validatedDate == null },
            CardValidCallback.Fields.Cvc.takeIf { binding.nameInput.length() < CVC_LENGTH }
        ).filterNotNull().toSet()
    }

    private fun setValidationCallback(callback: CardValidCallback?) {
        // The callback is stored and then invoked at once with the current state.
        // refreshValidation installs a new one on each edit, so submit tracks every change.
        cardValidCallback = callback
        cardValidCallback?.onInputChanged(
            isValid = collectInvalidFields().isEmpty(),
            invalidFields = collectInvalidFields()
        )
    }

    @Suppress("DEPRECATION")
    private fun buildPaymentCard(): PaymentMethodCreateParams.Card {
        val cardNumber = binding.cardNumberInput.text.toString()
        val cardExpire = binding.expiryInput.validatedDate
        val cardName = binding.nameInput.text.toString()

        // A null validatedDate throws at the expiry `!!`. Because this runs inside
        // createPaymentMethodFlow's try, that surfaces as a Response.Failure.
        return PaymentMethodCreateParams.Card.Builder()
            .setNumber(cardNumber)
            .setExpiryMonth(cardExpire!!.month)
            .setExpiryYear(cardExpire.year)
            .setCvc(cardName)
            .build()
    }

    /**
     * A cold flow that emits exactly one value, Success or Failure, per collection. Each collect
     * makes a new suspending Stripe request.
     */
    private fun createPaymentMethodFlow(): Flow<Response<PaymentMethod>> = flow {
        try {
            val params = PaymentMethodCreateParams.create(buildPaymentCard())
            val stripeToken = stripe.createPaymentMethod(params)
            emit(
                Response.Success("stripeToken", stripeToken)
            )
        } catch (e: StripeException) {
            // Stripe errors are wrapped with their status code so they share the CaldaroException
            // path with other failures.
            emit(
                Response.Failure(
                    "stripeToken",
                    CaldaroException(e.statusCode, e.localizedMessage)
                )
            )
        } catch (e: Exception) {
            // Any other exception, including one from building the card params, is passed on
            // unwrapped.
            emit(
                Response.Failure<PaymentMethod>("stripeToken", e)
            )
        }
    }

    private fun collectPayment() {
        lifecycleScope.launch {
            createPaymentMethodFlow().collect { result ->
                when (result) {
                    is Response.Success -> {
                        // The created payment method's id is the token sent to checkout. The
                        // save-card checkbox becomes the deposit flag, and the third argument is
                        // always null here.
                        val stripeTokenKey = result.data!!.id!!

                        val requiresDeposit = binding.saveCardCheckBox.isChecked

                        checkoutViewModel.submitCheckout(
                            stripeTokenKey,
                            stripePaymentDelegate.getStripePaymentMethod().type,
                            null,
                            requiresDeposit
                        )
                    }
                    is Response.Failure -> {
                        // Submit was disabled in onSubmitClick. It is turned back on here so the
                        // user can retry after reading the error.
                        binding.termsText.isEnabled = true
                        val e = result.exception?.exception!!
                        AlertDialogUtil.showErrorDialog(requireActivity(), e.localizedMessage!!, null)
                    }
                    is Response.Loading -> showLoading()
                }
            }
        }
    }

    private fun attachTextWatchers() {
        binding.apply {
            cardNumberInput.addTextChangedListener(textWatcher)
            nameInput.addTextChangedListener(textWatcher)
            expiryInput.addTextChangedListener(textWatcher)
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            // totalText opens the CVC help dialog, while termsText acts as the pay button.
            totalText.setOnClickListener { onCvcHelpClick(it) }
            termsText.setOnClickListener { onSubmitClick(it) }

            toolbar.setNavigationOnClickListener { onBackClick(it) }
        }
    }

    // Marks invalid fields and moves focus to the next card field once the focused one is complete.
    private fun refreshFieldErrors() {
        // Recomputed before any check in this method, because collectInvalidFields and the focus
        // rules below depend on it.
        CVC_LENGTH = when (buildCardParams().brand) {
            CardBrand.AmericanExpress -> {
                4
            }

            else -> {
                3
            }
        }
        // Only an edit text holding focus is handled. Its stale error is cleared on the
        // TextInputLayout two parents up before the field is checked again.
        val currentEditView = requireActivity().currentFocus as? TextInputEditText
        currentEditView?.let { view ->
            (view.parent.parent as TextInputLayout).error = null
            when (view.id) {
                R.id.card_number_input -> {
                    // Spaces are stripped so the length counts digits only.
                    val cardNumber = binding.cardNumberInput.text.toString().replace(" ", "")
                    // An unrecognised brand still counts as complete at 16 digits
                    val isUnknownValid =
                        buildCardParams().brand == CardBrand.Unknown && cardNumber.length == 16
                    // A blank-space error puts the layout in its error state without showing
                    // message text. Any input with an unrecognized brand is marked this way.
                    if (binding.cardNumberInput.length() > 0 &&
                        buildCardParams().brand == CardBrand.Unknown
                    ) {
                        binding.cardNumberLayout.error = " "
                    }
                    // Once the number reaches a complete length for its brand, focus moves to
                    // expiry even if the number fails validation, which is only flagged. For
                    // example, 16 digits with an unknown brand count as complete here.
                    if (buildCardParams().brand.isValidCardNumberLength(cardNumber) ||
                        isUnknownValid
                    ) {
                        if (!binding.cardNumberInput.isCardNumberValid) {
                            binding.cardNumberLayout.error = " "
                        }
                        binding.expiryInput.requestFocus()
                    }
                }

                R.id.expiry_input -> {
                    // The expiry counts as complete at 5 characters. Shorter input returns early,
                    // which skips the final focus move below.
                    if (binding.expiryInput.length() == 5) {
                        if (!binding.expiryInput.isDateValid) {
                            binding.expiryLayout.error = " "
                        }
                        // Focus goes to the CVC field if it is short, otherwise back to an invalid
                        // number.
                        if (binding.nameInput.length() < CVC_LENGTH) {
                            binding.nameInput.requestFocus()
                        } else if (!binding.cardNumberInput.isCardNumberValid) {
                            binding.cardNumberInput.requestFocus()
                        }
                    } else {
                        return
                    }
                }

                R.id.name_input -> {
                    // Once the CVC is long enough, focus goes back to whichever earlier field is
                    // still invalid. Shorter input returns early, like the expiry branch.
                    if (binding.nameInput.length() >= CVC_LENGTH) {
                        if (!binding.cardNumberInput.isCardNumberValid) {
                            binding.cardNumberInput.requestFocus()
                        } else if (!binding.expiryInput.isDateValid) {
                            binding.expiryInput.requestFocus()
                        }
                    } else {
                        return
                    }
                }
            }
            // When both number and date are valid, focus ends in nameInput, overriding any move
            // made above.
            if (binding.cardNumberInput.isCardNumberValid && binding.expiryInput.isDateValid) {
                binding.nameInput.requestFocus()
            }
        }
    }

    private fun updateSubmitEnabled(isValid: Boolean, fields: Set<CardValidCallback.Fields>) {
        // A fully valid form hides the keyboard and drops focus before enabling submit. The fields
        // argument is not read.
        if (isValid) {
            Keyboard.hideKeyboard(requireActivity())
            binding.nameInput.clearFocus()
            binding.termsText.isEnabled = true
        } else {
            binding.termsText.isEnabled = false
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCardErrorDismissed(dialog: DialogInterface?, which: Int) {
        focusAndShowKeyboard()
        dialog?.dismiss()
    }

    private fun showCardErrorDialog(titleResId: Int) {
        hideLoading()
        binding.apply {
            // Each setText fires the shared watcher, so validation reruns and leaves submit
            // disabled on the empty form.
            cardNumberInput.setText("")
            expiryInput.setText("")
            nameInput.setText("")
        }
        AlertDialogUtil.showAlertDialog(
            requireActivity(),
            getString(titleResId),
            getString(R.string.txt_payment_server_error),
            ::onCardErrorDismissed
        )
    }

    private fun refreshValidation() {
        // Field errors run first because they reset CVC_LENGTH, which the validation callback then
        // reads.
        refreshFieldErrors()
        setValidationCallback { isValid, invalidFields ->
            updateSubmitEnabled(isValid, invalidFields)
        }
    }

    private fun onBackClick(v: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSubmitClick(v: View) {
        // Disabling the view before collecting blocks double taps. Only the failure paths turn it
        // back on.
        if (!v.isEnabled) return
        v.isEnabled = false
        collectPayment()
    }

    private fun onCvcHelpClick(v: View) {
        showWhatsCvcDialog()
    }

    private fun openCart(v: View) {
        // Opens the cart, passing false as the action's only argument.
        val action = CheckoutStripeFragmentDirections.actionViewCart(false)
        findNavController().navigate(action)
    }

    companion object
}
