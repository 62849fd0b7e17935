/*
 * Hands out the host activity's default ViewModel factory, looked up on each call, so the fragment
 * must be attached by then.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
