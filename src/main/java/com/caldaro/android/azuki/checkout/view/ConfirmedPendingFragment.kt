/*
 * Shows the screen for a checkout that is confirmed but still awaiting payment. It binds the
 * toolbar, the pay-by title, the payment link and the home link, then requests purchase analytics
 * for the order and logs the purchase when that data arrives. Order data and the event come from
 * the activity-scoped CheckoutViewModel. Analytics loading and results live in this fragment's own
 * ConfirmedViewModel.
 */
package com.caldaro.android.azuki.checkout.view

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.checkout.viewmodel.ConfirmedViewModel
import com.caldaro.android.azuki.databinding.FragmentConfirmedPendingBinding
import com.caldaro.android.azuki.events.data.SchedulingType
import com.caldaro.android.azuki.main.view.MainActivity_IntentBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * When factory is null, activityViewModels uses its default factory; a non-null producer lets a
 * caller supply the CheckoutViewModel factory.
 */
@AndroidEntryPoint
class ConfirmedPendingFragment(
    val factory: (() -> ViewModelProvider.Factory)? = null,
) : Hilt_ConfirmedPendingFragment<FragmentConfirmedPendingBinding>() {

    private val args: ConfirmedPendingFragmentArgs by navArgs()

    /**
     * Scoped to the hosting activity, so this fragment reads the orderId and event held there
     * rather than creating its own.
     */
    private val checkoutViewModel: CheckoutViewModel
            by activityViewModels<CheckoutViewModel>(factoryProducer = factory)

    private val confirmedViewModel: ConfirmedViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentConfirmedPendingBinding {
        return FragmentConfirmedPendingBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        super.onViewReady()

        bindToolbar()
        bindTitle()
        bindPaymentButton()
        bindHomeButton()

        // Requires checkoutViewModel.orderId to be set, because loadAnalytics applies !! to it and
        // throws on null.
        loadAnalytics()
        observeAnalyticsMetadata()

        trackScreenView()
    }

    private fun bindToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().run {
                // The calling activity receives result code 6 before this activity closes.
                setResult(6)
                finish()
            }
        }
    }

    private fun bindTitle() {
        binding.titleText.text = getString(R.string.text_event_pay_by, args.payByDate)
    }

    private fun bindPaymentButton() {
        binding.actionText.setOnClickListener {
            AnalyticsService.logScreenView(bundleOf("screenName" to "Checkout DgEcon PaymentDetails"))
            // The payment URL opens in whatever app handles ACTION_VIEW, and then this activity
            // closes with the same result code as the toolbar.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args.paymentUrl)))

            requireActivity().run {
                setResult(6)
                finish()
            }
        }
    }

    private fun bindHomeButton() {
        binding.noteText.setOnClickListener {
            val intent = MainActivity_IntentBuilder(requireContext())
                .get()
                .apply {
                    // CLEAR_TOP removes the activities stacked above an existing main activity
                    // instead of adding another on top.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            startSlideTransition(intent)
            requireActivity().finish()
        }
    }

    private fun loadAnalytics() {
        confirmedViewModel.getCheckoutAnalytics(checkoutViewModel.orderId!!)
    }

    private fun observeAnalyticsMetadata() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an earlier metadata value if a newer one arrives
            // first.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                confirmedViewModel.analyticsMetadata.collectLatest { meta ->
                    val event = checkoutViewModel.event
                    // For a RECURRING or SESSION event whose recurringEventId is null, event.id is
                    // used. Any other scheduling type passes null.
                    val recurringEventId = if (listOf(SchedulingType.RECURRING, SchedulingType.SESSION).contains(event.schedulingType))
                        event.recurringEventId ?: event.id
                    else null
                    // A purchase is logged only when the metadata carries data.
                    meta.data?.let { AnalyticsService.logPurchase(it, recurringEventId) }
                }
            }
        }
    }

    private fun trackScreenView() {
        AnalyticsService.logScreenView(bundleOf("screenName" to "Checkout ConfirmedPending"))
        // The eventId comes from the navigation arguments, not from checkoutViewModel.
        AnalyticsService.logCheckoutProgress(
            checkoutStep = CheckoutStep.CONFIRMED,
            options = "Checkout ConfirmedPending",
            eventId = args.eventId,
        )
    }

    companion object
}
