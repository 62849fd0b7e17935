/*
 * Shows a one-button alert that explains the card security code. The title and message come from
 * string resources, and the message is two explanations joined into one text.
 */
package com.caldaro.android.azuki.events.event.checkout.paymentmethod.stripe

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.utils.StringUtil

class WhatsCVCDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity is safe to use here because the dialog is created while the fragment is
        // attached.
        return AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.c_billing_cvv_question))
            .setMessage(buildExplanation())
            .setPositiveButton(getString(R.string.ok)) { di: DialogInterface, i: Int ->
                onPositiveClick(
                    di,
                    i
                )
            }
            .create()
    }

    /**
     * The OK button adds no behaviour of its own, so pressing it only causes the dismissal
     * AlertDialog performs for any button.
     */
    private fun onPositiveClick(di: DialogInterface, i: Int) {}
    private fun buildExplanation(): String {
        // The two explanation strings are passed in a fixed order, and the separator between them
        // is whatever StringUtil.join uses.
        return StringUtil.join(
            arrayOf(
                getString(R.string.c_cvv_explanation_visa),
                getString(R.string.c_cvv_explanation_amex)
            )
        )
    }
}
