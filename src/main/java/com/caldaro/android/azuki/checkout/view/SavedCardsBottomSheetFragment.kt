/*
 * Shows saved payment cards in a bottom sheet and hands the tapped card to an activity-scoped view
 * model before closing. newInstance stores the preselected payment method id and the event id as
 * arguments, which are read lazily. The id goes to the adapter for highlighting, and the event id
 * chooses which cards the view model pages in. The adapter lives as long as the fragment, but the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.caldaro.android.azuki.checkout.view

import app.adapter.SpacingItemDecoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutPaymentCardViewModel
import com.caldaro.android.azuki.databinding.FragmentSavedCardsBottomSheetBinding
import com.caldaro.android.azuki.profile.payments.view.PaymentCardsLoadStateAdapter

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SavedCardsBottomSheetFragment : Hilt_SavedCardsBottomSheetFragment() {

    companion object {
        fun newInstance(
            selectedPaymentMethodId: String,
            eventId: String,
        ): SavedCardsBottomSheetFragment {
            return SavedCardsBottomSheetFragment().apply {
                arguments = bundleOf(
                    "selected_payment_method_id" to selectedPaymentMethodId,
                    "event_id" to eventId,
                )
            }
        }
    }

    private var _binding: FragmentSavedCardsBottomSheetBinding? = null
    /**
     * The !! throws if this is read after onDestroyView has cleared _binding, or before
     * onCreateView.
     */
    private val binding get() = _binding!!

    /**
     * It is shared with the host activity, so the card passed to setSelectedCard stays available
     * after this sheet is dismissed.
     */
    private val viewModel: CheckoutPaymentCardViewModel by activityViewModels()

    /**
     * If the argument is missing, this falls back to an empty string instead of failing.
     */
    private val selectedPaymentMethodId: String by lazy {
        arguments?.getString("selected_payment_method_id") ?: ""
    }

    private val eventId: String by lazy {
        arguments?.getString("event_id") ?: ""
    }

    /**
     * It is made once per fragment and reused if the view is recreated, keeping the selected id it
     * captured first.
     */
    private val adapter by lazy { SavedCardsBottomSheetAdapter(selectedPaymentMethodId) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSavedCardsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        expandSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener { dismiss() }
        setupRecycler()
        collectPaymentCards()
    }

    private fun setupRecycler() {
        // The choice is stored in the shared view model first, then the sheet is dismissed.
        adapter.onCardSelected = { card ->
            viewModel.setSelectedCard(card)
            dismiss()
        }

        val loadStateAdapter = PaymentCardsLoadStateAdapter().apply {
            // The footer's retry button asks the card adapter to load again.
            onClickRetry = { adapter.retry() }
        }

        val spacing = resources.getDimensionPixelSize(R.dimen.margin_s)
        // Wrapping the adapter adds the load state footer after the cards, showing loading and
        // error rows there.
        binding.cardList.adapter = adapter.withLoadStateFooter(loadStateAdapter)
        binding.cardList.addItemDecoration(
            SpacingItemDecoration(
                bottom = spacing,
                includeEdge = true,
            )
        )
    }

    private fun collectPaymentCards() {
        lifecycleScope.launch {
            // Collection stops below STARTED and starts again on return, asking for the event's
            // cards anew each time. collectLatest drops an unfinished submit when newer data
            // arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getPaymentCardsForEvent(eventId).collectLatest { data ->
                    adapter.submitData(data)
                }
            }
        }
    }

    // Sizes the bottom sheet to half of the screen height.
    private fun expandSheet() {
        // It returns quietly if there is no view or its parent is not a View.
        // BottomSheetBehavior.from throws if that parent has no BottomSheetBehavior.
        val sheet = view?.parent as? View ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        
        val displayMetrics = resources.displayMetrics
        // For example, a display 2400 pixels high gives 1200 for both the peek height and the
        // sheet's own height.
        val halfHeight = displayMetrics.heightPixels / 2

        behavior.peekHeight = halfHeight
        sheet.layoutParams.height = halfHeight
    }
}
