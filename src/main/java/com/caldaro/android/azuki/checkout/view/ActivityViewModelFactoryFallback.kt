/*
 * Returns the host activity's default ViewModel factory at call time; requireActivity throws while
 * the fragment is detached.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryFallback(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
