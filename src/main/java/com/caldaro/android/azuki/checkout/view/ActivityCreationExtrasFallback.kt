/*
 * Yields creation extras from the optional producer, or the host activity's default extras when no
 * producer was passed.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasFallback(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached, so invoke this only after
        // attachment.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
