/*
 * Shows the confirmation screen after a paid checkout, reading order, event and buyer state from
 * the activity-scoped CheckoutViewModel. On view creation it binds the logo, buyer email and
 * transfer button, and wires the toolbar and three text views to leave the flow. It then marks
 * tickets for refresh in local storage, asks ConfirmedViewModel to load purchase analytics for the
 * order, and logs screen and progress events. Purchase metadata arrives on a flow and is logged
 * per emission, while a separate boolean flow can start the Play in-app review.
 */
package com.caldaro.android.azuki.checkout.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewManagerFactory
import com.caldaro.android.azuki.AppLocalStore
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.checkout.viewmodel.ConfirmedViewModel
import com.caldaro.android.azuki.databinding.FragmentConfirmedPaidBinding
import com.caldaro.android.azuki.events.data.SchedulingType
import com.caldaro.android.azuki.framework.view.BaseFragment
import com.caldaro.android.azuki.main.view.MainActivity_IntentBuilder
import com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity_
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity_IntentBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ConfirmedPaidFragment(
    val factory: (() -> ViewModelProvider.Factory)? = null
) :
    Hilt_ConfirmedPaidFragment<FragmentConfirmedPaidBinding>() {

    /**
     * The optional constructor factory is passed as factoryProducer; when it is null the default
     * factory is used, so a caller can supply its own factory.
     */
    private val checkoutViewModel by activityViewModels<CheckoutViewModel>(factoryProducer = factory)
    /**
     * Scoped to this fragment rather than the activity, so its analytics state lives only as long
     * as this screen.
     */
    private val confirmedViewModel by viewModels<ConfirmedViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentConfirmedPaidBinding {
        // Passing false means the container only supplies layout params and the inflated view is
        // not attached to it here.
        return FragmentConfirmedPaidBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        updateLogoVisibility()
        setupCheckinClick()
        setupHomeClick()
        setupTransferClick()
        bindBuyerEmail()

        updateTransferVisibility()
        saveTicketUpdateFlags()
        // The !! throws if checkout has not yet produced an order id, so this screen must only be
        // shown after one exists.
        loadOrderDetails()
        collectAnalyticsMetadata()
        trackScreenView()
        collectInAppReviewEnabled()
    }

    private fun setupCheckinClick() {
        binding.detailText.setOnClickListener {
            // May be null; it is passed to the builder unchecked.
            val user = UserService.getInstance().toLegacyUser()
            val eventId = checkoutViewModel.entityId

            startActivity(
                DevicelessCheckinTicketActivity_.IntentBuilder_(
                    requireContext()
                )
                    .setEventId(eventId)
                    .setUser(user)
                    .get()
            )

            // The same result code is set by the toolbar's navigation button, so the caller sees
            // one result for both exits.
            requireActivity().setResult(6)
            requireActivity().finish()
        }
    }

    private fun setupTransferClick() {
        binding.actionText.setOnClickListener {
            // The transfer builder dereferences this with !!, so tapping transfer without a legacy
            // user throws.
            val user = UserService.getInstance().toLegacyUser()
            val event = checkoutViewModel.event
            val eventId = checkoutViewModel.entityId

            startSlideTransition(
                TransferableTicketActivity_IntentBuilder(requireContext())
                    .withUserId(user!!.id)
                    .withEventId(eventId)
                    .withEventName(event.name)
                    .get()
            )
        }
    }

    private fun setupHomeClick() {
        binding.messageText.setOnClickListener {
            val intent = MainActivity_IntentBuilder(requireContext())
                .get()
            // Plain assignment overwrites any flags the builder may have set, leaving only
            // CLEAR_TOP.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP // Go back to top of activity stack when click HOME button
            startSlideTransition(intent)

            // Finishing the checkout activity keeps it from sitting above the relaunched main
            // screen.
            requireActivity().finish()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().setResult(6)
            requireActivity().finish()
        }
    }

    private fun updateLogoVisibility() {
        // When isReadyToSubmit() is true the icon is hidden and Glide loads nothing; otherwise the
        // confirmed-ticket drawable is loaded into it.
        val isOnsite = checkoutViewModel.isReadyToSubmit()

        binding.iconImage.isVisible = !isOnsite

        if (!isOnsite) {
            Glide
                .with(requireContext())
                .load(R.drawable.ic_checkout_ticket_confirmed)
                .into(binding.iconImage)
        }
    }

    private fun updateTransferVisibility() {
        val transferable = checkoutViewModel.allowTicketTransfer

        // Both conditions are needed: with transfer allowed and a quantity of 1 the buttons stay
        // hidden, while a quantity of 2 shows them.
        binding.buttonLayout.isVisible = transferable && checkoutViewModel.totalQuantity > 1
    }

    private fun saveTicketUpdateFlags() {
        val user = UserService.getInstance().user2
        val event = checkoutViewModel.event
        // If user2 is null, Kotlin string concatenation appends the text "null" to the key, so the
        // flag is still written under that key.
        AppLocalStore.saveString(requireContext(), "HAS_NEW_TICKET" + user?.id, "true")
        AppLocalStore.saveString(requireContext(), "SHOULD_UPDATE_MY_TICKETS", "true")
        AppLocalStore.saveString(
            requireContext(),
            "SHOULD_UPDATE_TICKET" + event.id,
            "true"
        )
    }

    private fun bindBuyerEmail() {
        // Without buyer info the reference text keeps whatever the layout defines.
        val buyer = checkoutViewModel.buyerInfo ?: return
        binding.referenceText.text =
            getString(R.string.msg_checkout_status_confirmed_reference, buyer.email)
    }

    private fun loadOrderDetails() {
        confirmedViewModel.getCheckoutAnalytics(checkoutViewModel.orderId!!)
    }

    private fun collectAnalyticsMetadata() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts whenever the view lifecycle reaches CREATED again, and
            // collectLatest cancels an unfinished handler when a newer response arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                confirmedViewModel.analyticsMetadata.collectLatest { response ->
                    val event = checkoutViewModel.event
                    val schedingType = arrayListOf(
                        SchedulingType.RECURRING,
                        SchedulingType.SESSION,
                    )
                    // For a RECURRING or SESSION event with no recurringEventId, the event's own
                    // id is logged; for any other scheduling type, null is passed.
                    val recurringEventId = if (schedingType.contains(event.schedulingType)) {
                        event.recurringEventId ?: event.id
                    } else {
                        null
                    }
                    // A response with null data logs nothing.
                    response.data?.let { purchase ->
                        AnalyticsService.logPurchase(metadata = purchase, recurringEventId)
                    }
                }
            }
        }
    }

    private fun trackScreenView() {
        val screenName = "Checkout ConfirmedPaid"
        AnalyticsService.logScreenView(bundleOf("screenName" to screenName))
        AnalyticsService.logCheckoutProgress(
            CheckoutStep.CONFIRMED,
            screenName,
            eventId = checkoutViewModel.event.id
        )
    }

    private fun collectInAppReviewEnabled() {
        // The status request is issued before collecting; the collector runs until the view
        // lifecycle scope is cancelled and calls requestInAppReview on every true emission.
        checkoutViewModel.getInAppReviewStatus()

        viewLifecycleOwner.lifecycleScope.launch {
            checkoutViewModel.inAppReviewEnabled.collect { status ->

                if (status) {
                    requestInAppReview()
                }
            }
        }
    }

    private fun requestInAppReview() {
        val manager = ReviewManagerFactory.create(requireContext())
        // The success callback can arrive after the view is destroyed, and reading
        // viewLifecycleOwner then throws, hence the view null check; failures are only logged at
        // debug level.
        manager.requestReviewFlow().addOnSuccessListener { reviewInfo ->
            if (view == null) return@addOnSuccessListener

            // Launch the review flow once the fragment is at least started
            viewLifecycleOwner.lifecycleScope.launch {
                // The launch call runs again each time the view lifecycle re-enters STARTED.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    manager.launchReviewFlow(requireActivity(), reviewInfo)
                }
            }

        }.addOnFailureListener { e ->
            Timber.d(e)
        }
    }

    companion object
}
