/*
 * Supplies ViewModel creation extras for a fragment: the given producer's result when a producer
 * is set, otherwise the host activity's defaults.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
