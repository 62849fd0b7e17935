/*
 * Fills the cart part of a checkout screen with a ticket list and an optional add-on payment fee
 * notice. Subclasses must assign checkout and binding before calling refresh. refresh rebuilds the
 * list adapter from the checkout's tickets, then shows or hides the fee label and message using
 * the chosen payment method's metadata.
 */
package com.caldaro.android.azuki.events.event.checkout.cart

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.data.models.Checkout
import com.caldaro.android.azuki.data.models.Payment
import com.caldaro.android.azuki.databinding.FragmentCheckoutCartBindingImpl
import com.caldaro.android.azuki.utils.CurrencyUtil

open class CheckoutCartFragment : Fragment() {
    protected lateinit var checkout: Checkout
    protected lateinit var binding: FragmentCheckoutCartBindingImpl

    private val payment: Payment get() = checkout.payment

    private fun updateAddOnFeeLabel() {
        // With no payment method chosen, the method returns early and leaves both fee views as
        // they were.
        val paymentMethod = payment.paymentMethod ?: run{
            return
        }

        // A missing fee key counts as zero. For example, "300" gives 300f, which is above zero, so
        // both views show the formatted amount, while "0" hides them.
        val addOnFee = paymentMethod.metadata.get("addon_payment_fee")?.toFloat() ?: 0f
        if (addOnFee > 0f){
            val formattedAddOnFee = CurrencyUtil.formatCurrency(addOnFee, payment.currencyCode)
            val label = getString(R.string.combini_fee_label, formattedAddOnFee)
            val body = getString(R.string.combini_message, formattedAddOnFee)
            binding.addOnFeeLabel.run {
                text = label
                visibility = View.VISIBLE
            }

            binding.addOnFeeMessage.run {
                text = body
                visibility = View.VISIBLE
            }

        }else{
            binding.addOnFeeLabel.visibility = View.GONE
            binding.addOnFeeMessage.visibility = View.GONE
        }

    }

    private fun setupTicketList() {
        val recyclerView = this.binding.ticketList
        val cartTicketAdapter = CartTicketAdapter(
            checkout.checkoutTickets.toList(),
            payment.currencyCode
        )
        recyclerView.adapter = cartTicketAdapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    fun refresh(){
        setupTicketList()
        updateAddOnFeeLabel()
    }
}
