/*
 * Shows the checkout's saved-card payment step. It loads the event's payment cards, picks one to
 * display, and lets the user pay with it or go on to add a card. onViewReady starts the card
 * request and wires the click handlers and collectors. The cards response decides whether to stay
 * here or navigate to the Stripe payment screen, and the selected-card flow drives the card row
 * and whether the pay button is enabled. Stripe setup, submit results and navigation to
 * confirmation go through StripePaymentDelegate, which calls back into this fragment. Both view
 * models are activity-scoped, so their state is shared with other fragments of the same activity.
 */
package com.caldaro.android.azuki.checkout.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutPaymentCardViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.databinding.FragmentCheckoutPaymentInfoBinding
import com.caldaro.android.azuki.profile.payments.SavedCardsHelper
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import com.caldaro.android.azuki.utils.AlertDialogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.request.Response

@AndroidEntryPoint
class CheckoutPaymentInfoFragment : Hilt_CheckoutPaymentInfoFragment<FragmentCheckoutPaymentInfoBinding>() {

    private val checkoutViewModel by activityViewModels<CheckoutViewModel>()
    private val paymentCardViewModel by activityViewModels<CheckoutPaymentCardViewModel>()

    /**
     * Set on the first non-empty card list, so the screen view is logged once per fragment
     * instance; the same flag is passed as the argument of the proceed-to-Stripe route.
     */
    private var screenViewLogged = false

    /**
     * Lazy, so the delegate is first built when onAttach uses it. The callbacks are method
     * references, so they act on this fragment's binding and activity at the time they are
     * invoked.
     */
    private val stripeDelegate: StripePaymentDelegate by lazy {
        StripePaymentDelegate(
            checkoutViewModel,
            this::showLoading,
            this::hideLoading,
            this::showCardErrorDialog,
            this::navigateToConfirmation,
            this::requireActivity,
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCheckoutPaymentInfoBinding.inflate(inflater, container, false)

    override val progressBar: ProgressBar get() = binding.progressBar

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Payment configuration only needs a context, so it runs here, before any view exists; the
        // launcher is set up later in onViewCreated.
        stripeDelegate.initPaymentConfiguration(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stripeDelegate.initPaymentLauncher(this)
    }

    override fun onViewReady() {
        super.onViewReady()

        // Requests cards for the current event; the result arrives through paymentCardsResponse,
        // which observePaymentCards collects.
        paymentCardViewModel.getPaymentCards(checkoutViewModel.event.id)
        setupToolbar()
        setupCartButton()
        setupAddCardButton()
        setupSeeMoreButton()
        observeStripeResponses()
        observePaymentCards()
        observeSelectedCard()
        setupCheckoutButton()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupAddCardButton() {
        binding.noteText.setOnClickListener {
            navigateToProceedToStripePayment()
        }
    }

    private fun setupCartButton() {
        binding.cartButton.quantityText.text = checkoutViewModel.totalQuantity.toString()
        binding.cartButton.cartIcon.setOnClickListener {
            val action = CheckoutPaymentInfoFragmentDirections.viewCart(false)
            findNavController().navigate(action)
        }
    }

    private fun setupSeeMoreButton() {
        binding.summaryText.setOnClickListener {
            // Passes the selected card's payment method id, or an empty-string fallback when no
            // card is selected, together with the event id.
            SavedCardsBottomSheetFragment.newInstance(
                paymentCardViewModel.selectedCard.value?.stripePaymentMethodId ?: "",
                checkoutViewModel.event.id,
            )
                .show(childFragmentManager, "SavedCardsBottomSheet")
        }
    }

    private fun setupCheckoutButton() {
        binding.methodText.text =
            getString(R.string.checkout_pay_amount, stripeDelegate.formatTotal())
        binding.methodText.setOnClickListener {
            // A click with no selected card does nothing; otherwise checkout is submitted with
            // that card's id and the type of the delegate's Stripe payment method.
            val paymentMethodId = selectedStripePaymentMethodId() ?: return@setOnClickListener
            checkoutViewModel.submitCheckout(
                paymentMethodId,
                stripeDelegate.getStripePaymentMethod().type,
            )
        }
    }

    private fun selectedStripePaymentMethodId(): String? {
        return paymentCardViewModel.selectedCard.value?.stripePaymentMethodId
    }

    private fun observeStripeResponses() {
        // Submit results from the delegate are forwarded to handleResource together with the
        // delegate's data handler.
        stripeDelegate.observeSubmitCheckoutResponse(viewLifecycleOwner) { resource, handleData ->
            handleResource(resource, handleData = handleData)
        }
        stripeDelegate.observeConfirmationNavigation(viewLifecycleOwner)
    }

    private fun observeSelectedCard() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentCardViewModel.selectedCard.collect { card ->
                    if (card == null) {
                        return@collect
                    }
                    bindCard(card)
                    // An inactive or expired card leaves statusLayout unselected and the pay
                    // button disabled; a usable card selects the layout and enables paying.
                    binding.statusLayout.isSelected =
                        !SavedCardsHelper.isInactiveOrExpired(card)
                    binding.infoContainer.visibility = View.GONE
                    binding.methodContainer.visibility = View.VISIBLE
                    binding.methodText.isEnabled =
                        !SavedCardsHelper.isInactiveOrExpired(card)
                }
            }
        }
    }

