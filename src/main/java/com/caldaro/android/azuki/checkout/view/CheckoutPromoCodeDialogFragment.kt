/*
 * Shows a dialog that reads a promo code and asks the activity-scoped checkout view model to fetch
 * discounted tickets for the event. It then dismisses itself. The binding is created in
 * onCreateView and read through a non-null accessor, so the click listeners set up in
 * onViewCreated depend on that order. eventId and eventPassword are passed to the view model
 * unchanged, so they should be set before Apply is tapped.
 */
package com.caldaro.android.azuki.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.inject.FragmentInjector
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel
import com.caldaro.android.azuki.databinding.FragmentCheckoutPromocodeDialogBinding

class CheckoutPromoCodeDialogFragment : DialogFragment() {

    companion object

    var eventId: String = ""

    var eventPassword: String? = null

    private var _binding: FragmentCheckoutPromocodeDialogBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding: FragmentCheckoutPromocodeDialogBinding get() = _binding!!

    /**
     * Scoped to the host activity, so the fetch started here outlives this dialog once it is
     * dismissed.
     */
    private val viewModel by activityViewModels<CheckoutTicketsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentCheckoutPromocodeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // With no dialog there is no window to resize.
        dialog ?: return
        // Dialog spans 90% of the screen width
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        FragmentInjector.inject(this)

        setupCloseButton()
        setupApplyButton()
    }

    private fun setupApplyButton() {
        binding.applyText.setOnClickListener {
            val promoCode = binding.codeInput.text?.toString()
            // Null or whitespace-only input does nothing and leaves the dialog open.
            promoCode ?: return@setOnClickListener
            if (promoCode.isBlank()) {
                return@setOnClickListener
            }
            // The code is sent untrimmed, and the result arrives through the view model rather
            // than this dialog.
            viewModel.fetchDiscountedTickets(eventId, promoCode, eventPassword)
            dismiss()
        }
    }

    private fun setupCloseButton() {
        binding.cancelText.setOnClickListener {
            dismiss()
        }
    }
}
