/*
 * Shows the phone entry step for the DgEcon payment method and lets the user continue checkout
 * once the number is accepted. The layout is inflated with the view model bound to it.
 * onViewCreated then hands the activity's checkout and user to the view model and starts
 * observing. The fee pair drives the fee message and the enabled flag drives the submit button.
 */
package com.caldaro.android.azuki.events.event.checkout.paymentmethod.dgecon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.databinding.FragmentDgEconPaymentBinding
import com.caldaro.android.azuki.events.event.checkout.CheckoutActivity
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment
import com.caldaro.android.azuki.utils.CurrencyUtil

class DgEconPaymentFragment : CheckoutFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDgEconPaymentBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@DgEconPaymentFragment.viewModel
        }
        return binding.root
    }

    private lateinit var binding: FragmentDgEconPaymentBinding
    private val viewModel: DgEconPaymentViewModel
                by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup runs before observing, so the fee and enabled values are already set, and LiveData
        // hands the latest value to each new observer.
        viewModel.setup(checkoutActivity.checkoutObject, checkoutActivity.me)

        toolbarListener.setToolbarTitle(View.GONE, "")

        bindClickListeners()

        observeViewModel()
    }

    private fun bindClickListeners() {
        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onSubmitClick(view: View) {
        // The button is enabled from ten characters on, but this check accepts only ten or eleven,
        // so a twelve-character number gets the toast instead of continuing.
        if (!viewModel.isPhoneValid())
        {
            Toast.makeText(
                requireContext(),
                R.string.checkout_invalid_phone_number_error,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        (checkoutActivity as CheckoutActivity).continueCheckout()
    }

    override fun refreshCheckout() {
    }

    private fun observeViewModel(){
        viewModel.addOnFee.observe(viewLifecycleOwner){ info ->
            updateAddOnFee(info)
        }

        viewModel.enabled.observe(viewLifecycleOwner) { enabled ->
            binding.submitButton.isEnabled = enabled
        }
    }

    private fun updateAddOnFee(info: Pair<Float?, String?>){
        // A null fee, which the view model produces for a missing or non-numeric metadata value,
        // hides the message just as a zero fee does.
        val addOnFee = info.first ?: run {
            binding.addOnFeeMessage.visibility = View.GONE
            return
        }
        if(addOnFee > 0f)
        {
            val price = CurrencyUtil.formatCurrency(addOnFee, info.second)
            binding.addOnFeeMessage.text = getString(R.string.combini_message, price)
            binding.addOnFeeMessage.visibility = View.VISIBLE
        }
        else
        {
            binding.addOnFeeMessage.visibility = View.GONE
        }
    }
}
