/*
 * Casts the producer's result to ViewModelStoreOwner, failing for any other value or null.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerCast(private val owner: () -> Any?) : () -> ViewModelStoreOwner {
    override operator fun invoke() = owner() as ViewModelStoreOwner
}
