/*
 * Reads the ViewModelStore from the owner only when invoked, initializing the Lazy owner on the
 * first call.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class LazyViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
