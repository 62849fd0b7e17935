/*
 * Picks the ViewModel factory for a lazily resolved owner: the owner's own default factory when it
 * has one, otherwise the fragment's default factory.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class LazyViewModelFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Reading owner.value may initialize the Lazy, so call this only once the owner can be
     * produced.
     */
    override operator fun invoke(): ViewModelProvider.Factory {
        // Take owner's factory if it is HasDefaultViewModelProviderFactory
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
    // Otherwise take fragment's default factory
            ?: fragment.defaultViewModelProviderFactory
    }
}
