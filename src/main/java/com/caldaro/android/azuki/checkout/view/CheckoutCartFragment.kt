/*
 * Shows the cart summary step of checkout. It reads everything from the CheckoutViewModel it
 * shares with CheckoutActivity, plus the isCombiniPayment navigation argument. onViewReady fills
 * the screen in a fixed order: toolbar, ticket list, combini fee, disclaimer text, transaction-law
 * link, streaming notice and total. Each step only reads view-model state and writes to views in
 * the binding, so the order affects no data.
 */
package com.caldaro.android.azuki.checkout.view

import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.data.Currency
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.data.models.event.StreamingService
import com.caldaro.android.azuki.databinding.FragmentCheckoutCartBinding
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.framework.view.BaseFragment
import com.caldaro.android.azuki.utils.AlertDialogUtil
import com.caldaro.android.azuki.utils.CurrencyUtil
import com.caldaro.android.azuki.utils.RemoteConfigUtil
import com.caldaro.android.azuki.utils.StringUtil

class CheckoutCartFragment : BaseFragment<FragmentCheckoutCartBinding>() {
    private val viewModel: CheckoutViewModel by activityViewModels()
    private val args: CheckoutCartFragmentArgs by navArgs()

    /**
     * These getters read through to the view model on every access, so they always reflect its
     * current values.
     */
    private val currency: Currency
        get() = viewModel.currency

    private val event: Event
        get() = viewModel.event

    private fun isAttendeeSigned(): Boolean {
        // Counts as signed only when both attendanceId and signature are set. This choice selects
        // which disclaimer string is shown.
        return viewModel.attendanceId != null && viewModel.signature != null
    }

    override fun onViewReady() {
        super.onViewReady()
        setupToolbar()
        setupTickets()
        showCombiniFee()
        updateTosText()
        showTransactionLaw()
        setupStreamingView()
        updateTotal()
    }

    private fun showCombiniFee() {
        viewModel.combiniPaymentMethod?.combiniSettings?.addOnPaymentFee.let { fee ->
            if (args.isCombiniPayment && !fee.isNullOrBlank()) {
                val feeFormatted = CurrencyUtil.format(currency.code, fee.toDouble())
                binding.titleText.let {
                    // The title gets the fee string exactly as stored. The subtitle gets the value
                    // formatted with the event currency's code.
                    it.text = getString(R.string.combini_payment_additional_fee_message, fee)
                    it.isVisible = true
                }
                binding.subtitleText.let {
                    it.text = getString(R.string.combini_payment_additional_fee_detail, feeFormatted)
                    it.isVisible = true
                }
            }
        }
    }

    private fun setupTickets() {
        CheckoutTicketsRVAdapter(R.layout.list_item_checkout_cart).also { adapter ->
            binding.itemList.adapter = adapter
            // A null ticket list leaves the adapter without data, so the list shows empty.
            viewModel.selectedTickets?.let { list ->
                adapter.setData(list)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // Routes through the dispatcher, so the activity's back callback handles it and ends
            // checkout with result 6 on this screen.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun updateTosText() {
        // The disclaimer resource differs only by isAttendeeSigned. RemoteConfigUtil then applies
        // it to feeText.
        RemoteConfigUtil.applyUpdateDates(
            requireContext(),
            binding.feeText,
            when {
                isAttendeeSigned() -> R.string.checkout_payment_purchase_disclaimer
                else -> R.string.checkout_payment_purchase_disclaimer_unsigned
            },
        )
    }

    private fun showTransactionLaw() {
        viewModel.transactionLaw.let {
            // The link is shown only for a non-blank value that parses with a host. For example,
            // "law/terms" parses with no host and is skipped.
            if (it.isNullOrBlank()) return@let
            val uri = Uri.parse(it)
            if (uri.host.isNullOrBlank()) return@let
            val link = getString(R.string.checkout_payment_purchase_disclaimer_law, it)
            val text = with(StringUtil) { link.formatHtmlLinks(requireContext()) }
            binding.actionText.let { tv ->
                tv.isVisible = true
                tv.text = text
                // Without LinkMovementMethod, the links in the formatted text would not respond to
                // taps.
                tv.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun setupStreamingView() {
        binding.totalText.let {
            // Shown only for online events streamed through StreamingService.CALDARO. The listener
            // is attached either way.
            it.isVisible = (event.locationType == LocationType.ONLINE && event.streamingService == StreamingService.CALDARO)
            it.setOnClickListener {
                showStreamingInfo()
            }
        }
    }

    private fun showStreamingInfo() {
        // The dialog gets an empty title and a body made of two strings separated by a blank line.
        AlertDialogUtil.showAlertDialog(
            requireContext(),
            "",
            buildString {
                append(getString(R.string.checkout_payment_prevent_drm_1_1))
                append("\n\n")
                append(getString(R.string.checkout_payment_prevent_drm_1_2))
            },
            null,
        )
    }

    private fun updateTotal() {
        viewModel.total.let {
            binding.discountText.text = when (it) {
                // Only an exact total of 0.0 shows the free label. Any other value, such as
                // 1500.0, is formatted with the currency code.
                0.0 -> getString(R.string.free)
                else -> CurrencyUtil.format(currency.code, it)
            }
        }
    }

    /**
     * attachToRoot is false, so the binding's root is not added to the container during inflation.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentCheckoutCartBinding.inflate(inflater, container, false)
}
