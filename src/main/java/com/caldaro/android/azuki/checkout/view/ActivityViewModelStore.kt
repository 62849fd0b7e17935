/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive this fragment's own
 * store.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
