/*
 * Wraps a fragment as a producer that always returns that same fragment.
 */
package com.caldaro.android.azuki.checkout.view

import androidx.fragment.app.Fragment

private class OwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke() = fragment
}
