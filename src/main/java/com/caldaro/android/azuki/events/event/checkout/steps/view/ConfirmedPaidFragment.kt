/*
 * Shows the order-confirmed screen after payment. It wires three text views to callbacks on the
 * hosting activity, fills in the buyer's email, decides whether the button area is visible, and
 * may ask Google Play for an in-app review. The host is captured in onAttach and released in
 * onDetach, and the binding exists from onCreateView until onDestroy. All setup runs in
 * onViewCreated, while both the host and the binding are available. willShowInAppReview must be
 * set before onViewCreated for a review request to happen.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.databinding.FragmentConfirmedPaidBinding
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment
import app.inject.FragmentInjector
import kotlinx.coroutines.launch
import logging.Logger as AppLogger

class ConfirmedPaidFragment : CheckoutFragment() {
    /**
     * Read once, in requestInAppReview during onViewCreated, so changing it after the view is
     * created has no effect.
     */
    var willShowInAppReview = false
    /**
     * Null when the activity does not implement ConfirmedPaidFragmentAction, and then every button
     * click is ignored through the safe calls.
     */
    private var action: ConfirmedPaidFragmentAction? = null
    private var binding: FragmentConfirmedPaidBinding? = null
    /**
     * Throws if read while binding is null, that is, before onCreateView or after onDestroy.
     */
    private val ui: FragmentConfirmedPaidBinding
        get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        action = requireActivity() as? ConfirmedPaidFragmentAction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmedPaidBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        action = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackToEventButton()
        setupViewTicketsButton()
        setupSplitTicketsButton()
        showEmail()
        updateCheckoutVisibility()
        requestInAppReview()
    }

    /**
     * Later checkout refreshes leave this screen as it is.
     */
    override fun refreshCheckout() {}

    private fun setupBackToEventButton() {
        // The view bound as messageText acts as the back-to-event control, and detailText and
        // actionText follow the same pattern below.
        ui.messageText.setOnClickListener { v: View ->
            onBackToEventButtonClick(
                this,
                v
            )
        }
    }

    /**
     * Forwards to the host through action and does nothing when the host is absent.
     */
    private fun onBackToEventButtonClick(fragment: ConfirmedPaidFragment, view: View) {
        fragment.action?.onDiscoverEvents()
    }

    private fun setupViewTicketsButton() {
        ui.detailText.setOnClickListener { v: View ->
            onViewTicketsButtonClick(
                this,
                v
            )
        }
    }

    private fun onViewTicketsButtonClick(fragment: ConfirmedPaidFragment, view: View) {
        fragment.action?.onViewTicketsClick()
    }

    private fun setupSplitTicketsButton() {
        ui.actionText.setOnClickListener { v: View ->
            onSplitTicketsButtonClick(
                this,
                v
            )
        }
    }

    private fun onSplitTicketsButtonClick(fragment: ConfirmedPaidFragment, view: View) {
        fragment.action?.onSplitTicketsClick()
    }

    private fun requestInAppReview() {
        if (!willShowInAppReview) {
            return
        }
        val manager = ReviewManagerFactory.create(requireContext())
        // The review info is fetched asynchronously, and a failure is only logged, so the screen
        // is never affected.
        val request = manager.requestReviewFlow()
        request.addOnSuccessListener { reviewInfo: ReviewInfo ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                // Waits until the fragment itself is started before showing the prompt
                this@ConfirmedPaidFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // repeatOnLifecycle reruns this block each time the fragment re-enters
                    // STARTED, so the review flow can be launched again after a stop and restart.
                    manager.launchReviewFlow(
                        requireActivity(), reviewInfo
                    )
                }
            }
        }
        request.addOnFailureListener { e: Exception ->
            AppLogger.logError(
                e
            )
        }
    }

    private fun showEmail() {
        // With no user on the activity, referenceText keeps the text it was inflated with.
        val me = checkoutActivity.me ?: return
        ui.referenceText.text =
            getString(R.string.c_dynamic_order_details_email, me.email)
    }

    private fun updateCheckoutVisibility() {
        val eventCheckout = checkoutActivity.eventCheckout ?: return
        val checkoutObject = checkoutActivity.checkoutObject ?: return
        val sale = checkoutActivity.sale ?: return
        // For example, with split tickets enabled, a sale that is not split and totalQuantity 3,
        // the area is VISIBLE, while totalQuantity 1 gives GONE. If any of the three objects is
        // null, the method returns early and the area keeps its inflated visibility.
        val showCheckoutSection =
            eventCheckout.isSplitTicketsEnabled && !sale.isSplit() && checkoutObject.totalQuantity > 1
        ui.buttonLayout.visibility = if (showCheckoutSection) View.VISIBLE else View.GONE
    }
}
