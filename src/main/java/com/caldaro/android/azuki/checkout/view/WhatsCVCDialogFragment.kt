/*
 * Shows a dialog that explains the CVC. Its message is a bullet list that covers American Express
 * and other cards.
 */
package com.caldaro.android.azuki.checkout.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.utils.StringUtil

internal class WhatsCVCDialogFragment : DialogFragment() {
    /**
     * Joins both card-type explanations into one bulleted string with StringUtil.toBulletList.
     */
    private fun buildMessage() = StringUtil.toBulletList(
        items =
        arrayOf(
            getString(R.string.cvc_americanexpress),
            getString(R.string.cvc_other_card),
        ),
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog
            .Builder(requireActivity())
            .setTitle(getString(R.string.question_what_is_cvc_title))
            .setMessage(buildMessage())
            .setPositiveButton(getString(R.string.common_ok)) { _, _ -> }
            .create()
}