    private fun observePaymentCards() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentCardViewModel.paymentCardsResponse
                    .collect { response ->
                        when (response) {
                            is Response.Success -> {
                                // Null data counts as an empty list, so both null and empty
                                // results send the user to the Stripe payment screen to add a
                                // card.
                                val cards = response.data.orEmpty()
                                if (cards.isEmpty()) {
                                    navigateToProceedToStripePayment()
                                } else {
                                    if (!screenViewLogged) {
                                        screenViewLogged = true
                                        logPaymentScreenView()
                                    }
                                    // Auto-selection runs only while nothing is selected, so an
                                    // earlier choice survives re-collection. Example: cards
                                    // [expired A, valid B] selects B. Cards [expired A, expired C]
                                    // only displays A via setCardSelected, without storing it, so
                                    // paying stays disabled.
                                    if (paymentCardViewModel.selectedCard.value == null) {
                                        val usableCard = cards.firstOrNull {
                                            !SavedCardsHelper.isInactiveOrExpired(it)
                                        }
                                        if (usableCard != null) {
                                            paymentCardViewModel.setSelectedCard(usableCard)
                                        } else {
                                            setCardSelected(cards.first())
                                        }
                                    }

                                    // The see-more entry appears only when there is more than one
                                    // card to choose from.
                                    binding.summaryText.visibility = if (cards.size > 1) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                }
                            }

                            is Response.Failure -> {
                                // A failed card load also falls through to the add-card flow,
                                // instead of leaving this screen empty.
                                navigateToProceedToStripePayment()
                            }

                            else -> Unit
                        }
                    }
            }
        }
    }

    private fun navigateToProceedToStripePayment() {
        findNavController().navigate(
            CheckoutPaymentInfoFragmentDirections.proceedToStripePayment(screenViewLogged),
        )
    }

    private fun navigateToConfirmation() {
        findNavController().navigate(
            CheckoutPaymentInfoFragmentDirections.proceedToConfirmation(),
        )
    }

    private fun logPaymentScreenView() {
        AnalyticsService.logScreenView(
            bundleOf(
                "screenName" to "Checkout Payment Info",
            ),
        )
    }

    /**
     * Loading is hidden first, so the progress bar does not stay visible behind the dialog. The
     * title comes from the caller, while the message is always the expired/inactive card text.
     */
    private fun showCardErrorDialog(titleResId: Int) {
        hideLoading()
        AlertDialogUtil.showAlertDialog(
            requireActivity(),
            getString(titleResId),
            getString(R.string.credit_card_expired_inactive_message),
            { dialog, _ ->
                dialog?.dismiss()
            },
        )
    }

    /**
     * Displays a card without storing it as the selection. statusLayout and the pay button are
     * forced into the unusable state regardless of the card's status.
     */
    private fun setCardSelected(card: PaymentCard) {
        bindCard(card)
        binding.statusLayout.isSelected = false
        binding.infoContainer.visibility = View.GONE
        binding.methodContainer.visibility = View.VISIBLE
        binding.methodText.isEnabled = false
    }

    private fun bindCard(card: PaymentCard) {
        // Falls back to a generic card icon when the brand is unknown
        binding.cardIcon.setImageResource(card.brand?.iconRes ?: 2131231019)
        // Shows only the last four digits, behind four bullet characters.
        binding.statusText.text = "\u2022\u2022\u2022\u2022 ${card.last4}"
        binding.statusDetailText.text = card.expires
        // amountText is visible only for inactive or expired cards, using the same check that
        // disables paying.
        binding.amountText.visibility = if (SavedCardsHelper.isInactiveOrExpired(card)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object
}
